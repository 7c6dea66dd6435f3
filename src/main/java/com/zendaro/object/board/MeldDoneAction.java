/*
 * Runs when a melded card finishes its flight: it clears moving and returns the board to IDLE.
 * Unlike FinishTurnAction, it leaves the dealer unchanged.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;

final class MeldDoneAction extends Action {
	final PlayerBoard board;
	MeldDoneAction(PlayerBoard playerBoard) {
		this.board = playerBoard;
	}
	@Override
	public boolean act(float delta) {
		board.moving = false;
		StringBuilder b = new StringBuilder();
		for (int i = 0 ; i < board.slots.length ; i++){
			Slot slot = board.slots[i];
			if(i == 13){
				b = new StringBuilder();
			}
			if(slot.tile != null){
				b.append(slot.tile.kind == CardColor.Blue ? "b" : 
					slot.tile.kind == CardColor.Black ? "B" :
						slot.tile.kind == CardColor.Yellow ? "Y" :
							slot.tile.kind == CardColor.Red ? "R" : 

								slot.tile.kind == CardColor.Jocker ? (GameRules.wildSuit == CardColor.Blue ? "b" : 
									GameRules.wildSuit == CardColor.Black ? "B" :
										GameRules.wildSuit == CardColor.Yellow ? "Y" :
											GameRules.wildSuit == CardColor.Red ? "R" : "" ) : ""); 
				b.append(slot.tile.rank + "-");
			}else{
				b.append("__");
			}	
		}
		this.board.state = CardState.IDLE;
		return true;
	}

}
