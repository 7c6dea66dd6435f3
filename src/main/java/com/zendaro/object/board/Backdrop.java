package com.zendaro.object.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

/**
 * The table's backdrop, the first actor on the stage, so everything else draws above it.
 */
public final class Backdrop extends Actor {
	final ChooseScreen game;

	public Backdrop(ChooseScreen game) {
		this.game = game;
		setBounds(0, 0, GameConstants.screenWidth, GameConstants.screenHeight);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The faded-out overlay behind it leaves the batch transparent; this puts the alpha back.
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(Assets.backTexture, getX(), getY(), getWidth(), getHeight());
	}
}
