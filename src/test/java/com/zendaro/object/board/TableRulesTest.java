/*
 * Checks the table rules (groups, winning racks, neighbouring tiles, turn states, the dealer seat,
 * tile grouping and hand sorting) against one ChooseScreen built once for the whole class. The
 * rules read the wild tile and the dealer from static fields of GameRules, so each test sets the
 * values it relies on before it checks anything. Racks are arrays of 26 slots of player1 that form
 * two rows, slots 0 to 12 and 13 to 25. A group never crosses from slot 12 to slot 13, even when
 * both slots hold a tile. The helpers only build cards, groups and racks. Every check goes through
 * the production methods.
 */
package com.zendaro.object.board;

import static com.zendaro.object.board.CardColor.Black;
import static com.zendaro.object.board.CardColor.Blue;
import static com.zendaro.object.board.CardColor.Jocker;
import static com.zendaro.object.board.CardColor.Red;
import static com.zendaro.object.board.CardColor.Yellow;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zendaro.TestGame;
import com.zendaro.assets.TileGroups;
import com.zendaro.game.MainGame;
import com.zendaro.screen.ChooseScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules of the table: valid groups, winning racks, rows, turn states, runs and sorting. */
class TableRulesTest {
    /**
     * Shared by every test. Tests change player1's state, tiles and slots on it, and the dealer
     * test sets the state of all four seats.
     */
    static ChooseScreen table;

    @BeforeAll
    static void buildTable() {
        MainGame game = TestGame.start();
        table = new ChooseScreen(game);
        // The table is not shown: it takes no input away from other tests.
        game.inputMultiplexer.removeProcessor(table.stage);
        game.inputMultiplexer.removeProcessor(table);
    }

    /**
     * Short builder so a group reads as a list of rank and colour pairs.
     */
    private static Card c(int rank, CardColor color) {
        return new Card(rank, color);
    }

    /**
     * Returns the varargs array itself, so a group can be written inline where a Card[] is
     * expected.
     */
    private static Card[] g(Card... cards) {
        return cards;
    }

    /** 26 empty slots of player1. */
    private static Slot[] rack() {
        // The tests treat these 26 slots as two rows: 0 to 12 and 13 to 25.
        Slot[] slots = new Slot[26];
        for (int i = 0; i < 26; i++) {
            slots[i] = new Slot(table.player1, i);
        }
        return slots;
    }

    /** Puts the cards in consecutive slots from index from. */
    private static Slot[] at(Slot[] slots, int from, Card... cards) {
        for (int i = 0; i < cards.length; i++) {
            // Overwrites whatever the slot held. from plus the card count must stay within 26, or
            // the array index throws.
            slots[from + i].tile = cards[i];
        }
        return slots;
    }

    private static int[] indexes(Slot[] slots) {
        // Turns a slot array into its indexes so that assertArrayEquals compares positions rather
        // than Slot objects.
        return Arrays.stream(slots).mapToInt(s -> s.index).toArray();
    }

    /** Wild = Blue 7. */
    private static void wildIsBlue7() {
        // These are static fields shared by all tests, and the sort test sets Yellow 9 instead, so
        // every test that depends on Blue 7 calls this first.
        GameRules.wildSuit = Blue;
        GameRules.wildRank = 7;
    }

