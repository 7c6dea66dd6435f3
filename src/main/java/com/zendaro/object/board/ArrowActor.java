/*
 * Only draw reads the fields: the direction string chosen at construction picks which strip is
 * drawn, and the screen's compactLayout flag sets the top strip's height.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

/**
 * <b>ArrowActor.java</b><br>
 * Draws the button region at the top, left or right side of the screen,
 * rotated to face the table.<br>
 */
public final class ArrowActor extends Actor {

	private String direction;
	private final ChooseScreen game;
	private TextureRegion region;
	private Rectangle bounds;

	public ArrowActor(String direction, ChooseScreen game) {
		this.direction = direction;
		this.game = game; 
		this.region = Assets.buttonRegion;
		this.bounds = new Rectangle();
		this.bounds.x = 140;
		this.bounds.y = 0;
		this.bounds.width = Gdx.graphics.getWidth();
		this.bounds.height = Gdx.graphics.getHeight();
	}
	
	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Directions are matched by exact string; any value other than top, left or right draws
		// nothing beyond what Actor.draw does.
		if (this.direction.equals("top")) {
			if (game.game.compactLayout) {
				// The strip is 320 wide, so subtracting 160 from half the screen width centres it;
				// compact layout lowers it from y 440 to 382.
				batch.draw(region, (GameConstants.screenWidth / 2) - 160, 382, 320, 40);
			} else {
				batch.draw(region, (GameConstants.screenWidth / 2) - 160, 440, 320, 40);
			}
		}
		if (this.direction.equals("left")) {
			// A 200 by 40 strip is rotated 90 degrees about its lower-left corner, so it stands
			// upright along the left edge; the right one turns 270 degrees.
			batch.draw(region, 40, 200, 0, 0, 200, 40, 1, 1, 90);
		}
		if (this.direction.equals("right")) {
			batch.draw(region, 760, 400, 0, 0, 200, 40, 1, 1, 270);
		}
	}

}
