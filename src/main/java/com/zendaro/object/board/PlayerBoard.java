/*
 * One seat at a four-sided card table: the cards in hand, 26 slots in two rows of 13, and the
 * piles the seat draws from and discards to. Side 4 is the flipped seat whose slots are shown on
 * the stage; the other sides play by themselves in act, once per decision interval. A computer
 * turn goes DRAW, then a card flight whose end action (DiscardAction or ReturnTileAction) re-sorts
 * the hand and sets DISCARD, then either a discard whose FinishTurnAction sets IDLE or a meld that
 * ends the game. moving stays true while such a flight runs.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.assets.TileGroups;
import com.zendaro.object.panel.CancelListener;
import com.zendaro.object.panel.ContinueListener;
import com.zendaro.object.panel.WinOptionListener;
import com.zendaro.object.panel.WinPanel;
import com.zendaro.screen.ChooseScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PlayerBoard extends Actor {

	/**
	 * Indexes 0 to 12 form the upper row and 13 to 25 the lower row. The array is replaced
	 * wholesale whenever the hand is re-sorted.
	 */
	Slot[] slots;
	/**
	 * Reused by draw for the label rotation; savedTransform is the batch matrix captured at
	 * construction and restored after each label.
	 */
	Matrix4 transform;
	Matrix4 savedTransform;
	List<Card> tiles;
	ChooseScreen game;
	public boolean flipped;
	public boolean moving;
	/**
	 * Holds a CardState value; act only does work in DRAW and DISCARD.
	 */
	public int state;
	private Pile stock;
	int side;
	private float elapsed;
	/**
	 * Point on this side's edge that cards fly to when drawn and start from when discarded.
	 */
	private Vector2 anchor; 
	private Pile sourcePile;
	private Pile targetPile;
	private String label;

	{
		slots = new Slot[26];
		tiles = new ArrayList<Card>();
		transform = new Matrix4();
		savedTransform = new Matrix4();
	}

	public PlayerBoard(int side, ChooseScreen game, String label) {
		// Copied here, so draw later restores whatever matrix the screen's sprite batch had when
		// this board was built.
		this.savedTransform = game.game.spriteBatch.getTransformMatrix().cpy();
		this.label = label;
		this.game = game;
		if(side == 4) {
			this.flipped = true;
		}
		this.side = side;
		stock = game.stockPile;
		if(side == 1) {
			anchor = new Vector2(GameConstants.screenWidth, GameConstants.screenHeight/2);
			// The piles form a ring: each side's target is the next side's source (1 to 2 via
			// topRightPile, 2 to 3 via topLeftPile, 3 to 4 via leftPile, 4 to 1 via discardPile).
			setPiles(game.discardPile, game.topRightPile);
		} else if(side == 2) {
			anchor = new Vector2(GameConstants.screenWidth/2, GameConstants.screenHeight);
			setPiles(game.topRightPile, game.topLeftPile);
		} else if(side == 3) {
			anchor = new Vector2(0-GameConstants.tileHeight, GameConstants.screenHeight/2);
			setPiles(game.topLeftPile, game.leftPile);
		} else if(side == 4) {
			anchor = new Vector2(GameConstants.screenWidth/2, 0);
			setPiles(game.leftPile, game.discardPile);
		}
		// Only the flipped seat gets positioned, visible slots added to the stage; the other seats
		// keep bare Slot objects that are never placed on it.
		if(flipped) {
			layOutSlots();
		} else {
			resetSlots();
		}
	}

	/**
	 * Takes the last card of the source pile, which is its top, and flies it from the pile to the
	 * anchor. The pile must not be empty, since get(size - 1) throws on an empty list. The card
	 * joins the hand now but gets a slot only when DiscardAction re-sorts.
	 */
	private void moveTopTile() {
		Card card = sourcePile.tiles.get(sourcePile.tiles.size() - 1);
		addTile(card);
		sourcePile.tiles.remove(card);
		// DiscardAction runs when the card reaches the anchor.
		SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(anchor.x, anchor.y, GameConstants.tileMoveDuration, Interpolation.linear), new DiscardAction(this, card));
		card.setX(sourcePile.getX());
		card.setY(sourcePile.getY());
		card.setVisible(true);
		moving = true;
		card.addAction(sequenceAction);
	}


	private void setPiles(Pile source, Pile target) {
		this.sourcePile = source;
		this.targetPile = target;
	}

	/**
	 * Acts only on the first group longer than three cards. Its first card leaves the hand, the
	 * rest are re-sorted into fresh slots, and the game ends with this seat as winner. The win
	 * panel receives the new slots array, so it shows the hand after that card left.
	 */
	private void layDownMelds(List<Card[]> groups) {
		for (Card[] group : groups) {
			if(group.length > 3) {
				Card card = group[0];
				removeFromSlots(card);
				this.tiles.remove(card);
				this.slots = new Slot[26];
				for (Card tile : tiles) {
					tile.grouped = false;
				}
				resetSlots();
				GameRules.sortHand(this);
				SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(anchor.x, anchor.y, GameConstants.tileMoveDuration, Interpolation.linear), new MeldDoneAction(this));
				moving = true;
				card.setX(anchor.x);
				card.setY(anchor.y);
				card.setVisible(true);
				card.addAction(sequenceAction);
				// Finish the game and show the win panel with this hand
				this.game.finished = true;
				this.game.winPanel.tiles = this.slots;
				this.game.winPanel.winner = label;
				// Everything except the win panel and its option button stops taking input.
				for(Actor actor : this.game.stage.getActors()){
					if(actor != game.winPanel && actor != game.winPanel.optionButton){
						actor.setTouchable(Touchable.disabled);
					}
				}
				this.game.winPanel.setVisible(true);
				this.game.winPanel.toFront();
				WinPanel winPanel = game.winPanel;
				winPanel.active = true;
				winPanel.screen.game.updateAds(false);
				winPanel.optionButton.setVisible(true);
				// The listener is added only while the button is not yet on the stage, so showing
				// the panel again does not stack listeners.
				if (!winPanel.screen.stage.getActors().contains(winPanel.optionButton, true)) {
					winPanel.optionButton.addListener(new WinOptionListener(winPanel));
					winPanel.screen.stage.addActor(winPanel.optionButton);
				}
				break;
			}
		}
	}

	/**
	 * Lays out both rows left to right from x 80, each slot one tileHeight wide: index 0 sits at x
	 * 80 and index 12 at 80 + 12 * tileHeight. Index 13 goes back to x 80 on the lower row at y
	 * 10, and the upper row sits at tileWidth + 10.
	 */
	private void layOutSlots() {
		for (int i = 0; i<26; i++) {
			if(i<13) {
				Slot slot = new Slot(this, i);
				slot.setVisible(true);
				slot.setBounds((i * GameConstants.tileHeight) + 80, GameConstants.tileWidth + 10, GameConstants.tileHeight, GameConstants.tileWidth);
				slots[i] = slot;
				game.stage.addActor(slot);
			}
			else {
				Slot slot = new Slot(this, i);
				slot.setVisible(true);
				slot.setBounds(((i-13) * GameConstants.tileHeight) + 80, 10, GameConstants.tileHeight, GameConstants.tileWidth);
				slots[i] = slot;
				game.stage.addActor(slot);
			}
		}
	}

	/**
	 * Puts the card on the target pile, takes it out of the slots and the hand, and flies it from
	 * this seat's anchor to the pile; FinishTurnAction then ends the turn.
	 */
	private void discardTile(Card card) {
		if(card.matchesWild()) {
			card.toggleFaceDown();
		}
		// Checked after the wild-card toggle, so a card left face down by that toggle, or face
		// down already, is turned before it goes on the pile.
		if(card.faceDown) {
			card.toggleFaceDown();
		}
		targetPile.addTile(card);
		removeFromSlots(card);
		this.tiles.remove(card);
		SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(targetPile.getX(), targetPile.getY(), GameConstants.tileMoveDuration, Interpolation.linear), new FinishTurnAction(this));
		moving = true;
		// Set after targetPile.addTile has moved the card onto the pile, so the flight starts at
		// the anchor instead.
		card.setX(anchor.x);
		card.setY(anchor.y);
		card.setVisible(true);
		card.addAction(sequenceAction);
	}

	/**
	 * Fills all 26 indices with new, unpositioned slots that are not added to the stage. Callers
	 * that first replace slots with a fresh array rely on this to leave no null entries.
	 */
	final void resetSlots() {
		for (int i = 0; i<26; i++) {
			if(i<13) {
				Slot slot = new Slot(this, i);
				slots[i] = slot;
			} else {
				Slot slot = new Slot(this, i);
				slots[i] = slot;
			}
		}
	}

	/**
	 * Compares by identity and scans every slot, so a card held in more than one slot is cleared
	 * from all of them.
	 */
	private void removeFromSlots(Card card) {
		for (Slot slot : slots) {
			if(slot.tile != null) {
				if(slot.tile == card) {
					slot.tile = null;
				}
			}
		}
	}

	public final void addTile(Card card) {
		card.board = this;
		tiles.add(card);
	}

	/**
	 * Returns false and leaves the card untouched when the slot is taken; index must be 0 to 25.
	 * The card takes the slot's position, which only layOutSlots sets.
	 */
	public final boolean placeTile(Card card, int index){
		if(slots[index].tile == null){
			card.setBounds(slots[index].getX(), slots[index].getY(), GameConstants.tileHeight, GameConstants.tileWidth);
			card.slot = slots[index];
			slots[index].tile = card;
			return true;
		}
		return false;
	}

	// Computer player: draws while in the draw state, discards or melds while in the discard state
	@Override
	public final void act(float delta) {
		if(GameRules.isDealerTurn(this)) {
			if(!flipped) {
				// At most one decision per decisionInterval seconds. elapsed resets even once the game
				// is finished.
				elapsed += delta;
				// Example: with a decisionInterval of 2 at 60 frames a second, the test first
				// passes once elapsed goes past 2, about 120 frames in.
				if(elapsed/GameConstants.decisionInterval > 1) {
					if(!game.finished) {
						// An empty stock ends the game and shows continuePanel with input blocked
						// elsewhere.
						if(stock.tiles.size() == 0) {
							this.game.finished = true;
							for(Actor actor : this.game.stage.getActors()){
								if(actor != game.continuePanel && actor != game.continuePanel.okButton && actor != game.continuePanel.exitButton){
									actor.setTouchable(Touchable.disabled);
								}
							}
							this.game.continuePanel.setVisible(true);
							this.game.continuePanel.toFront();
							game.continuePanel.active = true;
							game.continuePanel.okButton.setVisible(true);
							game.continuePanel.exitButton.setVisible(true);
							if (!game.continuePanel.screen.stage.getActors().contains(game.continuePanel.okButton, true)) {
								game.continuePanel.okButton.addListener(new ContinueListener(game.continuePanel));
								game.continuePanel.exitButton.addListener(new CancelListener(game.continuePanel));
								game.continuePanel.screen.stage.addActor(game.continuePanel.okButton);
								game.continuePanel.screen.stage.addActor(game.continuePanel.exitButton);
							}
						} else {
							// Takes the source pile's top card only if putting it before or after
							// the cards of some existing group forms a valid group; otherwise the
							// seat draws the top of the stock.
							if(state == CardState.DRAW) {
								List<Card[]> groups = TileGroups.splitTileGroups(this.slots);
								Card card = this.sourcePile.tiles.get(this.sourcePile.tiles.size() - 1);
								boolean found = false;

								for(Card[] group : groups) {
									List<Card> testGroup = new ArrayList<Card>();
									testGroup.add(card);
									testGroup.addAll(Arrays.asList(group));
									if(GameRules.isValidGroup(testGroup.toArray(new Card[testGroup.size()]))) {
										moveTopTile();
										found = true;
										break;
									}
									testGroup = new ArrayList<Card>();
									testGroup.addAll(Arrays.asList(group));
									testGroup.add(card);
									if(GameRules.isValidGroup(testGroup.toArray(new Card[testGroup.size()]))) {
										moveTopTile();
										found = true;
										break;
									}
								}
								if(!found) {
									// The stock card flies from its current position to the
									// anchor; ReturnTileAction then hides it, toggles its face and
									// re-sorts the hand.
									Card tile = this.stock.tiles.get(this.stock.tiles.size() - 1);
									tile.grouped = false;
									this.addTile(tile);
									stock.tiles.remove(tile);
									SequenceAction sequenceAction = Actions.sequence(Actions.moveTo(anchor.x, anchor.y, GameConstants.tileMoveDuration, Interpolation.linear), new ReturnTileAction(this, tile));
									moving = true;
									tile.addAction(sequenceAction);
								}
							} else if(state == CardState.DISCARD) {
								// Discards from the first group that is a single card or is
								// invalid. An invalid group that starts with a wild-matching card
								// loses its last card instead, so the wild one stays.
								List<Card[]> groups = TileGroups.splitTileGroups(this.slots);
								boolean result = true;
								for(Card[] group : groups) {
									if(group.length > 1) {
										if(!GameRules.isValidGroup(group)) {
											if(group[0].matchesWild()) {
												this.discardTile(group[group.length - 1]);
												result = false;
												break;
											}else {
												this.discardTile(group[0]);
												result = false;
												break;
											}
										}
									} else {
										this.discardTile(group[0]);
										result = false;
										break;
									}
								}
								// Reached only when every group is valid and longer than one. A
								// meld needs every group to have at least three cards and at least
								// one group to have more than three: sizes 3, 4, 3 meld through
								// layDownMelds, while 3, 3, 3 discards the first card of the first
								// group. A two-card group makes canMeld false and loses its first
								// card.
								if(result) {
									boolean canMeld = true;
									boolean onlyTrips = true;
									for (Card[] group : groups) {
										if(group.length != 3) {
											onlyTrips = false;
										}
										if(group.length < 3) {
											canMeld = false;
										}
										if(group.length == 2) {
											discardTile(group[0]);
											break;
										}
									}
									if(canMeld && !onlyTrips) {
										layDownMelds(groups);
									} else if(canMeld && onlyTrips) {
										Card[] group = groups.get(0);
										discardTile(group[0]);
									}
								}
							}
						}
					}
					elapsed = 0;
				}
			}
		}
	}


	@Override
	public final void draw(Batch batch, float parentAlpha) {
		// Draws this seat's name rotated to run along its edge: -90 degrees for side 1, none for
		// side 2, 90 for side 3, and no name for side 4. Names of seven or more characters start
		// further left, for example side 2 at x 350 instead of 377.
		if(side == 1){
			transform = transform.setToRotation(new Vector3(0, 0, 1), -90);
			batch.setTransformMatrix(transform);
			Assets.skranjiFont.setColor(Color.BLACK);
			if (label.length() < 7)
				Assets.skranjiFont.draw(batch, label,-330f, 786);
			if(label.length() >= 7)
				Assets.skranjiFont.draw(batch, label, -350f, 789);
		} else if(side ==2){
			transform = transform.setToRotation(new Vector3(0, 0, 1), 0);
			batch.setTransformMatrix(transform);
			Assets.skranjiFont.setColor(Color.BLACK);
			// The compact layout lowers the side 2 name from y 470 to 410.
			if(this.game.game.compactLayout){
				if (label.length() < 7)
					Assets.skranjiFont.draw(batch, label,377f, 410);
				if(label.length() >= 7)
					Assets.skranjiFont.draw(batch, label, 350f, 410);
			}else{
				if (label.length() < 7)
					Assets.skranjiFont.draw(batch, label,377f, 470);
				if(label.length() >= 7)
					Assets.skranjiFont.draw(batch, label, 350f, 470);
			}
		} else if(side == 3){
			transform = transform.setToRotation(new Vector3(0, 0, 1), 90);
			batch.setTransformMatrix(transform);
			Assets.skranjiFont.setColor(Color.BLACK);
			if (label.length() < 7)
				Assets.skranjiFont.draw(batch, label,270f, -13);
			if(label.length() >= 7)
				Assets.skranjiFont.draw(batch, label, 250f, -13);
		}
		// Restored before super.draw, so later drawing uses the matrix captured at construction
		// and not the label rotation.
		batch.setTransformMatrix(savedTransform);
		super.draw(batch, parentAlpha);
	}

}
