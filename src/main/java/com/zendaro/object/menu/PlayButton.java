/*
 * The centred "play" image button on the menu screen. PlayButtonListener queues grow and shrink
 * actions on it, act advances those actions, and draw renders the region at the actor's current
 * size so the size animation is visible.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.MenuScreen;

public final class PlayButton extends Actor {
	MenuScreen game; 

	TextureRegion playRegion;

	private Rectangle bounds; 
	/**
	 * Accumulated seconds, kept between 0 and just over 1 by act.
	 */
	private float animTime; 

	public PlayButton(MenuScreen game) {
		this.game = game;

		// region 
		playRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("play");

		// bounds
		bounds = new Rectangle();
		// Centred horizontally (278 / 2 = 139). With y = H/2 - 70 and height 109, its top edge is
		// at H/2 + 39.
		this.setBounds(GameConstants.screenWidth / 2 - 139, 
				GameConstants.screenHeight / 2 - 70, 278, 109);

		// listener
		addListener(new PlayButtonListener(this));
	}

	@Override
	public void act(float delta) {
		// super.act runs queued actions; without it the press animation from PlayButtonListener
		// would never play.
		super.act(delta);
		animTime+=delta;
		// Dividing by 1.0f changes nothing, so this resets once the total passes one second: for
		// example, 0.98 + 0.03 = 1.01 becomes 0.
		if (animTime / 1.0f > 1) {
			animTime = 0;
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// Uses getWidth/getHeight so the sizeBy actions change what is drawn.
		batch.draw(playRegion, getX(), getY(), getWidth(), getHeight());
	} 

	@Override
	public void setBounds(float x, float y, float width, float height) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		this.setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}
