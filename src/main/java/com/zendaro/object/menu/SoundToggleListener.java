/*
 * Handles taps on the sound toggle. On press it plays the button sound if sound is on. On release
 * it flips the sound state, choosing by whether mainMusic is playing rather than by the stored
 * preference. It writes and flushes the new isSoundOpen value, swaps the toggle's image and stops
 * or starts the music.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zendaro.assets.Assets;

final class SoundToggleListener extends ClickListener
{
	final SoundToggle toggle;

	SoundToggleListener(SoundToggle toggle)
	{
		this.toggle = toggle;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		// This checks the state from before the flip, so turning sound off still clicks and
		// turning it on is silent.
		if (toggle.game.game.preferences.getBoolean("isSoundOpen"))
		{
			Assets.buttonSound.play();
		}

		return super.touchDown(event, x, y, pointer, button);
	}

	@Override
	public void touchDragged(InputEvent event, float x, float y, int pointer)
	{
		super.touchDragged(event, x, y, pointer);
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button)
	{

		// If the music is stopped while the preference says on, this tap writes true again and
		// starts the music.
		if (Assets.mainMusic.isPlaying())
		{
			toggle.game.game.preferences.putBoolean("isSoundOpen", false);
			// Flushing right away makes the new setting persist even if the app is closed before
			// the menu exits.
			toggle.game.game.preferences.flush();

			toggle.currentRegion = toggle.soundOffRegion;
			Assets.mainMusic.stop();
		}
		else
		{
			toggle.game.game.preferences.putBoolean("isSoundOpen", true);
			toggle.game.game.preferences.flush();
			toggle.currentRegion = toggle.soundOnRegion;
			Assets.mainMusic.play();
		}

		super.touchUp(event, x, y, pointer, button);
	}

}
