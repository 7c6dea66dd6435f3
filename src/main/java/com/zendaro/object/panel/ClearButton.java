/*
 * The wide button strip inside WinDialog. Its drawn image is the field image, which
 * WinDialogListener swaps between the dialog's selected regions and clearRegion, so draw reads it
 * fresh every frame. It adds no listener; the dialog's listener hit-tests this actor's bounds
 * instead.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;

public final class ClearButton extends Actor {
	/**
	 * The owner supplies the initial image, so the dialog's regions must be loaded before this
	 * button is built.
	 */
	final WinDialog dialog; 

	// region
	TextureRegion image; 

	// bounds
	private Rectangle bounds; 

	// constructor
	public ClearButton(WinDialog dialog) {
		// owner
		this.dialog = dialog;

		// image
		this.image = this.dialog.clearRegion; 

		// bounds
		bounds = new Rectangle();
		// A 420-wide strip centred horizontally, spanning H/2 - 180 to H/2 - 110, which is inside
		// WinDialog's box from H/2 - 211 to H/2 + 211.
		this.setBounds(GameConstants.screenWidth / 2 - 210, 
				GameConstants.screenHeight / 2 - 180, 420, 70);
	}

	@Override
	public void act(float delta) {
		// Runs any queued actions before reordering.
		super.act(delta);

		// just to keep it in front of everything else
		this.toFront();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// No batch colour is set here, so the image takes whatever tint and alpha the previous
		// draw left on the batch.
		batch.draw(image, getX(), getY(), getWidth(), getHeight());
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
