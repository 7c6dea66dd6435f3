/*
 * The end-of-round panel on ChooseScreen. It dims the whole screen, draws the win panel, and
 * prints the round score and the stored "point" total. It owns ClearButton and the three regions
 * WinDialogListener swaps onto it, and the showing flag gates both act and draw. WinDialogListener
 * clears showing and visibility together when the dialog is dismissed.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

public final class WinDialog extends Actor {
	/**
	 * Separate from Actor visibility: when false, act skips super.act, so queued actions stop, and
	 * draw renders nothing.
	 */
	public boolean showing = true;
	/**
	 * The value printed on the first text line.
	 */
	public Integer score = 2;
	public ChooseScreen gameScreen; 

	// region
	private TextureRegion panelRegion; 
	/**
	 * newSelectedRegion is shown while a touch is in the right half of ClearButton, and
	 * mainSelectedRegion otherwise. clearRegion is restored on touch-up.
	 */
	TextureRegion newSelectedRegion; 
	TextureRegion mainSelectedRegion;
	TextureRegion clearRegion; 
	public ClearButton clearButton; 

	// texture
	private Texture backgroundTexture; 

	// bounds
	private Rectangle bounds; 

	// constructor
	public WinDialog(ChooseScreen gameScreen) {
		// owner
		this.gameScreen = gameScreen;

		// regions 
		newSelectedRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("winbuttonnewselected");
		mainSelectedRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("winbuttonmainselected");
		// clearRegion must be assigned before ClearButton is constructed below, because that
		// constructor copies this field into its image.
		clearRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("winbuttonclear");

		// clear button
		clearButton = new ClearButton(this);

		// the panel region
		this.panelRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("winpanel");

		// texture
		backgroundTexture = com.zendaro.assets.Assets.blackTexture; 

		// bounds
		bounds = new Rectangle();
		// 478x422 with offsets of exactly half (239, 211), so the dialog is centred on both axes.
		this.setBounds(GameConstants.screenWidth / 2 - 239, GameConstants.screenHeight / 2
				- 211, 478, 422);
	}

	@Override
	public void act(float delta) {
		if (showing) {
			// just to keep it in front of everything else
			this.toFront();
			// ClearButton is brought forward after the dialog, so it stays above the panel it
			// overlaps.
			clearButton.toFront();

			super.act(delta);
		} 
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (showing) {
			// background
			Color c = batch.getColor(); 
			// Keeps the batch's current RGB but uses 0.6 alpha to lay a translucent black layer
			// over the full screen. Alpha is then set back to 1 for the panel and text.
			batch.setColor(c.r, c.g, c.b, 0.6f);
			batch.draw(backgroundTexture, 0, 0, GameConstants.screenWidth, GameConstants.screenHeight); 
			batch.setColor(c.r, c.g, c.b, 1.0f);

			// image 
			batch.draw(panelRegion, getX(), getY(), getWidth(), getHeight());

			// text 
			com.zendaro.assets.Assets.titleFont.draw(batch, String.format("%1$d puan kazandınız", score),
					GameConstants.screenWidth/2,
					GameConstants.screenHeight/2, 
					180, Align.right, false);
			// The second line is drawn at half size, and the scale is reset to 1 afterwards
			// because titleFont is shared. The first line is right-aligned in a 180-wide box
			// starting at W/2, so it ends at W/2 + 180; the second line, 50 lower, ends at W/2 +
			// 90.
			com.zendaro.assets.Assets.titleFont.getData().setScale(0.5f);
			com.zendaro.assets.Assets.titleFont.draw(batch, String.format("Toplam puanınız: %1$d", 
					gameScreen.game.preferences.getInteger("point")), 
					GameConstants.screenWidth/2, 
					GameConstants.screenHeight/2 - 50, 
					90, Align.right, false);
			com.zendaro.assets.Assets.titleFont.getData().setScale(1.0f);
		}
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
