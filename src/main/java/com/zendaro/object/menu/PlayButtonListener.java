/*
 * Turns a press on the play button into the switch to ChooseScreen. touchDown plays the optional
 * sound and grows the button; touchUp shrinks it, detaches the menu's input, stores the next
 * screen and fades fadeImage to black, and only then runs SwitchScreenAction. MenuScreen's
 * nextScreen, fadeImage, uiStage and the game's inputMultiplexer are shared state that this
 * listener writes.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.screen.ChooseScreen;
import com.zendaro.screen.SwitchScreenAction;

final class PlayButtonListener extends ClickListener {
	final PlayButton button;

	PlayButtonListener(PlayButton button) {
		this.button = button;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// button sound 
		if (button.game.game.preferences.getBoolean("isSoundOpen")) {
			// The sound plays only when the "isSoundOpen" preference is true.
			com.zendaro.assets.Assets.buttonSound.play();
		}

		// scale up
		button.addAction(Actions.parallel(Actions.sizeBy(20f, 20f, 0.1f), Actions.moveBy(-10f, -10f, 0.1f)));

		// Growing by 20 while moving by -10 keeps the centre fixed: a 278x109 button at x becomes
		// 298x129 at x - 10.
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// scale down
		button.addAction(Actions.parallel(Actions.sizeBy(-20f, -20f, 0.1f), Actions.moveBy(10f, 10f, 0.1f)));

		// remove input processor 
		button.game.game.inputMultiplexer.removeProcessor(button.game.uiStage);
		// Removing both processors stops further menu input during the fade, so a second tap
		// cannot start another transition.
		button.game.game.inputMultiplexer.removeProcessor(button.game);

		// move to next screen 
		button.game.nextScreen = new ChooseScreen(button.game.game);

		// story , fade to black 
		button.game.fadeImage.toFront(); 
		// A sequence waits for the 0.3 s fade to finish before switching. nextScreen is set before
		// this, so the switch action sees the new screen.
		SequenceAction action = new SequenceAction();
		action.addAction(Actions.fadeIn(0.3f));
		action.addAction(new SwitchScreenAction(button.game)); 
		button.game.fadeImage.addAction(action);

		// The superclass runs last, after the transition has been queued.
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
