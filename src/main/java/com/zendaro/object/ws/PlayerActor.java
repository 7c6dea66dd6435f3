/*
 * Draws one ranking row: the nameplate region stretched over the actor's bounds, then rank, full
 * name and points from a Point in three fixed-width columns of the shared font.
 */
package com.zendaro.object.ws;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.Assets;

/**
 * One row of the rank table: the nameplate with the player's rank, name and points. Its size is
 * what the Table lays out.
 */
public final class PlayerActor extends Actor {
	final Point point;
	final TextureRegion nameplate;

	public PlayerActor(Point point, TextureRegion nameplate) {
		this.point = point;
		this.nameplate = nameplate;
		setSize(430, 50);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Tinting with the actor colour times parentAlpha lets a fading parent fade the plate too.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(nameplate, getX(), getY(), getWidth(), getHeight());
		// Centres the text vertically, since the font draws down from y: with height 50 and cap
		// height 10 the caps span 20 to 30 above the row's bottom.
		float textY = getY() + (getHeight() + Assets.font.getCapHeight()) / 2;
		Assets.font.setColor(Color.WHITE);
		Assets.font.draw(batch, point.rank + ".", getX() + 10, textY, 40, Align.right, false);
		Assets.font.draw(batch, point.firstName + " " + point.lastName, getX() + 65, textY, 250, Align.left, false);
		Assets.font.draw(batch, String.valueOf(point.point), getX() + 320, textY, 100, Align.right, false);
	}
}
