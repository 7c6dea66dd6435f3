/*
 * Click listener used by CornerButton. Every override only delegates to ClickListener, so presses
 * update the inherited pressed/over state but start no game action.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Pass-through listener.
 */
final class CornerButtonListener extends ClickListener {
	final CornerButton button;

	CornerButtonListener(CornerButton button) {
		this.button = button;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// The superclass result is returned unchanged, so a claimed touch-down routes this
		// pointer's drag and up events back here.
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
