/*
 * Draws the "panel" atlas region as a fixed, centred background on the menu screen. It has no
 * per-frame behaviour, and its PanelListener only passes touches to ClickListener, so the panel
 * can be touched but does nothing.
 */
package com.zendaro.object.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.MenuScreen;

public final class PanelActor extends Actor {
	private MenuScreen game;
	TextureRegion panelRegion; 

	private Rectangle bounds; 

	public PanelActor(MenuScreen game) {
		// screen
		this.game = game;

		// texture 
		panelRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("panel");

		// bounds
		bounds = new Rectangle();
		// The width 448 is offset by half (224), which centres it horizontally. Vertically, y =
		// H/2 - 120 with height 282 puts the panel's middle at H/2 + 21, slightly above the screen
		// centre.
		this.setBounds(GameConstants.screenWidth / 2  - 224, 
				GameConstants.screenHeight / 2 - 120, 448, 282);

		// listener
		addListener(new PanelListener(this));
	}

	@Override
	public void act(float delta) {
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = getColor();
		// Multiplying by parentAlpha lets a fading parent group fade the panel too. The batch
		// keeps this tint after the call.
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

		// The region is stretched to the actor's current size rather than its native pixel size.
		batch.draw(panelRegion, getX(), getY(), getWidth(), getHeight());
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
