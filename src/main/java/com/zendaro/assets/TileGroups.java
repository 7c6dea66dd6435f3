package com.zendaro.assets;

import com.zendaro.object.board.Card;
import com.zendaro.object.board.Slot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits a rack into its groups of tiles and rank lists into runs of consecutive ranks.
 */
public final class TileGroups {

    /**
     * Each run of occupied slots is one group, in slot order. Slots 0-12 and 13-25 are two rows,
     * so a group never crosses from one to the other.
     */
    public static List<Card[]> splitTileGroups(Slot[] slots) {
        List<Card[]> groups = new ArrayList<Card[]>();
        List<Card> group = new ArrayList<Card>();
        for (int i = 0; i < slots.length; i++) {
            if ((i == 13 || slots[i].tile == null) && !group.isEmpty()) {
                groups.add(group.toArray(new Card[group.size()]));
                group.clear();
            }
            if (slots[i].tile != null) {
                group.add(slots[i].tile);
            }
        }
        if (!group.isEmpty()) {
            groups.add(group.toArray(new Card[group.size()]));
        }
        return groups;
    }

    /**
     * Splits sorted ranks into runs of consecutive ranks, longest first. A repeated rank is left
     * for a later run, and a rank that joins nothing is a run of one. Example: 1,2,2,3,7 gives
     * 1,2,3 then 7 then 2.
     */
    public static List<Integer[]> findRuns(Integer[] ranks) {
        List<Integer[]> runs = new ArrayList<Integer[]>();
        List<Integer> rest = new ArrayList<Integer>(Arrays.asList(ranks));
        while (!rest.isEmpty()) {
            List<Integer> run = new ArrayList<Integer>();
            List<Integer> later = new ArrayList<Integer>();
            for (int rank : rest) {
                if (!run.isEmpty() && rank == run.get(run.size() - 1)) {
                    later.add(rank);
                    continue;
                }
                if (!run.isEmpty() && rank != run.get(run.size() - 1) + 1) {
                    runs.add(run.toArray(new Integer[run.size()]));
                    run = new ArrayList<Integer>();
                }
                run.add(rank);
            }
            runs.add(run.toArray(new Integer[run.size()]));
            rest = later;
        }
        runs.sort((a, b) -> b.length - a.length);
        return runs;
    }

    /**
     * The longest stretch of the ranks, in their given order, where each rank is one above the
     * one before it; 13 followed by 1 also counts. The first such stretch wins a tie.
     */
    public static Integer[] findLongestRun(Integer[] ranks) {
        int bestStart = 0, bestLength = 0, start = 0;
        for (int i = 0; i < ranks.length; i++) {
            if (i > 0 && ranks[i] != ranks[i - 1] + 1 && !(ranks[i - 1] == 13 && ranks[i] == 1)) {
                start = i;
            }
            if (i - start + 1 > bestLength) {
                bestStart = start;
                bestLength = i - start + 1;
            }
        }
        return Arrays.copyOfRange(ranks, bestStart, bestStart + bestLength);
    }
}
