/*
 * Draws the shared banner texture at a fixed 820 by 150 area at x 50 on the bottom edge, whatever
 * the actor's own position or size is.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;

public final class BottomBanner extends Actor
{
	private TextureRegion region = Assets.bannerRegion;

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);

		batch.draw(region, 50, 0, 820, 150);
	}
}
