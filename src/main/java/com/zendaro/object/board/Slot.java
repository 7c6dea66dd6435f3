/*
 * One place on a PlayerBoard that holds at most one card, identified by an index from 0 to 25.
 * Each slot registers a SlotClickListener tied to its owner.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.scenes.scene2d.Actor;

public final class Slot extends Actor {
	final PlayerBoard owner;
	public Card tile;
	public int index;

	public Slot(PlayerBoard playerBoard, int index) {
		super();
		this.owner = playerBoard;
		this.index = index;
		this.addListener(new SlotClickListener(this, this.owner));
	}
	
	@Override
	public String toString() {
		return "Slot [tile=" + tile + "] ID: " + index;
	}
}
