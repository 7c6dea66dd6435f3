/*
 * Wide two-choice button actor on WinPanel. It draws whichever region image holds, starting from
 * the panel's clearRegion, and raises itself each act.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.GameConstants;

public final class OptionButton extends Actor {

	final WinPanel panel;
	private Rectangle bounds;
	/**
	 * Package-private so WinOptionListener can swap it to a highlighted region on press and back
	 * to clearRegion on release.
	 */
	TextureRegion image;
	public OptionButton( WinPanel panel ){
		this.panel = panel;
		this.image = panel.clearRegion;
		this.bounds = new Rectangle();
		// 420×70, horizontally centred with x from screenWidth/2-210, and 130 px below the
		// vertical centre.
		setBounds(GameConstants.screenWidth/2 - 210 , GameConstants.screenHeight/2 - 130, 420, 70);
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
		setOrigin( width/2, height /2 );
		super.setBounds(x, y, width, height );
	}
}
