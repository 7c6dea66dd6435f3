/*
 * OK button actor for ContinuePanel. It draws the atlas region ok over its 69×71 bounds and moves
 * itself to the front on every act.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;

public final class OkButton extends Actor 
{
	private TextureRegion image;
	private Rectangle bounds;
	final ContinuePanel panel;
	public OkButton(ContinuePanel panel)
	{
		this.image = Assets.menuAtlas.findRegion("ok");
		this.bounds = new Rectangle();
		this.panel = panel;
			
		// Integer halves give x = screenWidth/2-99, which is 120 px left of ExitButton's
		// screenWidth/2+21, and the same y of screenHeight/2-122.
		setBounds(GameConstants.screenWidth/2 - 359/2+80, GameConstants.screenHeight/2 - 204/2 -20, 69, 71);
	}
	@Override
	public void act(float delta)
	{
		super.act(delta);
		toFront();
	}
	@Override
	public void draw( Batch batch, float parentAlpha )
	{
		super.draw(batch, parentAlpha );
		batch.draw(image , getX(), getY(),getWidth(), getHeight() );
	}
	
	@Override
	public void setBounds(float x, float y, float width, float height )
	{
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		// Centres the origin so any scaling or rotation pivots on the middle.
		setOrigin( width/2, height /2 );
		super.setBounds(x, y, width, height );
	}
}
