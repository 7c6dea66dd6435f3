/*
 * Ends a turn once the discarded card lands: it clears moving, advances the dealer unless
 * game.ready is set, and returns the board to IDLE.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class FinishTurnAction extends Action {
	final PlayerBoard board;

	FinishTurnAction(PlayerBoard playerBoard) {
		this.board = playerBoard;
	}
	@Override
	public boolean act(float delta) {
		board.moving = false;
		if(!board.game.ready) {
			GameRules.advanceDealer(board.game);
		}
		this.board.state = CardState.IDLE;
		return true;
	}
}
