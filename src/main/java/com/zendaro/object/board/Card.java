/*
 * Represents a playing tile as a scene2d actor that picks its texture from its color and rank and
 * draws itself rotated about its center. It also compares itself with other tiles under the wild
 * rules in GameRules. moveTo and snapToSlot run a pow2-eased move, then MoveCardAction or
 * SnapToSlotAction fixes the final bounds and z-order. Touch input goes to a CardTouchListener
 * attached at construction. Drawing reads the stock pile of the ChooseScreen in game to label the
 * top tiles with the pile's size.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.screen.ChooseScreen;

public final class Card extends Actor implements Cloneable {

	public boolean selected = false;

	boolean grouped = false;

	/**
	 * True while the card shows the face-down image
	 */
	public boolean faceDown = false;
	boolean pickedUp = false;
	boolean discardable = false;

	public ChooseScreen game;
	PlayerBoard board;
	Slot slot;
	public CardColor kind;
	Rectangle bounds, lastBounds;
	public int rank;
	public TextureRegion image;

	int zIndex;
	boolean fromLeftPile = false;
	boolean fromStock = false;
	int dragPointer = -1;

	/**
	 * Shared by every card: the first constructor call creates it, and each later one sets its
	 * color to black again.
	 */
	private static BitmapFont countFont;
	private GlyphLayout countLayout = new GlyphLayout();

	public Card(int rank, CardColor color) {
		this.kind = color;
		if (countFont == null) {
			countFont = new BitmapFont();
		}
		countFont.setColor(Color.BLACK);
		bounds = new Rectangle();
		lastBounds = new Rectangle();
		this.rank = rank;

		// Pick the face image for the color
		if (color == CardColor.Empty)
			image = Assets.faceDownRegion;
		// Ranks start at 1, so rank 1 uses frame index 0; a rank of 0 for a colored tile would
		// index out of bounds.
		if (color == CardColor.Red)
			image = Assets.redTileFrames[rank - 1];
		if (color == CardColor.Blue)
			image = Assets.blueTileFrames[rank - 1];
		if (color == CardColor.Yellow)
			image = Assets.yellowTileFrames[rank - 1];
		if (color == CardColor.Black)
			image = Assets.blackTileFrames[rank - 1];
		if (color == CardColor.Jocker)
			image = Assets.jokerRegion;

		// New cards start hidden, and draw renders nothing until something makes them visible.
		setVisible(false);
		// The end-of-move actions pass this to setZIndex; a value past the parent's child count
		// puts the card last, so it draws above its siblings.
		zIndex = 500;

		addListener(new CardTouchListener(this));

	}

	/**
	 * Animates card towards specified target coordinate
	 */
	public void moveTo(final float x, final float y, float duration) {

		MoveToAction move = new MoveToAction();
		move.setDuration(duration);
		move.setPosition(x, y);
		move.setInterpolation(Interpolation.pow2);
		// The move runs first, then MoveCardAction sets the bounds exactly at the target and
		// restores the z-index.
		SequenceAction sequence = Actions.sequence(move, new MoveCardAction(this, x, y));

		// swap on center as pivot
		setHeight(GameConstants.tileWidth);
		// swap on center as pivot
		setWidth(GameConstants.tileHeight);
		setOriginX(GameConstants.tileHeight / 2);
		setOriginY(GameConstants.tileWidth / 2);
		addAction(sequence);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void snapToSlot(final Slot slot) {
		// Only an empty slot accepts the card. The slot is claimed at once, not when the 0.2 s
		// move ends, so a second card snapping to the same slot in the meantime is ignored.
		if (slot.tile == null) {
			slot.tile = this;
			this.slot = slot;
			MoveToAction move = new MoveToAction();
			move.setDuration(.2f);
			move.setPosition(slot.getX(), slot.getY());
			move.setInterpolation(Interpolation.pow2);
			SequenceAction sequence = Actions.sequence(move, new SnapToSlotAction(this, slot));
			// swap on center as pivot
			setHeight(GameConstants.tileWidth);
			// swap on center as pivot
			setWidth(GameConstants.tileHeight);
			setOriginX(GameConstants.tileHeight / 2);
			setOriginY(GameConstants.tileWidth / 2);

			addAction(sequence);
		}
	}

	public boolean matchesWild() {
		return GameRules.wildSuit == kind && GameRules.wildRank == rank;
	}

	public boolean matchesCard(final Card card) {
		if (card.rank == rank) {

			CardColor ownColor, otherColor;
			// A joker counts as the wild suit, and ranks must already match. With wildSuit Red, a
			// joker of rank 5 matches a Red 5 but not a Blue 5.
			ownColor = (kind == CardColor.Jocker) ? GameRules.wildSuit : kind;
			otherColor = (card.kind == CardColor.Jocker) ? GameRules.wildSuit : card.kind;
			return ownColor == otherColor;
		}

		return false;
	}

	public void toggleFaceDown() {
		if (faceDown) {
			if (kind == CardColor.Red)
				image = Assets.redTileFrames[rank - 1];
			if (kind == CardColor.Blue)
				image = Assets.blueTileFrames[rank - 1];
			if (kind == CardColor.Yellow)
				image = Assets.yellowTileFrames[rank - 1];
			if (kind == CardColor.Black)
				image = Assets.blackTileFrames[rank - 1];
			if (kind == CardColor.Jocker)
				image = Assets.jokerRegion;

			faceDown = false;
		} else {
			image = Assets.faceDownRegion;
			faceDown = true;
		}
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone copies fields by reference, so the copy shares bounds, lastBounds, image
		// and countLayout with the original.
		return super.clone();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (isVisible()) {

			batch.draw(image, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
					getRotation());

			// game must be set before the first draw. The stockPile tile count is shown only on the
			// top one or two cards of that pile.
			countLayout.setText(countFont, "" + game.stockPile.tiles.size());
			
			// Top 2 tiles available
			if (game.stockPile.tiles.size() > 1 ){
				// With 10 tiles, indices 9 and 8 get the label 10; with a single tile only index 0
				// does, and an empty pile shows no label.
				if(	game.stockPile.tiles.get(game.stockPile.tiles.size() - 1).equals(this) ||
					game.stockPile.tiles.get(game.stockPile.tiles.size() - 2).equals(this))
					countFont.draw(batch, countLayout, getX() + (getWidth() - countLayout.width) / 2, getY() + (getHeight() + countLayout.height) / 2);
			}
			// Top tile available
			else if (game.stockPile.tiles.size() > 0 &&
					game.stockPile.tiles.get(game.stockPile.tiles.size() - 1).equals(this))
				countFont.draw(batch, countLayout, getX() + (getWidth() - countLayout.width) / 2, getY() + (getHeight() + countLayout.height) / 2);
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		bounds.x = x;
		bounds.y = y;
		bounds.width = width;
		bounds.height = height;
		// lastBounds copies every new bounds, and setOrigin centers the pivot: width 60 and height
		// 80 give origin (30, 40).
		lastBounds.set(bounds);
		setOrigin(width / 2, height / 2);
		super.setBounds(x, y, width, height);
	}

	public String toString() {
		return this.kind + "_" + this.rank;
	}

}
