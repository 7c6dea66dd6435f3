/*
 * Final step of Card.moveTo, run once after the eased move; it pins the card to its target with
 * the tile size swapped and reapplies the card's stored z-index.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.zendaro.assets.GameConstants;

final class MoveCardAction extends Action {
	final float targetX, targetY;
	final Card card;

	MoveCardAction(final Card card, final float targetX, final float targetY) {
		this.card = card;
		this.targetX = targetX;
		this.targetY = targetY;
	}

	@Override
	public boolean act(float delta) {

		card.setBounds(targetX, targetY, GameConstants.tileHeight, GameConstants.tileWidth);
		card.setZIndex(card.zIndex);

		return true;
	}
}
