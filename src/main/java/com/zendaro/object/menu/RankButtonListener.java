/*
 * Handles presses on RankButton. touchDown grows the button and plays the optional sound. touchUp
 * shrinks it, then branches on loggedIn: one branch starts the sign-in call with
 * ProfileFetchListener and disables the button, the other shows a fading message in the menu's
 * titleLabel.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

final class RankButtonListener extends ClickListener {
	final RankButton button;

	RankButtonListener(RankButton button) {
		this.button = button;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// button scale
		button.addAction(Actions.parallel(Actions.sizeBy(20f, 20f, 0.1f), Actions.moveBy(-10f, -10f, 0.1f)));

		// button sound
		if (button.game.game.preferences.getBoolean("isSoundOpen")) {
			com.zendaro.assets.Assets.buttonSound.play();
		}

		// Returning the superclass result keeps this pointer's touchUp routed here.
		return super.touchDown(event, x, y, pointer, mouseButton);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer) {
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int mouseButton) {
		// button scale
		button.addAction(Actions.parallel(Actions.sizeBy(-20f, -20f, 0.1f), Actions.moveBy(10f, 10f, 0.1f)));

		// The branch depends only on the game's loggedIn flag at release time.
		if (button.game.game.loggedIn) {
			// facebook sign in 
			Gdx.app.setLogLevel(Application.LOG_DEBUG);

			// These permission strings are passed to the call below together with the config.
			Array<String> permissions = new Array<String>();
			permissions.add("email");
			permissions.add("public_profile");
			permissions.add("user_friends");

			de.tomgrill.gdxfacebook.b.j config = new de.tomgrill.gdxfacebook.b.j();
			config.b = "YOUR_FACEBOOK_APP_ID";
			config.a = ".facebookSessionData";
			config.c = "v2.6";

			// Touch is disabled right after the request starts, so repeated taps cannot start a
			// second one. RankButton.handleHttpResponse re-enables it on a non-200 status.
			de.tomgrill.gdxfacebook.b.m.a(config).a(de.tomgrill.gdxfacebook.b.r.a, permissions, new ProfileFetchListener(this));

			// button disable 
			button.setTouchable(Touchable.disabled);
		} else {
			// it's offline 

			// title alert 
			button.game.titleLabel.setColor(
					button.game.titleLabel.getColor().r, 
					button.game.titleLabel.getColor().g, 
					button.game.titleLabel.getColor().b,
					1.0f);
			// Alpha was forced back to 1 just above, so the text shows again even if an earlier
			// fadeOut left the label at alpha 0.
			button.game.titleLabel.setText("İnternet bağlantınızı kontol ediniz.");
			// The label fades over 1.5 s after each offline tap.
			button.game.titleLabel.addAction(Actions.sequence(Actions.fadeOut(1.5f)));
		}

		// The superclass runs last, so ClickListener's pressed state clears after the actions
		// above are queued.
		super.touchUp(event, x, y, pointer, mouseButton);
	}
}
