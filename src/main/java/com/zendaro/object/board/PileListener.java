/*
 * Click listener that every Pile registers on itself. Its touch handlers pass straight to
 * ClickListener, so a pile gets only default press and click tracking, and no game action starts
 * here.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PileListener extends ClickListener {
	final Pile pile;

	PileListener(Pile pile) {
		this.pile = pile; 
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return super.touchDown(event, x, y, pointer, button);
	}
	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}
	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {	
		super.touchUp(event, x, y, pointer, button);
	}
}
