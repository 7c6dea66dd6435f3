/*
 * Drives four-seat table games as a player would: each test builds a fresh ChooseScreen on the
 * shared TestGame, sets seat states and the static GameRules turn and wild directly, lays out
 * tiles with the helpers, then drags and taps through the input multiplexer and steps fixed frames
 * before asserting piles, slots, seat states and panels. Because GameRules is static and the game
 * is shared, each test sets the fields it relies on and the AfterEach hook clears screen and
 * processors.
 */
package com.zendaro.object.board;

import static com.zendaro.object.board.CardColor.Black;
import static com.zendaro.object.board.CardColor.Blue;
import static com.zendaro.object.board.CardColor.Red;
import static com.zendaro.object.board.CardColor.Yellow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.zendaro.TestGame;
import com.zendaro.game.MainGame;
import com.zendaro.object.panel.ClearButton;
import com.zendaro.object.panel.OptionButton;
import com.zendaro.screen.ChooseScreen;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The jobs of the four-seat table, driven through the stage as a player would. */
class TableJobsTest {
    /**
     * Set by table(), which every test reaches directly or through open(), so the AfterEach hook
     * always has a game.
     */
    private MainGame game;

    /**
     * Leaves no screen and no input processor, so the next test's showMenu() shows the menu
     * afresh (re-showing a shown menu would hide it first and stop its music).
     */
    @AfterEach
    void leaveTheTable() {
        // One test sets loggedIn to true; resetting it keeps later tests logged out.
        game.loggedIn = false;
        game.inputMultiplexer.clear();
        game.setScreen(null);
    }

    /** Builds a table as the menu's Play button does, with the deal as it comes. */
    private ChooseScreen table() {
        game = TestGame.start();
        TestGame.showMenu();
        // Drops the processor the menu registered, so the table's own is the only one receiving
        // the test's drags and taps.
        game.inputMultiplexer.clear();
        ChooseScreen table = new ChooseScreen(game);
        game.setScreen(table);
        return table;
    }

    /** A table where it is the player's turn to discard, with a Blue 12 wild, past its fade-in. */
    private ChooseScreen open() {
        ChooseScreen table = table();
        // dealer names the seat whose turn it is; 4 with player4 in DISCARD makes it the player's
        // turn to give up a tile.
        GameRules.dealer = 4;
        GameRules.wildRank = 12;
        GameRules.wildSuit = Blue;
        table.player4.state = CardState.DISCARD;
        TestGame.frames(25);
        return table;
    }

    private static Card card(ChooseScreen table, int rank, CardColor color) {
        Card card = new Card(rank, color);
        // Made by hand rather than dealt, so the card is wired to the table and put on the stage
        // here.
        card.game = table;
        table.stage.addActor(card);
        card.setVisible(true);
        return card;
    }

    /** Empties a seat's hand and slots and takes its old tiles off the stage. */
    private static void clear(PlayerBoard board) {
        // Tiles come off the stage too, so old ones are neither drawn nor hit by a drag.
        for (Card card : board.tiles) {
            card.remove();
        }
        board.tiles.clear();
        for (Slot slot : board.slots) {
            slot.tile = null;
        }
    }

    private static Card put(ChooseScreen table, PlayerBoard board, int slot, int rank, CardColor color) {
        Card card = card(table, rank, color);
        // A placed tile is visible only when the seat's flipped flag is set.
        card.setVisible(board.flipped);
        board.addTile(card);
        // Fails the test at once if the tile could not be placed in that slot.
        assertTrue(board.placeTile(card, slot));
        return card;
    }

    private static Card top(Pile pile) {
        return pile.tiles.get(pile.tiles.size() - 1);
    }

    /** Drags the card from its centre to the given world point. */
    private static void drag(Card card, float x, float y) {
        // The +20 and +30 offsets point at the middle of a 40 by 60 tile; cx and cy use the same
        // offsets for slots.
        TestGame.dragTo(card.getX() + 20, card.getY() + 30, x, y);
    }

    private static float cx(Slot slot) {
        return slot.getX() + 20;
    }

    private static float cy(Slot slot) {
        return slot.getY() + 30;
    }

    private static String label(PlayerBoard board) throws ReflectiveOperationException {
        // label is private, so reflection reads the name the seat shows.
        Field field = PlayerBoard.class.getDeclaredField("label");
        field.setAccessible(true);
        return (String) field.get(board);
    }

