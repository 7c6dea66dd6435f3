/*
 * Shows a 69 by 71 sound on/off icon placed 7 units in from the bottom-right corner. The
 * constructor picks the starting image from the isSoundOpen preference. SoundToggleListener later
 * swaps currentRegion directly, and draw reads that field each frame. The region fields and game
 * are package-visible so the listener can reach them.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;

public final class SoundToggle extends Actor
{

	TextureRegion soundOnRegion;

	TextureRegion soundOffRegion;

	TextureRegion currentRegion;

	com.zendaro.screen.MenuScreen game;

	private Rectangle bounds;
	
	public SoundToggle(com.zendaro.screen.MenuScreen game)
	{
		this.game = game;
		this.soundOnRegion = Assets.menuAtlas.findRegion("soundon");
		this.soundOffRegion = Assets.menuAtlas.findRegion("soundoff");

		// Preferences.getBoolean returns false for a missing key, so with no stored value the icon
		// starts in the off state.
		if (game.game.preferences.getBoolean("isSoundOpen"))
		{
			currentRegion = soundOnRegion;
		}
		else if (!game.game.preferences.getBoolean("isSoundOpen"))
		{
			currentRegion = soundOffRegion;
		}
		
		// Must be created before setBounds, because the override below writes into it.
		bounds = new Rectangle();
		setBounds(GameConstants.screenWidth - 69 - 7, 7, 69, 71);

		addListener(new SoundToggleListener(this));
	}

	@Override
	public void act(float delta)
	{

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Draws without calling super and without applying parentAlpha or the actor colour.
		batch.draw(currentRegion, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void setBounds(float x, float y, float width, float height)
	{
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;

		setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}