    @Test
    void isValidGroupAcceptsAscendingRunsAndSetsOfDistinctColours() {
        wildIsBlue7();
        Card wild = c(7, Blue);
        assertTrue(GameRules.isValidGroup(g(c(3, Red), c(4, Red), c(5, Red))));
        assertFalse(GameRules.isValidGroup(g(c(5, Red), c(4, Red), c(3, Red))), "runs ascend in slot order");
        // Ranks wrap only from 13 to 1: 12, 13, 1 is a run.
        assertTrue(GameRules.isValidGroup(g(c(12, Red), c(13, Red), c(1, Red))), "13 then 1");
        assertTrue(GameRules.isValidGroup(g(c(13, Yellow), c(1, Yellow), c(2, Yellow))));
        assertFalse(GameRules.isValidGroup(g(c(3, Red), c(4, Red), c(5, Blue))), "a run keeps one colour");
        // a gap of one rank takes one wild, a gap of two takes two, leftover wilds extend the run
        assertTrue(GameRules.isValidGroup(g(c(3, Red), wild, c(5, Red))));
        // No wild is present, so the missing 4 fails the run.
        assertFalse(GameRules.isValidGroup(g(c(3, Red), c(5, Red), c(6, Red))));
        // Here c(7, Blue) is itself the wild, so this reads 3, wild, wild, 6: the two wilds fill 4
        // and 5.
        assertTrue(GameRules.isValidGroup(g(c(3, Red), wild, c(7, Blue), c(6, Red))));
        // The gap between 3 and 6 holds two ranks but only one wild fills it.
        assertFalse(GameRules.isValidGroup(g(c(3, Red), wild, c(6, Red))));
        // No gap is left, so the wild stands for the 5 after the 4.
        assertTrue(GameRules.isValidGroup(g(c(3, Red), c(4, Red), wild)));
        // same rank, every colour different
        assertTrue(GameRules.isValidGroup(g(c(5, Red), c(5, Blue), c(5, Black))));
        assertTrue(GameRules.isValidGroup(g(c(5, Red), c(5, Blue), c(5, Black), c(5, Yellow))));
        assertFalse(GameRules.isValidGroup(g(c(5, Red), c(5, Red), c(5, Blue))));
        assertFalse(GameRules.isValidGroup(g(c(5, Red), c(5, Blue), c(5, Blue))), "a colour twice after the first");
        // Mixed colours with mixed ranks form neither a run nor a set.
        assertFalse(GameRules.isValidGroup(g(c(3, Red), c(4, Blue), c(6, Black))));
        assertFalse(GameRules.isValidGroup(g(c(5, Red), c(5, Blue), c(6, Black))));
        // two wilds make a group with any one tile; wilds alone make none
        assertTrue(GameRules.isValidGroup(g(wild, c(7, Blue), c(2, Red))));
        assertFalse(GameRules.isValidGroup(g(wild, c(7, Blue))));
        // Null and empty input both give false without throwing.
        assertFalse(GameRules.isValidGroup(null));
        assertFalse(GameRules.isValidGroup(new Card[0]));
    }

    @Test
    void theJockerIsAPlainTileStandingInForTheWildsOwnTile() {
        wildIsBlue7();
        // A Jocker with rank 7 takes the place of the wild's own tile, Blue 7, and does not act as
        // a wild.
        Card jocker = c(7, Jocker);
        assertFalse(jocker.matchesWild());
        assertTrue(c(7, Blue).matchesWild());
        assertFalse(c(7, Red).matchesWild());
        assertFalse(c(6, Blue).matchesWild());
        assertTrue(jocker.matchesCard(c(7, Blue)));
        assertTrue(c(7, Blue).matchesCard(jocker));
        assertFalse(jocker.matchesCard(c(7, Red)));
        assertFalse(jocker.matchesCard(c(8, Blue)));
        assertTrue(GameRules.isValidGroup(g(c(6, Blue), jocker, c(8, Blue))), "Blue 6, (Blue 7), Blue 8");
        assertTrue(GameRules.isValidGroup(g(c(7, Red), jocker, c(7, Black))), "(Blue 7) in a set");
        assertFalse(GameRules.isValidGroup(g(c(3, Red), jocker, c(5, Red))), "not a free wild");
        assertFalse(GameRules.isValidGroup(g(jocker, c(8, Red), c(9, Red))), "blue, not any colour");
    }

