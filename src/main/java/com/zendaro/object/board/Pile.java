/*
 * A pile on the table that holds a stack of cards. It is drawn as a faded card back, or as a
 * larger selected frame while highlighted. The position number picks one of five fixed places, and
 * act recomputes highlighted every frame from player4's state for positions 1 and 5. Cards added
 * are moved onto the pile and brought to the front, so the last card in the list is the top one
 * that PlayerBoard takes.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

import java.util.ArrayList;
import java.util.List;

public final class Pile extends Actor {

	/**
	 * Overwritten by act every frame.
	 */
	public boolean highlighted;

	private ChooseScreen game;
	private int position;
	private Rectangle bounds;
	public List<Card> tiles;
	TextureRegion normalTexture;
	TextureRegion highlightedTexture;

	{
		highlighted = false;
		tiles = new ArrayList<Card>();
	}

	public Pile(int position, ChooseScreen game) {
		this.game = game;
		this.position = position;
		normalTexture = Assets.tileBackRegion;
		highlightedTexture = Assets.selectedTileRegion;
		// Must exist before the setBounds calls below, because the override writes into it.
		this.bounds = new Rectangle();
		this.tiles = new ArrayList<Card>();
		// Width gets tileHeight and height gets tileWidth. Positions other than 1 to 5 keep zero
		// size and position.
		if(position == 1) {
			setBounds(101, 200, GameConstants.tileHeight, GameConstants.tileWidth);	
		} else if (position == 2) {
			setBounds(101, 358, GameConstants.tileHeight, GameConstants.tileWidth);	
		} else if (position == 3) {
			setBounds(658, 200, GameConstants.tileHeight, GameConstants.tileWidth);	
		} else if (position == 4) {
			setBounds(658, 358, GameConstants.tileHeight, GameConstants.tileWidth);	
		} else if (position == 5) {
			setBounds(400, 240, GameConstants.tileHeight, GameConstants.tileWidth);	
		}
		this.addListener(new PileListener(this));

	}

	/**
	 * Refreshed from the actor on each call, because actions can move the actor after setBounds.
	 */
	public final Rectangle getBounds() {
		bounds.set(getX(), getY(), getWidth(), getHeight());
		return bounds;
	}

	/**
	 * The card takes the pile's place and size and is drawn above earlier cards, so list order
	 * matches stacking order, with the last card on top.
	 */
	public final void addTile(Card card){
		card.setBounds(getX(), getY(), getWidth(), getHeight());
		tiles.add(card);
		card.toFront();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		// The stock and the player's source pile light up while the player has to draw
		if(position == 5 || position == 1) {
			if(game.player4.state == CardState.DRAW) {
				highlighted = true;
			} else {
				highlighted = false;
			}
		} else {
			highlighted = false;
		}
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(!highlighted) {
			// The color is copied because setColor changes the batch's color; restoring the copy
			// keeps later draws from staying at 0.6 alpha.
			Color c = batch.getColor().cpy();
			batch.setColor(c.r, c.g, c.b, 0.6f);
			batch.draw(normalTexture, getX() , getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			batch.setColor(c);	
		} else{
			// The frame starts 5 units left of and below the pile and is 9 units larger, so it
			// extends 5 past the left and bottom edges and 4 past the right and top.
			batch.draw(highlightedTexture, getX() - 5f , getY() - 5f, getOriginX(), getOriginY(), getWidth() + 9f, getHeight() + 9f, getScaleX(), getScaleY(), getRotation());
		} 
	}
	@Override
	public final void setBounds(float x, float y, float width, float height) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		// A centered origin makes scale and rotation in draw turn about the middle.
		setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}
}
