/*
 * Touch listener for one slot: on every press it prints the slot, with its card and index, to
 * standard output, then hands over to ClickListener's default handling.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class SlotClickListener extends ClickListener {
		final Slot slot;
		final PlayerBoard board;
		
		SlotClickListener(Slot slot, PlayerBoard board) {
			this.slot = slot;
			this.board = board;
		}

		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			System.out.println(this.slot);
			return super.touchDown(event, x, y, pointer, button);
		}
	}