    @Test
    void isWinningHandNeedsEveryGroupOfEachRowValidAndAtLeastThreeLong() {
        wildIsBlue7();
        // Only groups that are present are checked, so an empty rack has nothing that can fail.
        assertTrue(GameRules.isWinningHand(rack()), "no group fails");
        // 10-12 and 13-15 touch, but are two groups of two rows
        Slot[] slots = at(at(rack(), 10, c(3, Red), c(4, Red), c(5, Red)),
                13, c(6, Blue), c(6, Black), c(6, Yellow));
        assertTrue(GameRules.isWinningHand(slots));
        // Slots 20 to 22 in row 1 hold Red 3, the wild, Red 5.
        at(slots, 20, c(3, Red), c(7, Blue), c(5, Red));
        assertTrue(GameRules.isWinningHand(slots), "the wild fills the gap");
        // With slot 15 cleared, slots 13 and 14 still pass isValidGroup as a two-tile set. The
        // minimum length of three is therefore enforced by isWinningHand, not by isValidGroup.
        slots[15].tile = null;
        assertTrue(GameRules.isValidGroup(g(c(6, Blue), c(6, Black))));
        assertFalse(GameRules.isWinningHand(slots), "a group of two");
        slots[15].tile = c(7, Yellow);
        assertFalse(GameRules.isWinningHand(slots), "an invalid group");
        slots[15].tile = c(6, Black);
        assertFalse(GameRules.isWinningHand(slots), "Blue, Black, Black of one rank");
        slots[15].tile = c(6, Yellow);
        // Now Red 3, wild, Red 6: the ranks 4 and 5 are both missing.
        slots[22].tile = c(6, Red);
        assertFalse(GameRules.isWinningHand(slots), "one wild cannot fill a gap of two");
        // Leaves Red 3 alone in slot 20.
        slots[21].tile = null;
        slots[22].tile = null;
        assertFalse(GameRules.isWinningHand(slots), "a single tile");
        // 1,2 | 3 would be a run of three in one row
        assertFalse(GameRules.isWinningHand(at(rack(), 11, c(1, Red), c(2, Red), c(3, Red))));
    }

    @Test
    void neighborsAtReturnsTheOccupiedStretchAroundAnIndexWithinItsRow() {
        wildIsBlue7();
        // Layout: Red 1 to 3 in slots 2 to 4, Red 9 in slot 6, Red 4 to 6 in slots 10 to 12, Red 7
        // and 8 in slots 13 and 14.
        Slot[] slots = at(at(at(at(rack(), 2, c(1, Red), c(2, Red), c(3, Red)),
                6, c(9, Red)), 10, c(4, Red), c(5, Red), c(6, Red)), 13, c(7, Red), c(8, Red));
        assertArrayEquals(new int[] {2, 3, 4}, indexes(GameRules.neighborsAt(slots, 3)));
        assertArrayEquals(new int[] {2, 3, 4}, indexes(GameRules.neighborsAt(slots, 2)));
        assertArrayEquals(new int[] {2, 3, 4}, indexes(GameRules.neighborsAt(slots, 4)));
        // For an empty index the result is the stretch ending just to its left. The tile in slot 6
        // on the right is not included.
        assertArrayEquals(new int[] {2, 3, 4}, indexes(GameRules.neighborsAt(slots, 5)), "empty: left only");
        assertArrayEquals(new int[] {6}, indexes(GameRules.neighborsAt(slots, 6)));
        // Slot 8 and slot 7 to its left are both empty, so nothing is returned.
        assertArrayEquals(new int[0], indexes(GameRules.neighborsAt(slots, 8)));
        // The stretch stops at slot 12, the end of row 0, although slot 13 is occupied.
        assertArrayEquals(new int[] {10, 11, 12}, indexes(GameRules.neighborsAt(slots, 12)));
        assertArrayEquals(new int[] {10, 11, 12}, indexes(GameRules.neighborsAt(slots, 10)));
        assertArrayEquals(new int[] {13, 14}, indexes(GameRules.neighborsAt(slots, 13)));
        assertArrayEquals(new int[] {13, 14}, indexes(GameRules.neighborsAt(slots, 15)));
        at(slots, 25, c(10, Red));
        assertArrayEquals(new int[] {25}, indexes(GameRules.neighborsAt(slots, 25)));
        // An empty slot 0 has nothing to its left in its row.
        assertArrayEquals(new int[0], indexes(GameRules.neighborsAt(slots, 0)));
    }

