/*
 * Final step after a stock card reaches the anchor: it hides the card and toggles its face, then
 * rebuilds all 26 slots and re-sorts the ungrouped hand as the board enters DISCARD.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class ReturnTileAction extends Action {
	final PlayerBoard board;
	final Card tile;
	ReturnTileAction(PlayerBoard playerBoard, Card tile) {
		this.board = playerBoard;
		this.tile = tile;
	}
	@Override
	public boolean act(float delta) {
		board.moving = false;
		this.board.state = CardState.DISCARD;
		this.tile.setVisible(false);
		this.tile.toggleFaceDown();
		this.board.slots = new Slot[26];
		for (Card tile : this.board.tiles) {
			tile.grouped = false;
		}
		this.board.resetSlots();
		GameRules.sortHand(this.board);
		return true;
	}
}
