/*
 * Shows a 49 by 51 exit icon pinned 5 units in from the top-right corner of the screen, drawn at
 * the actor's current bounds. Because of that, the size and move actions queued by
 * ExitButtonListener animate it. The listener reaches the owning ChooseScreen through the
 * package-visible screen field.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

public final class ExitButton extends Actor
{
	ChooseScreen screen;

	private TextureRegion region;

	private Rectangle bounds;

	public ExitButton(ChooseScreen screen)
	{
		this.screen = screen;
		region = Assets.menuAtlas.findRegion("exit");
		// The overridden setBounds writes into this rectangle, so it must exist before the
		// setBounds call below or that call throws a NullPointerException.
		bounds = new Rectangle();
		// For a screen 800 wide, x is 800 - 49 - 5 = 746, leaving a 5-unit margin on the right.
		setBounds(GameConstants.screenWidth - 49 - 5, GameConstants.screenHeight - 51 - 5, 49, 51);

		addListener(new ExitButtonListener(this));
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
		batch.draw(region, getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public void setBounds(float x, float y, float width, float height)
	{
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;

		// A centred origin keeps any scale or rotation applied to the button about its middle.
		setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}
