/*
 * Final step after a source-pile card reaches the anchor: it rebuilds all 26 slots, ungroups and
 * re-sorts the hand, sets DISCARD and hides the card that flew in.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class DiscardAction extends Action {
	final PlayerBoard board;
	final Card tile;
	DiscardAction(PlayerBoard playerBoard, Card tile) {
		this.board = playerBoard;
		this.tile = tile;
	}
	@Override
	public boolean act(float delta) {
		this.board.slots = new Slot[26];
		for (Card tile : this.board.tiles) {
			tile.grouped = false;
		}
		this.board.resetSlots();
		GameRules.sortHand(this.board);
		board.moving = false;
		this.board.state = CardState.DISCARD;
		this.tile.setVisible(false);
		return true;
	}
}