    @Test
    void turnStatesCycleAndTheDealerSeatPassesOnWithItsStateSetToDraw() {
        PlayerBoard board = table.player1;
        // Starting from DRAW, each cycleStatus call moves one step: DRAW, DISCARD, IDLE, DRAW,
        // DISCARD.
        int[] expected = {CardState.DISCARD, CardState.IDLE, CardState.DRAW, CardState.DISCARD};
        board.state = CardState.DRAW;
        for (int state : expected) {
            GameRules.cycleStatus(board);
            assertEquals(state, board.state);
        }
        // INITIAL is outside the cycle and stays unchanged.
        board.state = CardState.INITIAL;
        GameRules.cycleStatus(board);
        assertEquals(CardState.INITIAL, board.state);

        PlayerBoard[] seats = {table.player1, table.player2, table.player3, table.player4};
        for (int dealer = 1; dealer <= 4; dealer++) {
            for (PlayerBoard seat : seats) {
                // Every seat is reset to IDLE so that the check below sees only what advanceDealer
                // changes.
                seat.state = CardState.IDLE;
            }
            GameRules.dealer = dealer;
            GameRules.advanceDealer(table);
            // Seats run from 1 to 4 and wrap around, for example dealer 4 is followed by seat 1.
            // Only the new dealer seat is set to DRAW.
            int next = dealer % 4 + 1;
            assertEquals(next, GameRules.dealer);
            for (PlayerBoard seat : seats) {
                assertEquals(seat.side == next ? CardState.DRAW : CardState.IDLE, seat.state,
                        "seat " + seat.side + " after dealer " + dealer);
            }
        }
    }

    @Test
    void tileGroupsSplitRacksAndRankLists() {
        // Red 1 to Red 7, so each tile's position in the output is easy to spot.
        Card[] t = new Card[7];
        for (int i = 0; i < t.length; i++) {
            t[i] = c(i + 1, Red);
        }
        List<Card[]> groups = TileGroups.splitTileGroups(
                at(at(at(at(rack(), 0, t[0], t[1]), 3, t[2]), 11, t[3], t[4], t[5]), 25, t[6]));
        assertEquals(5, groups.size());
        assertArrayEquals(g(t[0], t[1]), groups.get(0));
        assertArrayEquals(g(t[2]), groups.get(1));
        assertArrayEquals(g(t[3], t[4]), groups.get(2), "row 1 ends at slot 12");
        assertArrayEquals(g(t[5]), groups.get(3));
        assertArrayEquals(g(t[6]), groups.get(4));
        // An empty rack yields an empty list, not null.
        assertTrue(TileGroups.splitTileGroups(rack()).isEmpty());

        // 1, 2, 3 and 7, 8 come first. The second 2 and the lone 5 are left as one-tile runs,
        // whose order is not fixed.
        List<Integer[]> runs = TileGroups.findRuns(new Integer[] {1, 2, 2, 3, 5, 7, 8});
        assertEquals(4, runs.size());
        assertArrayEquals(new Integer[] {1, 2, 3}, runs.get(0));
        assertArrayEquals(new Integer[] {7, 8}, runs.get(1));
        // the two one-tile runs, in either order: 5, and the repeated 2
        List<Integer> singles = new ArrayList<>(List.of(runs.get(2)[0], runs.get(3)[0]));
        singles.sort(null);
        assertEquals(List.of(2, 5), singles);
        assertEquals(1, runs.get(2).length);
        assertEquals(1, runs.get(3).length);
        assertTrue(TileGroups.findRuns(new Integer[0]).isEmpty());

        // The run wraps from 13 to 1, so the whole input is one run of four.
        assertArrayEquals(new Integer[] {12, 13, 1, 2}, TileGroups.findLongestRun(new Integer[] {12, 13, 1, 2}));
        assertArrayEquals(new Integer[] {5, 6, 7}, TileGroups.findLongestRun(new Integer[] {1, 2, 5, 6, 7, 9}));
        assertArrayEquals(new Integer[] {1, 2}, TileGroups.findLongestRun(new Integer[] {1, 2, 5, 6}), "first wins a tie");
        // Only ascending steps extend a run: 3, 2, 1 gives three runs of one, and the first one
        // wins.
        assertArrayEquals(new Integer[] {3}, TileGroups.findLongestRun(new Integer[] {3, 2, 1}));
        // 13 after 1 does not continue the run, since only 13 to 1 wraps.
        assertArrayEquals(new Integer[] {1}, TileGroups.findLongestRun(new Integer[] {1, 13}));
        // Empty input gives an empty array, not null.
        assertArrayEquals(new Integer[0], TileGroups.findLongestRun(new Integer[0]));
    }

