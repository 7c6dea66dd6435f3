/*
 * Holds one round's shared state in static fields and applies the tile game's rules to it.
 * startRound must run first to pick the dealer, wild rank and wild suit and to create an empty
 * deck. buildDeck then fills and shuffles it, dealHand draws each board's hand from its front, and
 * revealDeck moves what is left to the stock pile. isWinningHand and isValidGroup judge tile sets
 * as single-color runs or same-rank groups, with wilds filling gaps, and sortHand lays a hand out
 * over two rows of 13 slots. advanceDealer and cycleStatus pass the turn between the four seats.
 */
package com.zendaro.object.board;

import com.zendaro.assets.GameConstants;
import com.zendaro.assets.TileGroups;
import com.zendaro.screen.ChooseScreen;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

public final class GameRules {

	/**
	 * dealer is a seat number from 1 to 4, compared against each board's side; every method here
	 * reads these fields as set by startRound.
	 */
	public static int dealer, prevRank, wildRank;
	public static CardColor wildSuit; 
	public static Card wildCard;
	/**
	 * Filled by buildDeck and drained from index 0 by dealHand and revealDeck.
	 */
	public static List<Card> deck;
	/**
	 * The color order is fixed by startRound, and buildDeck walks it by index, so buildDeck relies
	 * on startRound having filled it.
	 */
	private static CardColor[] suits = new CardColor[4];
	
