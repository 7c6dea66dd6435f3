/*
 * Shows the player's stored point total in the top-right corner. draw renders the "point" atlas
 * image and then writes the "point" preference value over it on every frame, so a change to the
 * preference shows up without any update call. No listener is added.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.MenuScreen;

public final class PointsLabel extends Actor {
	// screen
	private MenuScreen game;

	// region
	private TextureRegion pointsRegion; 

	// bounds
	private Rectangle bounds; 

	public PointsLabel(MenuScreen game) {
		// screen
		this.game = game;

		// region 
		pointsRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("point");

		// bounds
		bounds = new Rectangle();
		// This is the top-right corner with a 7-pixel margin: x = W - 203 and y = H - 75, so the
		// top edge lands at H - 7.
		this.setBounds(GameConstants.screenWidth - 196 - 7, 
				GameConstants.screenHeight - 68 - 7, 196, 68);
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// The parentAlpha factor lets group fades include the label; the font itself is not tinted
		// by this.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		batch.draw(pointsRegion, getX(), getY(), getWidth(), getHeight());
		// The font is shared through Assets, so its colour is reset to white on each draw.
		com.zendaro.assets.Assets.skranjiFont.setColor(Color.WHITE);
		// The text uses fixed coordinates (705, 444), right-aligned in a 67-wide box, so it does
		// not follow the actor if setBounds changes. Preferences.getInteger yields 0 when "point"
		// was never stored.
		com.zendaro.assets.Assets.skranjiFont.draw(batch, String.valueOf(game.game.preferences.getInteger("point")), 705f, 
				444f, 
				67f, Align.right, false);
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
