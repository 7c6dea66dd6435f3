/*
 * Provides an invisible 154 by 51 hit area at (192, 60) on the menu. Its act and draw are empty,
 * so it renders nothing and runs no actions. Its only behaviour comes from RankButtonListener2.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.screen.MenuScreen;

public final class RankButton2 extends Actor
{	
	private MenuScreen game;
	
	private Rectangle bounds;

	public RankButton2(MenuScreen game)
	{
		this.game = game;
		// Must be created before setBounds, because the override below writes into it.
		bounds = new Rectangle();
		setBounds(192, 60, 154, 51);
		addListener(new RankButtonListener2(this));
	}

	@Override
	public void act(float delta)
	{
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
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