	/**
	 * Must run before buildDeck, which reads wildSuit and prevRank and fills the deck created
	 * here. The dealer is 1..4 and starts in DISCARD, since it is dealt one extra tile.
	 * wildRank is 1..12; prevRank is one below it, wrapping 1 to 13.
	 */
	public static void startRound(ChooseScreen game){
		
		deck = new ArrayList<Card>();
		
		suits[0] = CardColor.Red;
		suits[1] = CardColor.Blue;
		suits[2] = CardColor.Black;
		suits[3] = CardColor.Yellow;
		
		Random gen = new Random();
		dealer = (gen.nextInt(4) + 1);
		// Only the board whose side equals the dealer changes state; the other three keep whatever
		// state they already had.
		if (game.player1.side == dealer) {
			game.player1.state = CardState.DISCARD;
		}
		if (game.player2.side == dealer) {
			game.player2.state = CardState.DISCARD;
		}
		if (game.player3.side == dealer) {
			game.player3.state = CardState.DISCARD;
		}
		if (game.player4.side == dealer) {
			game.player4.state = CardState.DISCARD;
		}
		wildRank = (gen.nextInt(12) + 1);
		wildSuit = suits[gen.nextInt(4)];
		wildCard = new Card(wildRank, wildSuit);

		// Example: wildRank 7 gives prevRank 6, while wildRank 1 gives 13.
		if (wildRank == 1) {
			prevRank = 13;
		} else {
			prevRank = (wildRank - 1);
		}
	}
	
	
	/**
	 * The dealer takes 15 tiles and every other board 14. Tiles are taken from the front of the
	 * shuffled deck, so the deck must hold at least that many or get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public static void dealHand(PlayerBoard board) {
		int handSize = 14;
		if (board.side == dealer) {
			handSize++;
		}
		for (int i = 0; i < handSize; i++) {
			Card card = deck.get(0);
			if (board.flipped) {
				card.setVisible(true);
			}
			board.addTile(card);
			// The tile is removed only after addTile has it, so the reference taken above stays
			// valid.
			deck.remove(0);
		}
	}
	
	
	/**
	 * Splits the slots into groups with TileGroups and checks each group on its own; the hand wins
	 * only if every group passes.
	 */
	public static boolean isWinningHand(Slot[] slots) {
	
		boolean[] validSets;
		
		List<Card[]> sets = TileGroups.splitTileGroups(slots);

		validSets = new boolean[sets.size()];

		for (int j = 0; j < sets.size(); j++) {
			Card[] set = sets.get(j);
			// A group shorter than three tiles fails the whole hand at once.
			if (set.length < 3) {
				return false;
			}
			List<Card> validatedSet = new ArrayList<Card>();
			int wilds = 0;
			for (int i = 0; i < set.length; i++) {
				Card nextCard = set[i];
				// A tile for which matchesWild is false is kept as it is; a Jocker whose rank is
				// one below wildRank is kept as a wildSuit tile of that rank; any other wild is
				// only counted as a free filler.
				if (!nextCard.matchesWild()) {
					validatedSet.add(nextCard);
				} else if (nextCard.kind == CardColor.Jocker && nextCard.rank == wildRank - 1){
					validatedSet.add(new Card(nextCard.rank, wildSuit));
				} else if (nextCard.matchesWild()) {
					wilds++;
				}
			}

			// Two free wilds with one real tile always pass, whatever that tile is.
			if (wilds == 2 && validatedSet.size() == 1) {

				validSets[j] = true;

			} else {

				// A Jocker counts as wildSuit, so it joins runs of the wild color.
				List<CardColor> colors = new ArrayList<CardColor>();
				List<Integer> ranks = new ArrayList<Integer>();

				for (int i = 0; i < validatedSet.size(); i++) {
					colors.add(validatedSet.get(i).kind == CardColor.Jocker ? wildSuit
							: validatedSet.get(i).kind);
					ranks.add(validatedSet.get(i).rank);
				}

				// matches counts the tiles sharing the first tile's color, including the first
				// itself, so it is at least 1.
				int matches = 0;
				CardColor a = colors.get(0);
				for (CardColor b : colors) {
					matches = a == b ? matches + 1 : matches;
				}

				boolean run = false;
				boolean ofKind = false;

				// one color throughout makes a run, all colors different a group of one rank
				if (matches > 1) {
					// Example: Red, Red, Red gives matches 3 equal to the size, a run; Red, Blue,
					// Black gives 1 and passes the distinct-color test; Red, Red, Blue gives 2,
					// which is neither, so the hand fails.
					if (matches == colors.size()) {
						run = true;
					}
				} else {
					ofKind = new HashSet<CardColor>(colors).size() == colors.size();
				}

				if (!ofKind && !run) {
					return false;
				}

				// A same-rank group also needs every rank equal to the first one.
				if (ofKind) {
					Integer r = ranks.get(0);
					int matches2 = 0;
					for (Integer s : ranks) {
						matches2 = r == s ? matches2 + 1 : matches2;
					}
					if (matches2 != ranks.size()) {
						return false;
					} else {
						validSets[j] = true;
					}
				} else if (run) {
					List<Integer> splits = new ArrayList<Integer>();
					
					// fill gaps of one or two ranks with wilds
					int numWilds = wilds;
					// Ranks are taken in slot order, not sorted. A step of 1, or 13 followed by 1
					// (a step of -12), joins directly; a gap of 2 spends one wild and a gap of 3
					// spends two, inserting the missing ranks. Example: ranks 4, 6, 7 with one
					// wild give 4, 5, 6 here, and 7 is appended below.
					for (int i = 1; i < ranks.size(); i++) {
						if (ranks.get(i) - ranks.get(i-1) == 1 || ranks.get(i) - ranks.get(i-1) == -12) {
							splits.add(ranks.get(i-1));
						} else if (numWilds > 0 && ranks.get(i) - ranks.get(i-1) == 2) {
							splits.add(ranks.get(i-1));
							int add = ranks.get(i-1);
							add++;
							splits.add(add);
							numWilds--;
						} else if (numWilds > 1 && ranks.get(i) - ranks.get(i-1) == 3) {
							splits.add(ranks.get(i-1));
							int add = ranks.get(i-1);
							add++;
							splits.add(add);
							add++;
							splits.add(add);
							numWilds--;
							numWilds--;
						}
					}
					
					// The loop adds only the left rank of each pair, so the last rank is added
					// here.
					splits.add(ranks.get(ranks.size()-1));
					
					// remaining wilds extend the run at its end
					if (numWilds > 0) {
						while (numWilds > 0) {
							// After 13 the run wraps to 1; if it already ends on 1, the wild goes
							// before the first rank instead. Example: ranks 13 and 1 give splits
							// 13, 1, and one wild prepends 12 to make 12, 13, 1.
							if (splits.get(splits.size()-1) == 13){
								splits.add(1);
							} else if (splits.get(splits.size()-1) == 1){
								splits.add(0, splits.get(0) - 1);
							} else {
								splits.add(splits.get(splits.size()-1) + 1);
							}
							
							numWilds--;
						}
					}
					
					Integer[] allRanks = new Integer[splits.size()];
					splits.toArray(allRanks);
					Integer[] longestRun = TileGroups.findLongestRun(allRanks);
					
					// The group passes only when the longest run found covers every real tile plus
					// every wild.
					if (longestRun.length == ranks.size() + wilds) {
						validSets[j] = true;
					}
				}
			}
		}

		// Entries start false, so any group not marked true fails the hand; if the split yields no
		// groups at all, the hand counts as winning.
		for (boolean b : validSets) {
			if (!b) {
				return false;
			}
		}

		return true;
	}
	
	
	/**
	 * Checks one group the same way as isWinningHand, but with no minimum of three tiles. Null or
	 * empty input gives false.
	 */
	public static boolean isValidGroup(Card[] set) {

		boolean validGroup = false;
		
		if (set == null || set.length == 0) {
			return validGroup;
		}

		List<Card> validatedSet = new ArrayList<Card>();
		int wilds = 0;
		for (int i = 0; i < set.length; i++) {
			Card nextCard = set[i];
			if (!nextCard.matchesWild()) {
				validatedSet.add(nextCard);
			} else if (nextCard.kind == CardColor.Jocker && nextCard.rank == wildRank - 1){
				validatedSet.add(new Card(nextCard.rank, wildSuit));
			} else if (nextCard.matchesWild()) {
				wilds++;
			}
		}

		if (wilds == 2 && validatedSet.size() == 1) {

			validGroup = true;

		} else {

			List<CardColor> colors = new ArrayList<CardColor>();
			List<Integer> ranks = new ArrayList<Integer>();

			for (int i = 0; i < validatedSet.size(); i++) {
				colors.add(validatedSet.get(i).kind == CardColor.Jocker ? wildSuit
						: validatedSet.get(i).kind);
				ranks.add(validatedSet.get(i).rank);
			}

			// Only free wilds, without the two-wilds-plus-one case, leave no colors, and the group
			// is rejected.
			if (colors.size() == 0) {
				return validGroup;
			}
			int matches = 0;
			CardColor a = colors.get(0);
			for (CardColor b : colors) {
				matches = a == b ? matches + 1 : matches;
			}

			boolean run = false;
			boolean ofKind = false;

			// one color throughout makes a run, all colors different a group of one rank
			if (matches > 1) {
				if (matches == colors.size()) {
					run = true;
				}
			} else {
				ofKind = new HashSet<CardColor>(colors).size() == colors.size();
			}

			// A set that is neither all one color nor all different colors stays false.
			if (ofKind || run) {

				if (ofKind) {
					Integer r = ranks.get(0);
					int matches2 = 0;
					for (Integer s : ranks) {
						matches2 = r == s ? matches2 + 1 : matches2;
					}
					if (matches2 == ranks.size()) {
						validGroup = true;
					}
				} else if (run) {

					List<Integer> splits = new ArrayList<Integer>();
					
					// fill gaps of one or two ranks with wilds
					int numWilds = wilds;
					for (int i = 1; i < ranks.size(); i++) {
						if (ranks.get(i) - ranks.get(i-1) == 1 || ranks.get(i) - ranks.get(i-1) == -12) {
							splits.add(ranks.get(i-1));
						} else if (numWilds > 0 && ranks.get(i) - ranks.get(i-1) == 2) {
							splits.add(ranks.get(i-1));
							int add = ranks.get(i-1);
							add++;
							splits.add(add);
							numWilds--;
						} else if (numWilds > 1 && ranks.get(i) - ranks.get(i-1) == 3) {
							splits.add(ranks.get(i-1));
							int add = ranks.get(i-1);
							add++;
							splits.add(add);
							add++;
							splits.add(add);
							numWilds--;
							numWilds--;
						}
					}
					
					splits.add(ranks.get(ranks.size()-1));
					
					if (numWilds > 0) {
						while (numWilds > 0) {
							// Leftover wilds always add one above the last rank, with no wrap.
							// Example: 12, 13 with one wild gives 12, 13, 14.
							splits.add(splits.get(splits.size()-1) + 1);
							numWilds--;
						}
					}
					
					Integer[] allRanks = new Integer[splits.size()];
					splits.toArray(allRanks);
					Integer[] longestRun = TileGroups.findLongestRun(allRanks);

					if (longestRun.length == ranks.size() + wilds) {
						validGroup = true;
					}
				}
			}
		}
		return validGroup;
	}
	
	
	public static Slot[] neighborsAt(Slot[] slots, int index) {
	//  returns the occupied slots adjoining the index within its row

		int min, max;
		// Indices 0 to 12 form row one and 13 to 25 row two, so the scan never crosses into the
		// other row; with an index above 12 the array must hold 26 slots.
		if (index < 13) {
			min = 0;
		} else {
			min = 13;
		}
		if (index > 12) {
			max = 26;
		} else {
			max = 13;
		}
		List<Slot> left = new ArrayList<Slot>();
		List<Slot> right = new ArrayList<Slot>();
		// The rightward scan starts at index itself, so an occupied slot there is included; an
		// empty one stops it at once. Example: index 15 with slots 13 to 17 occupied returns slots
		// 13 to 17.
		for (int j = index; j < max; j++) {
			if (slots[j].tile != null) {
				right.add(slots[j]);
			} else {
				break;
			}
		}
		for (int j = index - 1; j >= min; j--) {
			if (slots[j].tile != null) {
				// Inserting at the front keeps the left part in board order before the right part
				// is appended.
				left.add(0, slots[j]);
			} else {
				break;
			}
		}
		left.addAll(right);
		Slot[] nbrs = new Slot[left.size()];
		left.toArray(nbrs);
		return nbrs;
	}
	
	
	/**
	 * Needs startRound first for suits, prevRank, wildSuit and the empty deck. It builds 103
	 * colored tiles plus two Jocker tiles, 105 in all.
	 */
	public static void buildDeck(ChooseScreen game){
		
		boolean wildAssigned = false;
		
		// two sets of each color, leaving out one tile of the shown rank
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 2; j++) {
				for (int k = 1; k < 14; k++) {
					CardColor theSuit = suits[i];
					// Exactly one prevRank tile of wildSuit is left out, because that tile is
					// shown on the table as the indicator below instead of being dealt.
					if (k == prevRank && theSuit == wildSuit && !wildAssigned){
						wildAssigned = true;
					} else {
						Card newCard = new Card(k, theSuit);
						newCard.game = game;
						deck.add(newCard);
					}
				}
			}
		}
		
		Card theWild1 = new Card(wildRank, CardColor.Jocker);
		theWild1.game = game;
		Card theWild2 = new Card(wildRank, CardColor.Jocker);
		theWild2.game = game;
		deck.add(theWild1);
		deck.add(theWild2);
		
		// The indicator tile is added to the stage face up and never enters the deck; width and
		// height are given as tileHeight and tileWidth, so it lies sideways beside the table
		// centre.
		Card thePrev = new Card(prevRank, wildSuit);
		thePrev.setVisible(true);
		thePrev.setBounds(400 - (GameConstants.tileHeight + 10), 240, GameConstants.tileHeight, GameConstants.tileWidth);
		thePrev.game = game;
		game.stage.addActor(thePrev);
		
		// Shuffling last means dealHand's draws from index 0 come out in random order.
		Collections.shuffle(deck);
	}
	
	
	/**
	 * True only for the dealer's board, and only while it is not moving.
	 */
	public static boolean isDealerTurn(PlayerBoard board) {
		return board.side == dealer && !board.moving;
	}
	
	
	/**
	 * The dealer seat goes 1..4 and wraps to 1; only the new dealer's state changes, to DRAW.
	 */
	public static void advanceDealer(ChooseScreen game){
		if (GameRules.dealer == 4) {
			GameRules.dealer = 1;
		} else {
			GameRules.dealer++;
		}
		if (GameRules.dealer == 1) {
			game.player1.state = CardState.DRAW;
		} else if (GameRules.dealer == 2) {
			game.player2.state = CardState.DRAW;
		} else if (GameRules.dealer == 3) {
			game.player3.state = CardState.DRAW;
		} else if (GameRules.dealer == 4) {
			game.player4.state = CardState.DRAW;
		}
	}
	
	
	/**
	 * Places one board's tiles into slots: single-color runs first, then same-rank sets of
	 * leftover tiles, then the remaining tiles from the last slot backwards. Wild tiles complete
	 * pairs where possible.
	 */
	public static void sortHand(PlayerBoard board) {

		// cards is board.tiles itself, not a copy.
		List<Card> cards = board.tiles;

		int rank;
		
		List<Integer> red = new ArrayList<Integer>();
		List<Integer> black = new ArrayList<Integer>();
		List<Integer> blue = new ArrayList<Integer>();
		List<Integer> yellow = new ArrayList<Integer>();
		List<Card> wilds = new ArrayList<Card>();

		for (Card card : cards) {

			rank = card.rank;

			// A tile matching both wildRank and wildSuit is taken out as a wild and turned with
			// toggleFaceDown, so it never enters a color bucket.
			if (card.rank == wildRank && card.kind == wildSuit) {

				card.toggleFaceDown();
				wilds.add(card);
				continue;

			} else if (card.kind == CardColor.Red || (card.kind == CardColor.Jocker && wildSuit == CardColor.Red)) {

				red.add(rank);

			} else if (card.kind == CardColor.Black || (card.kind == CardColor.Jocker && wildSuit == CardColor.Black)) {

				black.add(rank);

			} else if (card.kind == CardColor.Blue || (card.kind == CardColor.Jocker && wildSuit == CardColor.Blue)) {

				blue.add(rank);

			} else if (card.kind == CardColor.Yellow || (card.kind == CardColor.Jocker && wildSuit == CardColor.Yellow)) {

				yellow.add(rank);
			}
		}

		// Each color's ranks are sorted ascending before TileGroups.findRuns splits them.
		Collections.sort(red);
		Collections.sort(black);
		Collections.sort(blue);
		Collections.sort(yellow);

		List<Integer[]> redRuns = TileGroups.findRuns(red.toArray(new Integer[red.size()]));
		List<Integer[]> blackRuns = TileGroups.findRuns(black.toArray(new Integer[black.size()]));
		List<Integer[]> blueRuns = TileGroups.findRuns(blue.toArray(new Integer[blue.size()]));
		List<Integer[]> yellowRuns = TileGroups.findRuns(yellow.toArray(new Integer[yellow.size()]));

		List<Card[]> tileGroups = new ArrayList<Card[]>();
		
		// repeatedly take the longest remaining run of any color
		for (int i = 0; i < 30; i++) {

			// Only the first run in each color list is compared. Ties go to red, then black, then
			// blue, then yellow, by the order of the tests below, and at most 30 runs are taken.
			int redSize = redRuns.size() == 0 ? 0 : redRuns.get(0).length;
			int blackSize = blackRuns.size() == 0 ? 0 : blackRuns.get(0).length;
			int blueSize = blueRuns.size() == 0 ? 0 : blueRuns.get(0).length;
			int yellowSize = yellowRuns.size() == 0 ? 0 : yellowRuns.get(0).length;

			if (redSize == 0 && blackSize == 0 && blueSize == 0
					&& yellowSize == 0) {

				break;

			} else if (redSize >= blackSize && redSize >= blueSize
					&& redSize >= yellowSize) {

				// Each rank in the run is matched to the first tile of that rank and color that is
				// neither wild nor already grouped.
				Card[] group = new Card[redRuns.get(0).length];
				for (int j = 0; j < redRuns.get(0).length; j++) {
					for (Card card : cards) {
						// grouped marks a tile as already taken, so duplicate tiles go to
						// separate groups; it stays set after sorting.
						if (card.matchesWild() || card.grouped){
							continue;
						} else if (card.rank == redRuns.get(0)[j] && (card.kind == CardColor.Red || (card.kind == CardColor.Jocker && wildSuit == CardColor.Red))){
							group[j] = card;
							card.grouped = true;
							break;
						}
					}
				}
				redRuns.remove(0);
				tileGroups.add(group);

			} else if (blackSize >= redSize && blackSize >= blueSize
					&& blackSize >= yellowSize) {

				Card[] group = new Card[blackRuns.get(0).length];
				for (int j = 0; j < blackRuns.get(0).length; j++) {
					for (Card card : cards) {
						if (card.matchesWild() || card.grouped){
							continue;
						} else if (card.rank == blackRuns.get(0)[j] && (card.kind == CardColor.Black || (card.kind == CardColor.Jocker && wildSuit == CardColor.Black))){
							group[j] = card;
							card.grouped = true;
							break;
						}
					}
				}
				blackRuns.remove(0);
				tileGroups.add(group);

			} else if (blueSize >= redSize && blueSize >= blackSize
					&& blueSize >= yellowSize) {

				Card[] group = new Card[blueRuns.get(0).length];
				for (int j = 0; j < blueRuns.get(0).length; j++) {
					for (Card card : cards) {
						if (card.matchesWild() || card.grouped){
							continue;
						} else if (card.rank == blueRuns.get(0)[j] && (card.kind == CardColor.Blue || (card.kind == CardColor.Jocker && wildSuit == CardColor.Blue))){
							group[j] = card;
							card.grouped = true;
							break;
						}
					}
				}
				blueRuns.remove(0);
				tileGroups.add(group);

			} else if (yellowSize >= redSize && yellowSize >= blackSize
					&& yellowSize >= blueSize) {

				Card[] group = new Card[yellowRuns.get(0).length];
				for (int j = 0; j < yellowRuns.get(0).length; j++) {
					for (Card card : cards) {
						if (card.matchesWild() || card.grouped){
							continue;
						} else if (card.rank == yellowRuns.get(0)[j] && (card.kind == CardColor.Yellow || (card.kind == CardColor.Jocker && wildSuit == CardColor.Yellow))){
							group[j] = card;
							card.grouped = true;
							break;
						}
					}
				}
				yellowRuns.remove(0);
				tileGroups.add(group);
			}
		}

		// One-tile runs are not placed as runs; they join the singles, or the wilds if they match
		// the wild tile.
		List<Card> singles = new ArrayList<Card>();
		for (Card[] group : tileGroups) {
			if (group.length == 1) {
				Card card = group[0];
				if (card.rank == wildRank && card.kind == wildSuit) {
					wilds.add(card);
				} else {
					singles.add(card);
				}
			}
		}
		

		// place runs, completing pairs with a wild where one is left
		int slot = 0;
		for (Card[] group : tileGroups) {
			if (group.length == 2 && wilds.size() > 0) {
				Card[] completed = new Card[group.length + 1];
				System.arraycopy(group, 0, completed, 0, group.length);
				completed[completed.length - 1] = wilds.get(0);
				wilds.remove(0);
				group = completed;
			}
			if (group.length > 1) {
				// Row one ends at slot 12, and a group that would make slot plus length exceed 12
				// starts row two at 13. Example: slot 10 with a run of 3 gives 13, so it starts at
				// 13.
				if (slot < 13) {
					if (slot + group.length > 12) {
						slot = 13;
					}
				}
				for (int i = 0; i < group.length; i++){
					board.placeTile(group[i], slot);
					slot++;
				}
				// One empty slot is left after each placed group as a separator.
				slot++;
			}
		}
		
		
		// group single tiles of the same rank and different colors
		List<Card[]> sets = new ArrayList<Card[]>();
		// plucked holds indices of singles already put in a set; i is marked only once it gains a
		// partner, so an unmatched tile can still join a later set.
		List<Integer> plucked = new ArrayList<Integer>();
		
		for (int i = 0; i < singles.size(); i++) {
			if (plucked.contains(i)){
				continue;
			}
			Card theFirst = singles.get(i);
			boolean firstMove = false;
			List<Card> sameRank = new ArrayList<Card>();
			sameRank.add(theFirst);
			for (int j = 0; j < singles.size(); j++) {
				Card next = singles.get(j);
				if (next.rank == theFirst.rank && !theFirst.matchesCard(next)) {
					if (plucked.contains(j)) {
						continue;
					}
					// A tile that matches one already collected is skipped, so each card appears
					// at most once in a set.
					boolean dupCheck = false;
					for (Card card : sameRank){
						if (card.matchesCard(next)){
							dupCheck = true;
						}
					}
					if (!dupCheck){
						sameRank.add(next);
						plucked.add(j);
					}
					if (!firstMove) {
						plucked.add(i);
						firstMove = true;
					}
				}
			}
			// Only two or more tiles make a set; a lone tile stays in singles.
			if (sameRank.size() > 1) {
				sets.add(sameRank.toArray(new Card[sameRank.size()]));
			}
		}
		
		for (Card[] group : sets){
			if (group.length == 2 && wilds.size() > 0) {
				Card[] completed = new Card[group.length + 1];
				System.arraycopy(group, 0, completed, 0, group.length);
				completed[completed.length - 1] = wilds.get(0);
				wilds.remove(0);
				group = completed;
			}
			if (slot < 13) {
				if (slot + group.length > 12) {
					slot = 13;
				}
			}
			for (int i = 0; i < group.length; i++){
				// Placed tiles leave singles, so only unplaced tiles reach the backward fill.
				singles.remove(group[i]);
				board.placeTile(group[i], slot);
				slot++;
			}
			if (group.length > 1){
				slot++;
			}
		}
		
		
		// Wilds not used to complete a pair are laid out with the leftovers.
		if (wilds.size() > 0){
			for (Card card : wilds){
				singles.add(card);
			}
		}
		
		// leftovers fill the board from the last slot backwards
		int backSlot = 25;
		// Leftovers fill slots from 25 downward, sharing row two with groups placed forward from
		// 13.
		for (Card card : singles){
			board.placeTile(card, backSlot);
			backSlot--;
		}
	}
	
	/**
	 * Call only after every hand is dealt, because deck is left empty.
	 */
	public static void revealDeck(ChooseScreen game){
		
		// The size is read up front because each pass removes index 0; every remaining tile moves
		// to stockPile face down.
		int len = GameRules.deck.size();
		for (int i = 0; i < len; i++) {
			Card card = GameRules.deck.get(0);
			game.stockPile.addTile(card);
			card.setVisible(true);
			card.toggleFaceDown();
			GameRules.deck.remove(0);
		}
		
	}
	
	/**
	 * Cycles DRAW to DISCARD to IDLE to DRAW; any other state is left as it is.
	 */
	public static void cycleStatus(PlayerBoard board){
		if (board.state == CardState.DRAW) {
			board.state = CardState.DISCARD;
		} else if (board.state == CardState.IDLE) {
			board.state = CardState.DRAW;
		} else if (board.state == CardState.DISCARD) {
			board.state = CardState.IDLE;
		}
	}
	
}
