/*
 * Modal dialog actor shown on a ChooseScreen. While active it pulls itself and its OkButton and
 * ExitButton to the front each frame, dims the whole screen with a 60% black layer, then draws its
 * image centred. hide makes it and both buttons invisible and clears screen.finished; the
 * listeners reach the screen and buttons through the public fields.
 */
package com.zendaro.object.panel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

public final class ContinuePanel extends Actor 
{
	public ChooseScreen screen;
	private ShapeRenderer shapeRenderer;
	private Rectangle bounds;
	public OkButton okButton;
	public ExitButton exitButton;
	private TextureRegion region;
	private Texture background;
	/**
	 * Starts false; act and draw do nothing until it is set.
	 */
	public boolean active = false;
	
	public ContinuePanel(ChooseScreen screen)
	{
		this.screen = screen;
		
		shapeRenderer = new ShapeRenderer();
		okButton = new OkButton( this);
		exitButton = new ExitButton(this );
		region = Assets.menuAtlas.findRegion("continuewithnewtiles");
		background = Assets.blackTexture;
		bounds = new Rectangle();
		// Integer halves 179 and 102 centre the 359×204 panel on screen.
		setBounds(GameConstants.screenWidth/2 - 359/2, GameConstants.screenHeight/2 - 204/2, 359, 204 );

	}
	public void dispose()
	{
		shapeRenderer.dispose();
	}
	public void hide(){
		setVisible(false);
		active = false;
		okButton.setVisible(false);
		exitButton.setVisible(false);
		screen.finished = false;
	}
	@Override
	public void act(float delta)
	{
			// super.act runs only while active, so actions queued on the panel pause when it is
			// inactive.
			if ( active )
			{
				toFront();
				// Panel first, then buttons, so the buttons end up above it.
				okButton.toFront();
				exitButton.toFront();
				super.act(delta);
			}
	}
	@Override
	public void draw( Batch batch, float parentAlpha )
	{
		super.draw(batch, parentAlpha );
		if ( active )
		{
			Color color = batch.getColor();
			batch.setColor(color.r, color.g, color.b, 0.6f );
			batch.draw(background , 0,0 ,GameConstants.screenWidth , GameConstants.screenHeight );
			color = batch.getColor();
			// Restores full alpha, keeping the batch's RGB, so the panel image and later draws are
			// opaque.
			batch.setColor(color.r, color.g, color.b, 1.0f );
			batch.draw(region , getX(), getY(),getWidth(), getHeight() );
		}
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
