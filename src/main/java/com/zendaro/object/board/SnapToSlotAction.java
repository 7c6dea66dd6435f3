/*
 * Final step of Card.snapToSlot; in a single frame it sets the card to the slot's position at the
 * swapped tile size and restores its z-index.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.zendaro.assets.GameConstants;

final class SnapToSlotAction extends Action {
	final Card card;
	final Slot slot;

	SnapToSlotAction(final Card card, final Slot slot) {
		this.card = card;
		this.slot = slot;
	}

	@Override
	public boolean act(float delta) {
		card.setBounds(slot.getX(), slot.getY(), GameConstants.tileHeight, GameConstants.tileWidth);
		card.setZIndex(card.zIndex);
		return true;
	}
}
