/*
 * The "ok" image button for MainMenuPanel, placed relative to the screen centre. It adds no
 * listener of its own. Each frame it moves itself to the front and draws the region at its bounds.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;

public final class ConfirmButton extends Actor {
	final MainMenuPanel owner;
	private TextureRegion okRegion; 
	private Rectangle bounds; 

	public ConfirmButton(MainMenuPanel owner) {
		// owner
		this.owner = owner;

		// the texture region
		this.okRegion = com.zendaro.assets.Assets.menuAtlas.findRegion("ok");

		// bounds
		bounds = new Rectangle();
		// This gives x = W/2 - 99 and y = H/2 - 122. On an 800x480 screen, for example, that is
		// (301, 118).
		this.setBounds(GameConstants.screenWidth / 2 - 179 + 80, GameConstants.screenHeight / 2
				- 102 - 20, 69, 71);
	}

	@Override
	public void act(float delta) {
		// Actions run before the reorder below.
		super.act(delta);

		// just to keep it in front of everything else
		this.toFront();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Unlike PanelActor, no batch colour is set, so the previous actor's tint and alpha carry
		// over.
		batch.draw(okRegion, getX(), getY(), getWidth(), getHeight());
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
