/*
 * An invisible, touch-only hit area at the bottom-left, next to the rank button. Its act and draw
 * are empty, input goes to MenuButtonListener, and setBounds mirrors the geometry into a
 * Rectangle.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.screen.MenuScreen;

public final class MenuButton extends Actor {
	private MenuScreen game;
	private Rectangle bounds; 

	public MenuButton(MenuScreen game) {
		// screen
		this.game = game;

		// bounds
		bounds = new Rectangle();
		// x 79 places it just right of RankButton, which sits at x 7 with width 69: 7 + 69 leaves
		// a 3-pixel gap.
		this.setBounds(79, 7, 69, 71);

		// listener
		addListener(new MenuButtonListener(this));
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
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
