package com.zendaro.object.board;

/**
 * A seat's turn state, held in PlayerBoard.state: DRAW takes a tile, DISCARD gives one up, IDLE
 * waits for its turn; INITIAL is the state before the first turn.
 */
public final class CardState {
    public static final int INITIAL = 0;
    public static final int DRAW = 1;
    public static final int DISCARD = 2;
    public static final int IDLE = 3;
}