    /** Four valid groups of 14 tiles in the player's rack, and a lone Yellow 1 in slot 25. */
    private static Card winningRack(ChooseScreen table) {
        // Slots 4, 8 and 12 stay empty to split the groups: Red 1-4, Black 5-7, Yellow 9-11 and
        // four 13s in slots 13-16 make 4+3+3+4 = 14 tiles, and the returned Yellow 1 is the
        // fifteenth.
        PlayerBoard me = table.player4;
        clear(me);
        for (int r = 1; r <= 4; r++) {
            put(table, me, r - 1, r, Red);
        }
        for (int r = 5; r <= 7; r++) {
            put(table, me, r, r, Black);
        }
        for (int r = 9; r <= 11; r++) {
            put(table, me, r, r, Yellow);
        }
        CardColor[] colors = {Red, Blue, Yellow, Black};
        for (int k = 0; k < 4; k++) {
            put(table, me, 13 + k, 13, colors[k]);
        }
        return put(table, me, 25, 1, Yellow);
    }

    /** Player finishes: the lone tile of a winning rack dropped on the stock. */
    private ChooseScreen playerWins() {
        ChooseScreen table = open();
        // Zeroing the saved score lets the points after the win be asserted exactly.
        game.preferences.putInteger("point", 0).flush();
        drag(winningRack(table), 420, 270);
        return table;
    }

    /** Seat 1 holds a run of four and a run of three and has to discard. */
    private ChooseScreen seatOneWins() {
        ChooseScreen table = open();
        clear(table.player1);
        for (int r = 1; r <= 4; r++) {
            put(table, table.player1, r - 1, r, Red);
        }
        for (int r = 5; r <= 7; r++) {
            put(table, table.player1, r, r, Black);
        }
        // Seven tiles in two runs, the turn handed to seat 1, and two seconds for it to act.
        GameRules.dealer = 1;
        table.player1.state = CardState.DISCARD;
        TestGame.seconds(2);
        return table;
    }

    @Test
    void dealNamesTheSeatsShowsTheIndicatorAndSplitsTheTiles() throws ReflectiveOperationException {
        TestGame.start();
        // Counted after start(), so only the deal itself is measured.
        int textures = Texture.getNumManagedTextures();
        ChooseScreen table = table();
        assertEquals(textures, Texture.getNumManagedTextures(), "the deal's tiles load no texture");
        // Seat labels must come from the comma-separated name.txt list and be four different
        // names.
        List<String> names = Arrays.asList(Gdx.files.internal("name.txt").readString("UTF-8").split(","));
        Set<String> labels = new HashSet<>();
        for (PlayerBoard seat : new PlayerBoard[] {table.player1, table.player2, table.player3, table.player4}) {
            assertTrue(names.contains(label(seat)), label(seat));
            labels.add(label(seat));
            // The seat whose turn it is holds one extra tile to discard.
            assertEquals(seat.side == GameRules.dealer ? 15 : 14, seat.tiles.size(), "seat " + seat.side);
        }
        assertEquals(4, labels.size());

        Card indicator = null;
        for (Actor actor : table.stage.getActors()) {
            if (actor instanceof Card && actor.getX() == 350 && actor.getY() == 240) {
                indicator = (Card) actor;
            }
        }
        assertNotNull(indicator);
        assertEquals(GameRules.prevRank, indicator.rank);
        assertSame(GameRules.wildSuit, indicator.kind);
        assertTrue(indicator.isVisible() && !indicator.faceDown);

        // 57 tiles are dealt, 15 to one seat and 14 to each of the other three, out of 105.
        assertEquals(105 - 57, table.stockPile.tiles.size());
        for (Card card : table.stockPile.tiles) {
            assertTrue(card.faceDown);
        }
        int placed = 0;
        for (Slot slot : table.player4.slots) {
            if (slot.tile != null) {
                placed++;
                assertTrue(table.player4.tiles.contains(slot.tile));
                assertSame(slot, slot.tile.slot);
            }
        }
        // Every dealt tile sits in a slot whose back-reference points at it, and the counts match.
        assertEquals(table.player4.tiles.size(), placed);
        assertTrue(table.player4.slots[0].tile != null || table.player4.slots[25].tile != null);
    }

