/*
 * Animates MainMenuPanel's okButton and, on release, leaves the game for the menu. It does this
 * either at once or by handing a ReturnMenuTask to the game's exitHandler.
 */
package com.zendaro.object.panel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sizeBy;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;

public final class ConfirmMenuListener extends ClickListener {

	final MainMenuPanel panel;

	public ConfirmMenuListener(MainMenuPanel panel) {
		this.panel = panel;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		if (panel.screen.game.preferences.getBoolean("isSoundOpen")) Assets.buttonSound.play();
		// Same grow-about-centre animation as the close button, +20 size and -10 position,
		// reversed in touchUp.
		panel.okButton.addAction(parallel(sizeBy(20, 20f, 0.1f), moveBy(-10, -10, 0.1f)));
		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
		panel.okButton.addAction(parallel(sizeBy(-20, -20f, 0.1f), moveBy(10, 10, 0.1f)));
		// The return is deferred only when exitHandlerEnabled is set and an exitHandler exists;
		// both other branches do the work of ReturnMenuTask.run immediately.
		if (panel.screen.game.exitHandlerEnabled) {
			if( panel.screen.game.exitHandler != null) {
				panel.screen.game.exitHandler.execute( new ReturnMenuTask(this) );
			}
			else {	
				panel.screen.goToMenu();
				panel.screen.game.setInGame(false);
			}
		} else {
			panel.screen.goToMenu();
			panel.screen.game.setInGame(false);
		}
		super.touchUp(event, x, y, pointer, button);
	}
}
