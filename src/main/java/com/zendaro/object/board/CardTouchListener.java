/*
 * Drag-and-drop for one of the human player's (player4) tiles, from lift to landing. touchDown
 * lifts the top tile of the left pile or stock during DRAW, or any rack tile, and enlarges it
 * under the finger; touchDragged keeps it there. touchUp resolves the drop: onto the discard pile,
 * into one of 26 rack slots (directly, beside the hit slot, or by sliding a group via slideStack),
 * then onto the stock pile to test for a win. The card's pickedUp, fromLeftPile, fromStock,
 * discardable and dragPointer fields carry state between the callbacks and are cleared at the end
 * of touchUp.
 */
package com.zendaro.object.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.zendaro.assets.Assets;
import com.zendaro.assets.GameConstants;
import com.zendaro.object.panel.WinDialogListener;

/**
 * Flags set on the card in touchDown are read by touchDragged and touchUp, so the callbacks depend
 * on running for the same pointer in that order.
 */
public final class CardTouchListener extends ClickListener {
    /**
     * The tile being dragged; card.game reaches the piles, player4, the stage and the preferences
     * used for sound and points.
     */
    final Card card;

    public CardTouchListener(final Card card) {
        this.card = card;
    }

    /**
     * Places the card on an occupied slot by shifting the neighbouring tiles towards a free slot.
     * Slots 0-12 and 13-25 form two separate rows.
     */
    private void slideStack(final Slot[] info, final Vector3 touchPoint) {
        // gapLeft is an int flag, 0 or 1, and is read only as non-zero.
        int gapLeft = 0, j;
        Slot hitSlot = null;
        // True when the touch lies in the right half of the hit slot, which inserts the card after
        // the hit tile; a left-half touch inserts it before.
        boolean rightHalf = false;
        int i = 0;
        for (; i < info.length; i++) {
            Slot slot = info[i];
            final Rectangle cardInfo = new Rectangle(slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight());
            if (!cardInfo.contains(touchPoint.x, touchPoint.y)) continue;
            hitSlot = slot;
            // Right half spans from the slot's horizontal centre to its right edge.
            final Rectangle rightHalfBounds = new Rectangle(cardInfo.getX() + cardInfo.getWidth() / 2, cardInfo.getY(),
                    cardInfo.getWidth() / 2, cardInfo.getHeight());
            rightHalf = rightHalfBounds.contains(touchPoint.x, touchPoint.y);
            break;
        }
        // A touch outside every slot leaves hitSlot null and carries on as if slot 0 was hit.
        if (i == info.length) {
            i = 0;
        }
        int rowStart = 0, rowEnd = 0;
        // Thirteen slots per row: index 0-12 maps to [0, 13), 13-25 to [13, 26); rowEnd is
        // exclusive.
        if (i < 13) {
            rowStart = 0;
            rowEnd = 13;
        } else if (i > 12) {
            rowStart = 13;
            rowEnd = 26;
        }
        if (rightHalf) {
            // GameRules.neighborsAt supplies the slots around i; the shifts below treat
            // mainStack[0] as info[i - j], so j counts how many of them lie left of the hit slot,
            // taken as 0 if the hit slot is absent.
            Slot[] mainStack = GameRules.neighborsAt(info, i);
            j = 0;
            for (; j < mainStack.length; j++) {
                Slot slot = mainStack[j];
                if (slot == hitSlot) break;
            }
            if (j == mainStack.length) {
                j = 0;
            }
            boolean gapRight = false;
            // gapRight: an empty slot from i up to the row's last slot, so the group has room to
            // move right.
            for (int k = i; k < rowEnd; k++) {
                if (info[k].tile == null) {
                    gapRight = true;
                    break;
                }
            }
            // Stops before rowStart, so the row's first slot is never checked for a gap to the
            // left.
            for (int k = i; k > rowStart; k--) {
                if (info[k].tile == null) {
                    gapLeft = 1;
                    break;
                }
            }
            // A left gap, or no right gap at all, picks a left shift. Example: i = 5, j = 2: tiles
            // in slots 3, 4 and 5 move to 2, 3 and 4 and the card takes slot 5, right of the old
            // hit tile.
            if (gapLeft != 0 || !gapRight) {
                for (int k = 0; k < j + 1; k++) {
                    // Tiles move one slot left lowest first, so each one lands in the slot the
                    // previous step just freed; slot i - j - 1 has to be the empty one.
                    info[i - j + k].tile.snapToSlot(info[i - j - 1 + k]);
                    info[i - j + k].tile = null;
                }
                // The loop's last step (k = j) moves info[i] out, emptying hitSlot for the card.
                card.snapToSlot(hitSlot);
                // Tile sound plays only when the isSoundOpen preference is set.
                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                    Assets.tileSound.play();
                }
            } else {
                // Otherwise the tiles right of the hit slot move one step right, last first so
                // each target is already free. Example: mainStack length 4, j = 1, i = 5: k runs 7
                // then 6, moving slot 7 to 8 and 6 to 7, and the card takes slot 6.
                for (int k = mainStack.length - (j + 1) + i; k > i; k--) {
                    info[k].tile.snapToSlot(info[k + 1]);
                    info[k].tile = null;
                }
                card.snapToSlot(info[i + 1]);
                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                    Assets.tileSound.play();
                }
            }
        } else if (!rightHalf) {
            // Left half: the card goes before the hit tile, so the hit tile itself moves only on a
            // right shift.
            Slot[] mainStack = GameRules.neighborsAt(info, i);
            j = 0;
            for (; j < mainStack.length; j++) {
                Slot slot = mainStack[j];
                if (slot == hitSlot) break;
            }
            if (j == mainStack.length) {
                j = 0;
            }
            boolean gapRight = false;
            for (int k = i; k < rowEnd; k++) {
                if (info[k].tile == null) {
                    gapRight = true;
                    break;
                }
            }
            for (int k = i; k > rowStart; k--) {
                if (info[k].tile == null) {
                    gapLeft = 1;
                    break;
                }
            }
            // Left shift moves only the j tiles left of the hit slot; with i = 5, j = 2, slots 3
            // and 4 go to 2 and 3 and the card takes slot 4.
            if (gapLeft != 0 || !gapRight) {
                for (int k = 0; k < j; k++) {
                    info[i - j + k].tile.snapToSlot(info[i - j - 1 + k]);
                    info[i - j + k].tile = null;
                }
                card.snapToSlot(info[i - 1]);
                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                    Assets.tileSound.play();
                }
            } else {
                // Starts one slot further than the right-half branch so the hit tile moves too.
                // Example: length 4, j = 1, i = 5: slots 7, 6, 5 go to 8, 7, 6 and the card takes
                // slot 5.
                for (int k = mainStack.length - j + i - 1; k > i - 1; k--) {
                    info[k].tile.snapToSlot(info[k + 1]);
                    info[k].tile = null;
                }
                card.snapToSlot(info[i]);
                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                    Assets.tileSound.play();
                }
            }
        }
    }

    @Override
    public boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        System.out.println(card.slot);
        // The pointer that started the touch; touchDragged and touchUp act only for this pointer,
        // and touchUp sets it back to -1.
        card.dragPointer = pointer;

        // Current z-order saved on the card before toFront below changes it.
        card.zIndex = card.getZIndex();
        // Raw screen coordinates of that pointer, unprojected through the stage camera into world
        // units, the same space as slot and pile bounds.
        final Vector3 touchPoint = card.getStage().getCamera().unproject(new Vector3(Gdx.input.getX(card.dragPointer),
                Gdx.input.getY(card.dragPointer), 0));
        if (card.dragPointer == pointer) {
            // During DRAW only the top tile of the left pile or the stock pile can be picked up;
            // fromLeftPile and fromStock record which pile it came from for touchUp.
            if (card.game.player4.state == CardState.DRAW && card.game.leftPile.tiles.size() > 0 &&
                    card.game.leftPile.tiles.get(card.game.leftPile.tiles.size() - 1).equals(card)) {
                card.pickedUp = true;
                card.fromLeftPile = true;
            }
            if (card.game.player4.state == CardState.DRAW && card.game.stockPile.tiles.size() > 0 &&
                    card.game.stockPile.tiles.get(card.game.stockPile.tiles.size() - 1).equals(card)) {
                card.pickedUp = true;
                card.fromStock = true;
            }
            // A tile already in the player's deck can be lifted in any state, to rearrange the
            // rack.
            if (card.game.player4.tiles.contains(card)) {
                card.pickedUp = true;
                // discardable marks a rack tile picked up during DISCARD; only such a tile can be
                // dropped on the discard or stock pile.
                if (card.game.player4.state == CardState.DISCARD) {
                    card.discardable = true;
                }
            }
            // A lifted tile is centred on the touch and drawn about a third larger; height comes
            // from tileWidth and width from tileHeight, the same swap used when it lands on the
            // discard pile.
            if (card.pickedUp) {
                card.setPosition(touchPoint.x, touchPoint.y, Align.center);
                card.setHeight((GameConstants.tileWidth + GameConstants.tileWidth / 3));
                card.setWidth((GameConstants.tileHeight + GameConstants.tileHeight / 3));
                card.setOriginX(((GameConstants.tileHeight + GameConstants.tileHeight / 3) / 2));
                card.setOriginY(((GameConstants.tileWidth + GameConstants.tileWidth / 3) / 2));
            }
            // Rack tiles are also raised above the other actors; tiles from a pile are only
            // resized.
            if (card.game.player4.tiles.contains(card)) {
                card.setPosition(touchPoint.x, touchPoint.y, Align.center);
                card.setHeight((GameConstants.tileWidth + GameConstants.tileWidth / 3));
                card.setWidth((GameConstants.tileHeight + GameConstants.tileHeight / 3));
                card.setOriginX(((GameConstants.tileHeight + GameConstants.tileHeight / 3) / 2));
                card.setOriginY(((GameConstants.tileWidth + GameConstants.tileWidth / 3) / 2));
                card.toFront();
            }
        }

        return super.touchDown(event, x, y, pointer, button);
    }

    @Override
    public void touchDragged(final InputEvent event, final float x, final float y, final int pointer) {
        // Position is read from the saved pointer, not the event's local x and y, so the tile
        // follows the finger in world units.
        final Vector3 touchPoint = card.getStage().getCamera().unproject(new Vector3(Gdx.input.getX(card.dragPointer),
                Gdx.input.getY(card.dragPointer), 0));
        if (pointer == card.dragPointer) {
            if (card.pickedUp) {
                // Held 10 units above the touch point at the enlarged size and kept on top on each
                // move.
                card.setPosition(touchPoint.x, touchPoint.y + 10, Align.center);
                card.setHeight((GameConstants.tileWidth + GameConstants.tileWidth / 3));
                card.setWidth((GameConstants.tileHeight + GameConstants.tileHeight / 3));
                card.setOriginX(((GameConstants.tileHeight + GameConstants.tileHeight / 3) / 2));
                card.setOriginY(((GameConstants.tileWidth + GameConstants.tileWidth / 3) / 2));
                card.toFront();
            }
        }
        super.touchDragged(event, x, y, pointer);
    }

    @Override
    public void touchUp(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        final Vector3 touchPoint = card.getStage().getCamera().unproject(new Vector3(Gdx.input.getX(card.dragPointer),
                Gdx.input.getY(card.dragPointer), 0));
        if (pointer == card.dragPointer) {
            // card.bounds is refreshed to the tile's current rectangle and tested against the
            // discard pile; only a rack tile lifted during DISCARD can be dropped there.
            boolean dropOnDiscard = card.discardable && card.game.discardPile.getBounds().overlaps(card.bounds.set(card.getX(), card.getY(),
                    card.getWidth(), card.getHeight()));
            if (dropOnDiscard) {
                // Frees the rack slot before the tile leaves the deck.
                card.slot.tile = null;
                // Drawn at normal size on the pile, width tileHeight and height tileWidth.
                card.setBounds(card.game.discardPile.getBounds().getX(), card.game.discardPile.getBounds().getY(), GameConstants.tileHeight,
                        GameConstants.tileWidth);
                // A wild tile has its face state toggled; any other tile ends face up.
                if (card.matchesWild()) {
                    card.toggleFaceDown();
                } else {
                    if (card.faceDown) {
                        card.toggleFaceDown();
                    }
                }
                card.game.player4.tiles.remove(card);
                card.game.discardPile.tiles.add(card);
                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                    Assets.tileSound.play();
                }
                // Discarding ends the turn: the player's status is cycled first, then
                // GameRules.advanceDealer runs on the game.
                GameRules.cycleStatus(card.game.player4);
                GameRules.advanceDealer(card.game);
            } else if (card.pickedUp) {
                int rowStart = 0, rowEnd = 0;
                Slot hitSlot = null;
                Slot[] suitSlots = card.game.player4.slots;
                boolean rightHalf = false;
                boolean hit = false;
                int i = 0;
                // The touch point, not the tile's bounds, picks the slot, and the right half of
                // that slot is noted as in slideStack.
                for (; i < suitSlots.length; i++) {
                    Slot slot = suitSlots[i];
                    final Rectangle cardInfo = new Rectangle(slot.getX(), slot.getY(), slot.getWidth(), slot.getHeight());
                    boolean intersects = cardInfo.contains(touchPoint.x, touchPoint.y);
                    if (intersects) {
                        hitSlot = slot;
                        final Rectangle rightHalfBounds = new Rectangle(cardInfo.getX() + cardInfo.getWidth() / 2, cardInfo.getY(),
                                cardInfo.getWidth() / 2, cardInfo.getHeight());
                        rightHalf = rightHalfBounds.contains(touchPoint.x, touchPoint.y);
                        hit = true;
                        break;
                    }
                }
                // No slot under the touch: the tile eases back to lastBounds over 0.5.
                if (i == suitSlots.length) {
                    hit = false;
                    i = -1;
                }
                if (i == -1) {
                    card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                } else {
                    // A row counts as full only when all 13 of its slots hold a tile.
                    boolean firstRowFull = true;
                    boolean secondRowFull = true;
                    // Slots 0-12 are the first row and 13-25 the second; a full row cannot take
                    // another tile.
                    for (int k = 0; k < suitSlots.length; k++) {
                        Slot s = suitSlots[k];
                        if (k < 13) {
                            if (s.tile == null) {
                                firstRowFull = false;
                            }
                        }
                        if (k > 12) {
                            if (s.tile == null) {
                                secondRowFull = false;
                            }
                        }
                    }

                    if (i < 13) {
                        rowStart = 0;
                        rowEnd = 13;
                    } else if (i > 12) {
                        rowStart = 13;
                        rowEnd = 26;
                    }

                    // The card's old slot is emptied before placement so the gap scans below see
                    // it; the full-row cases put it back.
                    if (hit) {
                        if (card.slot != null) {
                            card.slot.tile = null;
                        }
                    }
                    // A full row sends the card back; a tile drawn from a pile has no slot, so
                    // hit turns false and it stays on its pile, as after a miss.
                    if (i < 13 && firstRowFull) {
                        hit = card.slot != null;
                        if (hit) {
                            card.slot.tile = (card);
                        }
                        card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                    } else if (i > 12 && secondRowFull) {
                        hit = card.slot != null;
                        if (hit) {
                            card.slot.tile = (card);
                        }
                        card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                    } else if (hit && hitSlot.tile == null) {
                        card.snapToSlot(hitSlot);
                        if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                            Assets.tileSound.play();
                        }
                    } else if (hit && hitSlot.tile != null) {
                        if (rightHalf) {
                            // Next slot in the same row is free: the card slides there; rowEnd > i
                            // + 1 keeps it in the row, so i = 12 with rowEnd 13 falls through.
                            // Slot, deck and card.slot are set by hand here instead of snapToSlot.
                            if (rowEnd > i + 1 && !(suitSlots[i + 1].tile != null)) {
                                card.moveTo(suitSlots[i + 1].getX(), suitSlots[i + 1].getY(), 0.2f);
                                if (!card.game.player4.tiles.contains(card)) {
                                    card.game.player4.tiles.add(card);
                                }
                                suitSlots[i + 1].tile = (card);
                                card.slot = suitSlots[i + 1];
                                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                    Assets.tileSound.play();
                                }
                            } else if (i == 25 || i == 0 || i == 12 || i == 13) {
                                slideStack(suitSlots, touchPoint);
                            } else if (i > 0 && suitSlots.length > i + 1 && suitSlots[i + 1].tile != null
                                    && suitSlots.length > i && suitSlots[i - 1].tile == null) {
                                hitSlot.tile.snapToSlot(suitSlots[i - 1]);
                                hitSlot.tile = null;
                                card.snapToSlot(hitSlot);
                                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                    Assets.tileSound.play();
                                }
                            } else if (i > 0 && suitSlots.length > i + 1 && suitSlots[i + 1].tile != null
                                    && suitSlots.length > i && suitSlots[i - 1].tile != null) {
                                boolean gapRight = false, gapLeft = false;
                                Slot[] mainStack = GameRules.neighborsAt(suitSlots, i);
                                int j = 0;
                                for (; j < mainStack.length; j++) {
                                    Slot slot = mainStack[j];
                                    if (slot == hitSlot) break;
                                }
                                if (j == mainStack.length) {
                                    j = 0;
                                }
                                for (int k = i; k < rowEnd; k++) {
                                    if (suitSlots[k].tile == null) {
                                        gapRight = true;
                                        break;
                                    }
                                }
                                for (int k = i; k >= rowStart; k--) {
                                    if (suitSlots[k].tile == null) {
                                        gapLeft = true;
                                        break;
                                    }
                                }
                                // Left wins if it is the only gap, or if a left gap exists and
                                // more group tiles lie right of the hit slot (length - (j + 1))
                                // than left of it (j), so the smaller side moves. Example: length
                                // 5, j = 1: 3 > 1, so the tiles at i - 1 and i move left.
                                if ((gapLeft && !gapRight) || ((mainStack.length - (j + 1)) > j
                                        && gapLeft)) {
                                    for (int k = 0; k < j + 1; k++) {
                                        suitSlots[i - j + k].tile.snapToSlot(suitSlots[i - j - 1 + k]);
                                        suitSlots[i - j + k].tile = null;
                                    }
                                    card.snapToSlot(hitSlot);
                                    if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                        Assets.tileSound.play();
                                    }
                                } else if ((gapRight && !gapLeft) || ((mainStack.length - (j + 1)) <= j
                                        && gapRight)) {
                                    for (int k = mainStack.length - (j + 1) + i; k > i; k--) {
                                        suitSlots[k].tile.snapToSlot(suitSlots[k + 1]);
                                        suitSlots[k].tile = null;
                                    }
                                    card.snapToSlot(suitSlots[i + 1]);
                                    if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                        Assets.tileSound.play();
                                    }
                                }
                            } else {
                                card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                            }
                        } else if (!rightHalf) {
                            // Previous slot in the same row is free (rowStart < i): the card
                            // slides into it, with slot and deck set by hand.
                            if (suitSlots.length > i && rowStart < i && !(suitSlots[i - 1].tile != null)) {
                                card.moveTo(suitSlots[i - 1].getX(), suitSlots[i - 1].getY(), 0.2f);
                                if (!card.game.player4.tiles.contains(card)) {
                                    card.game.player4.tiles.add(card);
                                }
                                suitSlots[i - 1].tile = (card);
                                card.slot = suitSlots[i - 1];
                                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                    Assets.tileSound.play();
                                }
                            } else if (i == 25 || i == 0 || i == 12 || i == 13) {
                                slideStack(suitSlots, touchPoint);
                            } else if (i > 0 && suitSlots[i - 1].tile != null && i != 12 && suitSlots.length > i + 1
                                    && !(suitSlots[i + 1].tile != null)) {
                                hitSlot.tile.snapToSlot(suitSlots[i + 1]);
                                hitSlot.tile = null;
                                card.snapToSlot(hitSlot);
                                if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                    Assets.tileSound.play();
                                }
                            } else if (i > 0 && suitSlots.length > i + 1 && suitSlots.length > i
                                    && suitSlots[i - 1].tile != null) {
                                boolean gapRight = false, gapLeft = false;
                                Slot[] mainStack = GameRules.neighborsAt(suitSlots, i);
                                int j = 0;
                                for (; j < mainStack.length; j++) {
                                    Slot slot = mainStack[j];
                                    if (slot == hitSlot) break;
                                }
                                if (j == mainStack.length) {
                                    j = 0;
                                }
                                for (int k = i; k < rowEnd; k++) {
                                    if (suitSlots[k].tile == null) {
                                        gapRight = true;
                                        break;
                                    }
                                }
                                for (int k = i; k >= rowStart; k--) {
                                    if (suitSlots[k].tile == null) {
                                        gapLeft = true;
                                        break;
                                    }
                                }
                                if ((gapLeft && !gapRight) || ((mainStack.length - (j + 1)) > j
                                        && gapLeft)) {
                                    // Left shift moves only the j tiles left of the hit slot, and
                                    // the card takes slot i - 1.
                                    for (int k = 0; k < j; k++) {
                                        suitSlots[i - j + k].tile.snapToSlot(suitSlots[i - j - 1 + k]);
                                        suitSlots[i - j + k].tile = null;
                                    }
                                    card.snapToSlot(suitSlots[i - 1]);
                                    if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                        Assets.tileSound.play();
                                    }
                                } else if ((gapRight && !gapLeft) || ((mainStack.length - (j + 1)) <= j
                                        && gapRight)) {
                                    // Right shift moves the hit tile and those after it, last
                                    // first, so the card takes slot i itself. Example: length 4, j
                                    // = 1, i = 5: slots 7, 6, 5 go to 8, 7, 6.
                                    for (int k = mainStack.length - j + i - 1; k > i - 1; k--) {
                                        suitSlots[k].tile.snapToSlot(suitSlots[k + 1]);
                                        suitSlots[k].tile = null;
                                    }
                                    card.snapToSlot(suitSlots[i]);
                                    if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                                        Assets.tileSound.play();
                                    }
                                }
                            } else if (i == 25 || i == 0) {
                                slideStack(suitSlots, touchPoint);
                            } else {
                                card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                            }
                        }
                    } else if (!hit) {
                        card.moveTo(card.lastBounds.x, card.lastBounds.y, 0.5f);
                    }

                    // Any other drop that touched a rack slot, even one that returns the card,
                    // keeps the card in the player's deck.
                    if (hit && !card.game.player4.tiles.contains(card)) {
                        card.game.player4.tiles.add(card);
                    }
                }

                // A tile lifted from a pile counts as drawn only if it ended in the deck; a tile
                // that went back leaves the pile and the player's status unchanged.
                final boolean inRack = card.game.player4.tiles.contains(card);
                // Drawing from the left pile removes the tile from it and cycles the player's
                // status.
                if (card.fromLeftPile && inRack) {
                    card.game.leftPile.tiles.remove(card);
                    if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                        Assets.tileSound.play();
                    }
                    GameRules.cycleStatus(card.game.player4);
                } else {
                    // A stock tile is also turned over unless it matches the wild, then the status
                    // cycles as for the left pile.
                    if (card.fromStock && inRack) {
                        card.game.stockPile.tiles.remove(card);
                        if (card.game.game.preferences.getBoolean("isSoundOpen")) {
                            Assets.tileSound.play();
                        }
                        if (!card.matchesWild()) {
                            card.toggleFaceDown();
                        }
                        GameRules.cycleStatus(card.game.player4);
                    }
                }
            }

            // Dropping a tile on the stock pile finishes the hand if the rest forms a winning hand.
            if (card.discardable && card.game.stockPile.getBounds().contains(touchPoint.x, touchPoint.y)) {
                // index remembers where the tile sat so it can go back if the hand does not win;
                // it stays 0 if no slot held the tile.
                int index = 0;
                Slot[] suitSlots = card.game.player4.slots;
                // The tile's slot is emptied first so isWinningHand judges only the tiles left on
                // the rack.
                for (int i = 0; i < suitSlots.length; i++) {
                    Slot slot = suitSlots[i];
                    if (slot.tile != null) {
                        if (slot.tile.equals(card)) {
                            suitSlots[i].tile = null;
                            index = i;
                        }
                    }
                }
                if (GameRules.isWinningHand(suitSlots)) {
                    // Score: 2, or 4 when the finishing tile matches the wild, doubled for a Black
                    // or Red wild suit; a wild tile with a Red wild suit scores 8.
                    int score = 2;
                    if (card.matchesWild()) {
                        score = 4;
                    }
                    if (GameRules.wildSuit == CardColor.Black
                            || GameRules.wildSuit == CardColor.Red) {
                        score = score * 2;
                    }
                    // The game is marked finished and the score added to the stored "point" total,
                    // flushed at once so it persists.
                    card.game.finished = true;
                    card.game.game.preferences.putInteger("point",
                            card.game.game.preferences.getInteger("point") + score);
                    card.game.game.preferences.flush();
                    // Every stage actor but the win dialog and its clear button stops taking
                    // touches.
                    for (final Actor actor : card.game.stage.getActors()) {
                        if (actor != card.game.winDialog && actor != card.game.winDialog.clearButton) {
                            actor.setTouchable(Touchable.disabled);
                        }
                    }

                    card.game.winDialog.score = score;
                    card.game.winDialog.setVisible(true);
                    card.game.winDialog.toFront();

                    card.game.winDialog.showing = true;

                    if (card.game.winDialog.gameScreen.game.preferences.getBoolean("isSoundOpen")) {
                        Assets.winSound.play();
                    }

                    card.game.winDialog.gameScreen.game.updateAds(false);

                    card.game.winDialog.clearButton.setVisible(true);
                    // The clear button gets its listener and joins the stage only when it is not
                    // already on it, so repeated wins do not stack listeners.
                    if (!card.game.winDialog.gameScreen.stage.getActors().contains(card.game.winDialog.clearButton, true)) {
                        card.game.winDialog.clearButton.addListener(new WinDialogListener(card.game.winDialog));
                        card.game.winDialog.gameScreen.stage.addActor(card.game.winDialog.clearButton);
                    }
                } else {
                    // Not a win: the tile goes back into the slot it came from.
                    suitSlots[index].tile = card;
                }
            }
        }

        // Reset after every touchUp, whatever the outcome, so the next touchDown starts clean; a
        // dragPointer of -1 matches no pointer.
        card.pickedUp = false;
        card.discardable = false;
        card.fromLeftPile = false;
        card.fromStock = false;

        card.dragPointer = -1;
        super.touchUp(event, x, y, pointer, button);
    }
}