    @Test
    void drawTakesTheTopTileOfTheStockOrTheLeftPileIntoTheRackOnlyWhileDrawing() {
        ChooseScreen table = open();
        PlayerBoard me = table.player4;
        clear(me);
        put(table, me, 0, 3, Red);
        Slot[] slots = me.slots;
        Card stockTop = top(table.stockPile);
        int stock = table.stockPile.tiles.size();

        // an idle stock draws itself dimmed and hands the batch on at full alpha
        float[] alpha = new float[1];
        // The probe goes right after the stock in the root, so it draws next and sees the batch
        // colour the stock left.
        Actor probe = new Actor() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                alpha[0] = batch.getColor().a;
            }
        };
        table.stage.getRoot().addActorAfter(table.stockPile, probe);
        TestGame.frames(1);
        probe.remove();
        assertFalse(table.stockPile.highlighted);
        assertEquals(1f, alpha[0]);

        // In DISCARD a drag from the stock is refused: the tile stays on top, slot 5 stays empty
        // and the state is unchanged.
        drag(stockTop, cx(slots[5]), cy(slots[5]));
        assertSame(stockTop, top(table.stockPile));
        assertFalse(me.tiles.contains(stockTop));
        assertNull(slots[5].tile);
        assertEquals(CardState.DISCARD, me.state);

        me.state = CardState.DRAW;
        // One frame lets both draw piles update their highlight for DRAW.
        TestGame.frames(1);
        assertTrue(table.leftPile.highlighted && table.stockPile.highlighted);
        drag(stockTop, cx(slots[5]), cy(slots[5]));
        assertTrue(me.tiles.contains(stockTop));
        assertFalse(table.stockPile.tiles.contains(stockTop));
        // A successful draw moves the top tile into the dropped slot, shrinks the stock by one and
        // switches the seat to DISCARD.
        assertEquals(stock - 1, table.stockPile.tiles.size());
        assertSame(stockTop, slots[5].tile);
        assertSame(slots[5], stockTop.slot);
        assertEquals(CardState.DISCARD, me.state);

        Card left = card(table, 9, Yellow);
        // The left pile holds only this tile, so taking it must leave the pile empty.
        table.leftPile.addTile(left);
        me.state = CardState.DRAW;
        drag(left, cx(slots[7]), cy(slots[7]));
        assertTrue(me.tiles.contains(left));
        assertTrue(table.leftPile.tiles.isEmpty());
        assertSame(left, slots[7].tile);
        assertEquals(CardState.DISCARD, me.state);
    }

    @Test
    void rearrangeMovesRackTilesBetweenSlotsAndShiftsAFullRun() {
        ChooseScreen table = open();
        PlayerBoard me = table.player4;
        Slot[] slots = me.slots;
        clear(me);
        Card[] run = new Card[6];
        for (int k = 0; k < 6; k++) {
            run[k] = put(table, me, k, k + 1, Red);
        }
        // Black 9, Black 10, Yellow 11 and Blue 5 sit apart in slots 13, 15, 17 and 22.
        Card a = put(table, me, 13, 9, Black);
        Card b = put(table, me, 15, 10, Black);
        Card c = put(table, me, 17, 11, Yellow);
        Card d = put(table, me, 22, 5, Blue);

        // onto an empty slot
        drag(a, cx(slots[20]), cy(slots[20]));
        // Forty frames let the tile's move to its slot finish before positions are compared.
        TestGame.frames(40);
        assertSame(a, slots[20].tile);
        assertSame(slots[20], a.slot);
        assertNull(slots[13].tile);
        assertEquals(slots[20].getX(), a.getX());
        assertEquals(slots[20].getY(), a.getY());

        // onto the right half of an occupied slot whose next slot is empty
        drag(b, slots[20].getX() + 30, cy(slots[20]));
        TestGame.frames(40);
        // x+30 is right of the middle of a 40-wide slot; with 20 taken and 21 free, b goes to 21
        // and a stays.
        assertSame(a, slots[20].tile);
        assertSame(b, slots[21].tile);
        assertSame(slots[21], b.slot);
        assertNull(slots[15].tile);
        assertEquals(slots[21].getX(), b.getX());

        // onto the right half of slot 3 in the run 0-5: the only gap is to the right, so the
        // tiles after slot 3 move one slot right and the tile takes slot 4
        drag(c, slots[3].getX() + 30, cy(slots[3]));
        TestGame.frames(40);
        // Slots 0-3 keep Red 1-4, c takes 4, and Red 5 and Red 6 move to slots 5 and 6 in both
        // link and position.
        for (int k = 0; k < 4; k++) {
            assertSame(run[k], slots[k].tile);
        }
        assertSame(c, slots[4].tile);
        assertSame(run[4], slots[5].tile);
        assertSame(run[5], slots[6].tile);
        assertSame(slots[6], run[5].slot);
        assertEquals(slots[6].getX(), run[5].getX());
        assertNull(slots[17].tile);

        // far from the rack: back to its slot
        drag(d, 400, 400);
        TestGame.frames(40);
        assertSame(d, slots[22].tile);
        assertSame(slots[22], d.slot);
        assertEquals(slots[22].getX(), d.getX());
        assertEquals(slots[22].getY(), d.getY());
    }

    @Test
    void aStockTileDroppedOnAFullRowStaysOnTheStockAndTheDrawGoesOn() {
        ChooseScreen table = open();
        PlayerBoard me = table.player4;
        clear(me);
        // Black 1-13 fill every slot of the first row, slots 0-12.
        for (int k = 0; k < 13; k++) {
            put(table, me, k, k + 1, Black);
        }
        Card stockTop = top(table.stockPile);
        float x = stockTop.getX(), y = stockTop.getY();
        me.state = CardState.DRAW;

        drag(stockTop, cx(me.slots[5]), cy(me.slots[5]));
        TestGame.frames(40);
        // The full row has no gap to shift into, so the draw is refused: the tile stays on the
        // stock in its old place with no slot, the seat stays in DRAW and slot 5 keeps Black 6.
        assertSame(stockTop, top(table.stockPile));
        assertFalse(me.tiles.contains(stockTop));
        assertNull(stockTop.slot);
        assertEquals(CardState.DRAW, me.state);
        assertEquals(6, me.slots[5].tile.rank);
        assertEquals(x, stockTop.getX());
        assertEquals(y, stockTop.getY());
    }

    @Test
    void aTileDroppedIntoARowWhoseOnlyGapIsItsFirstSlotShiftsTheRowIntoIt() {
        ChooseScreen table = open();
        PlayerBoard me = table.player4;
        Slot[] slots = me.slots;
        clear(me);
        // Red 1-12 fill slots 1-12, so the first row's only gap is slot 0.
        for (int k = 1; k < 13; k++) {
            put(table, me, k, k, Red);
        }
        Card moved = put(table, me, 20, 9, Blue);

        // right half of slot 6: tiles 1-6 move left and the tile takes slot 6
        drag(moved, slots[6].getX() + 30, cy(slots[6]));
        TestGame.frames(40);
        // Red 1-6 now sit in slots 0-5, the moved tile in 6, and Red 7 stays in slot 7.
        assertSame(moved, slots[6].tile);
        assertSame(slots[6], moved.slot);
        assertEquals(1, slots[0].tile.rank);
        assertEquals(6, slots[5].tile.rank);
        assertEquals(7, slots[7].tile.rank);
        assertEquals(slots[0].getX(), slots[0].tile.getX());

        clear(me);
        // Yellow 1-12 fill slots 14-25, leaving slot 13, the second row's first, as its only gap.
        for (int k = 14; k < 26; k++) {
            put(table, me, k, k - 13, Yellow);
        }
        moved = put(table, me, 5, 9, Blue);

        // left half of slot 19 in the second row: tiles 14-18 move left and the tile takes 18
        drag(moved, slots[19].getX() + 10, cy(slots[19]));
        TestGame.frames(40);
        // x+10 is the left half of slot 19, so the tile goes before it: Yellow 1-5 move to 13-17,
        // the tile takes 18 and Yellow 6 stays in 19.
        assertSame(moved, slots[18].tile);
        assertEquals(1, slots[13].tile.rank);
        assertEquals(6, slots[19].tile.rank);
    }

    @Test
    void discardOnTheRightPilePassesTheTurnAndSeatOneTakesItAndDiscards() {
        ChooseScreen table = open();
        PlayerBoard me = table.player4;
        clear(me);
        put(table, me, 0, 2, Yellow);
        Card eight = put(table, me, 2, 8, Red);
        PlayerBoard one = table.player1;
        clear(one);
        // Seat 1 gets Red 5-7 in slots 0-2 plus single Black 1 and Yellow 10 at the end of its
        // rack.
        for (int r = 5; r <= 7; r++) {
            put(table, one, r - 5, r, Red);
        }
        put(table, one, 24, 1, Black);
        put(table, one, 25, 10, Yellow);
        int stock = table.stockPile.tiles.size();

        // (678, 230) is the middle of a tile at (658, 200), the pile the player discards onto.
        drag(eight, 658 + 20, 200 + 30);
        assertTrue(table.discardPile.tiles.contains(eight));
        assertFalse(me.tiles.contains(eight));
        assertNull(me.slots[2].tile);
        assertEquals(CardState.IDLE, me.state);
        // The discard ends the player's turn: the seat goes IDLE and seat 1 moves to DRAW.
        assertEquals(1, GameRules.dealer);
        assertEquals(CardState.DRAW, one.state);

        // Red 8 extends seat 1's run 5-7, so it takes it from the pile, then gives up a single.
        TestGame.seconds(3.5f);
        assertTrue(one.tiles.contains(eight));
        assertTrue(table.discardPile.tiles.isEmpty());
        // An unchanged stock means seat 1 drew from the discard pile; taking Red 8 gives it 6
        // tiles, and one discard leaves 5.
        assertEquals(stock, table.stockPile.tiles.size());
        assertEquals(1, table.topRightPile.tiles.size());
        assertEquals(5, one.tiles.size());
        assertFalse(one.tiles.contains(top(table.topRightPile)));
        // Its discard lands on the top-right pile and the turn moves to seat 2.
        assertEquals(2, GameRules.dealer);
        assertEquals(CardState.IDLE, one.state);
        assertEquals(CardState.DRAW, table.player2.state);
    }

    @Test
    void finishingOnTheStockScoresShowsTheDialogAndItsButtonRestartsOrLeaves() {
        ChooseScreen table = open();
        game.preferences.putInteger("point", 0).flush();
        Card extra = winningRack(table);
        Slot[] slots = table.player4.slots;

        // Red 4 off the rack leaves the lone Yellow 1: no win, the tile goes back.
        Card four = slots[3].tile;
        drag(four, 420, 270);
        TestGame.frames(40);
        // The refused finish puts Red 4 back in slot 3 and changes neither dialog, finished flag
        // nor score.
        assertSame(four, slots[3].tile);
        assertEquals(slots[3].getX(), four.getX());
        assertFalse(table.winDialog.isVisible());
        assertFalse(table.finished);
        assertEquals(0, game.preferences.getInteger("point"));

        drag(extra, 420, 270);
        // Dropping the lone Yellow 1 finishes: the dialog shows 2 points and the same 2 are saved.
        assertTrue(table.winDialog.isVisible() && table.winDialog.showing);
        assertEquals(2, table.winDialog.score);
        assertEquals(2, game.preferences.getInteger("point"));
        assertTrue(table.finished);

        ClearButton clear = table.winDialog.clearButton;
        // A tap on the clear button's right quarter deals a new table and hides this dialog.
        TestGame.tap(clear.getX() + clear.getWidth() * 3 / 4, clear.getY() + 35);
        assertInstanceOf(ChooseScreen.class, game.getScreen());
        assertNotSame(table, game.getScreen());
        assertFalse(table.winDialog.isVisible());

        ChooseScreen other = playerWins();
        assertEquals(2, game.preferences.getInteger("point"));
        // With loggedIn and the exit handler enabled, the left quarter leads back to the menu two
        // frames later and turns the handler off.
        game.loggedIn = true;
        game.exitHandlerEnabled = true;
        clear = other.winDialog.clearButton;
        TestGame.tap(clear.getX() + clear.getWidth() / 4, clear.getY() + 35);
        assertSame(other, game.getScreen());
        TestGame.frames(2);
        assertSame(game.menuScreen, game.getScreen());
        assertFalse(game.exitHandlerEnabled);
    }

    @Test
    void aComputerSeatWithAllGroupsLaysDownAndTheWinPanelLeavesOrRestarts()
            throws ReflectiveOperationException {
        ChooseScreen table = seatOneWins();
        // The panel names seat 1 as winner and shows that seat's own slot array.
        assertTrue(table.winPanel.isVisible() && table.winPanel.active);
        assertTrue(table.finished);
        assertEquals(label(table.player1), table.winPanel.winner);
        assertSame(table.player1.slots, table.winPanel.tiles);
        // Seven tiles were placed; six remain after seat 1's turn.
        assertEquals(6, table.player1.tiles.size());

        OptionButton option = table.winPanel.optionButton;
        // The option button's left quarter leads to the menu after two frames; its right quarter,
        // below, deals a new table.
        TestGame.tap(option.getX() + option.getWidth() / 4, option.getY() + 35);
        TestGame.frames(2);
        assertSame(game.menuScreen, game.getScreen());

        ChooseScreen other = seatOneWins();
        option = other.winPanel.optionButton;
        TestGame.tap(option.getX() + option.getWidth() * 3 / 4, option.getY() + 35);
        assertInstanceOf(ChooseScreen.class, game.getScreen());
        assertNotSame(other, game.getScreen());
        assertFalse(other.winPanel.isVisible());
    }

    @Test
    void anEmptyStockOffersToContinueWithThePilesOrToLeave() {
        ChooseScreen table = open();
        table.stockPile.tiles.clear();
        Pile[] piles = {table.leftPile, table.topLeftPile, table.discardPile, table.topRightPile};
        int onPiles = 0;
        // The four piles get 1, 2, 3 and 4 tiles, 10 in all.
        for (int p = 0; p < 4; p++) {
            for (int k = 0; k <= p; k++) {
                piles[p].addTile(card(table, 2 + p + k, Yellow));
                onPiles++;
            }
        }
        // Handing the turn to seat 1 with no stock opens the continue panel within 1.5 s.
        GameRules.dealer = 1;
        TestGame.seconds(1.5f);
        assertTrue(table.continuePanel.active && table.continuePanel.isVisible());
        assertTrue(table.finished);

        TestGame.tap(table.continuePanel.okButton.getX() + 30, table.continuePanel.okButton.getY() + 30);
        // OK gathers all 10 pile tiles into the stock, each still on the table's stage.
        assertEquals(onPiles, table.stockPile.tiles.size());
        for (Card card : table.stockPile.tiles) {
            assertSame(table.stage, card.getStage());
        }
        assertFalse(table.continuePanel.active || table.continuePanel.isVisible());
        assertFalse(table.finished);

        ChooseScreen other = open();
        other.stockPile.tiles.clear();
        GameRules.dealer = 1;
        TestGame.seconds(1.5f);
        assertTrue(other.continuePanel.active);
        // The same panel's exit button leaves to the menu instead.
        TestGame.tap(other.continuePanel.exitButton.getX() + 30, other.continuePanel.exitButton.getY() + 30);
        assertSame(game.menuScreen, game.getScreen());
    }

    @Test
    void theExitButtonAsksBeforeLeavingAndItsCloseButtonResumesPlay() {
        ChooseScreen table = open();
        // (766, 449) hits the button whose corner is 54 left of and 56 below the screen's
        // top-right corner.
        TestGame.tap(800 - 54 + 20, 480 - 56 + 25);
        assertTrue(table.menuPanel.active && table.menuPanel.isVisible());
        assertTrue(table.finished);
        // While the panel is open the table counts as finished and the stock takes no touches.
        assertEquals(Touchable.disabled, table.stockPile.getTouchable());

        TestGame.frames(10);
        // Here the panel's exit button closes it and play resumes on the same table.
        TestGame.tap(table.menuPanel.exitButton.getX() + 30, table.menuPanel.exitButton.getY() + 30);
        assertFalse(table.menuPanel.active || table.menuPanel.isVisible());
        assertFalse(table.finished);
        assertEquals(Touchable.enabled, table.stockPile.getTouchable());
        assertSame(table, game.getScreen());

        TestGame.frames(10);
        TestGame.tap(800 - 54 + 20, 480 - 56 + 25);
        assertTrue(table.menuPanel.active);
        TestGame.frames(2);
        // The panel's ok button leaves to the menu within three frames.
        TestGame.tap(table.menuPanel.okButton.getX() + 30, table.menuPanel.okButton.getY() + 30);
        TestGame.frames(3);
        assertSame(game.menuScreen, game.getScreen());
    }
}
