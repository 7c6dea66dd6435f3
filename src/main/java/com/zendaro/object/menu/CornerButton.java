/*
 * An invisible, touch-only hit area near the top-left corner of the screen. act and draw do
 * nothing, so its only effect is forwarding input to CornerButtonListener, while setBounds mirrors
 * the geometry into a Rectangle and centres the origin.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.MenuScreen;

public final class CornerButton extends Actor {
	private MenuScreen game;
	private Rectangle bounds; 

	public CornerButton(MenuScreen game) {
		// screen
		this.game = game;

		// bounds
		bounds = new Rectangle();
		// y is measured from the bottom, so y = screenHeight - 78 with height 71 puts the top edge
		// 7 pixels below the screen top, matching the 7-pixel x margin.
		this.setBounds(7, GameConstants.screenHeight - 78, 69, 71);

		// listener
		addListener(new CornerButtonListener(this));
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		// bounds must already exist when this runs, which is why the constructor creates the
		// Rectangle before calling setBounds.
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		this.setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}