    @Test
    void sortHandLaysOutRunsThenSetsThenLeftoversFromTheEnd() {
        // The wild becomes Yellow 9, so the Blue 7 of earlier tests is a plain tile here.
        GameRules.wildSuit = Yellow;
        GameRules.wildRank = 9;
        PlayerBoard board = table.player1;
        Card r3 = c(3, Red), r4 = c(4, Red), r4b = c(4, Red), r5 = c(5, Red), k11 = c(11, Black);
        Card b1 = c(1, Blue), b2 = c(2, Blue), wild = c(9, Yellow);
        Card k8 = c(8, Black), b8 = c(8, Blue), y8 = c(8, Yellow);
        // Removes tiles left by other tests so the hand holds exactly these eleven.
        board.tiles.clear();
        for (Card card : g(k11, b8, k8, r4, y8, b2, wild, r5, b1, r4b, r3)) {
            board.addTile(card);
        }
        // red 3,4,5 is the longest run; blue 1,2 gets the wild; the second red 4 and black 11
        // are one-tile runs left over; the 8s are one-tile runs that form a set
        Card[] expected = new Card[26];
        // Row 0 gets Red 3 to 5 in slots 0 to 2, a gap at 3, Blue 1, 2 and the wild in 4 to 6, a
        // gap at 7, and the set of 8s in 8 to 10.
        System.arraycopy(g(r3, r4, r5, null, b1, b2, wild, null, k8, b8, y8), 0, expected, 0, 11);
        // Leftovers are placed from the last slot backwards: the second Red 4 goes to 25, then
        // Black 11 to 24.
        expected[25] = r4b;
        expected[24] = k11;
        // Two passes show that the sort gives the same layout again once it starts from a fresh
        // state.
        for (int pass = 0; pass < 2; pass++) {
            board.slots = new Slot[26];
            for (Card card : board.tiles) {
                // Each tile's grouped flag is cleared and the slots are rebuilt, so the second
                // pass starts like the first.
                card.grouped = false;
            }
            board.resetSlots();
            GameRules.sortHand(board);
            for (int i = 0; i < 26; i++) {
                assertSame(expected[i], board.slots[i].tile, "pass " + pass + ", slot " + i);
            }
            for (Card card : g(r3, r4, r5, b1, b2)) {
                // Each placed tile's slot field points to the very slot it sits in.
                assertSame(card.slot, board.slots[Arrays.asList(expected).indexOf(card)]);
            }
        }
        // Slot 12 stays empty, since the layout uses only slots 0 to 10 of row 0.
        assertNull(board.slots[12].tile);
        assertTrue(GameRules.isValidGroup(g(b1, b2, wild)));
    }
}
