/*
 * Scores a five- or seven-card poker hand, given as card codes where code % 13 is the rank (0 is
 * Two, 12 is Ace) and code / 13 is the suit, into a HandResult. It can also pick the five cards
 * that make up that hand and rank two results against each other. Both evaluators count ranks and
 * suits and derive a pair-based category from the rank counts. A flush, straight flush or straight
 * found afterwards replaces that category. findNewHQI, straightRanksFrom and topFiveIndices are
 * shared helpers for the straight and flush steps. selectCards reads the fields an evaluator
 * filled in, so it needs a result built from at least seven cards.
 */
package com.evnovo.hc.pot;

import java.util.Arrays;
import java.util.Comparator;

public class HandEvaluator {
	
	public static final int DECK_SIZE = 52;
	
	/**
	 * Category codes rise with hand strength; compareTo subtracts them directly, and toString uses
	 * them to index HAND_NAMES.
	 */
	public static final int ROYAL_FLUSH = 9;
	public static final int STRAIGHT_FLUSH = 8;
	public static final int FOUR_OF_A_KIND = 7;
	public static final int FULL_HOUSE = 6;
	public static final int FLUSH = 5;
	public static final int STRAIGHT = 4;
	public static final int THREE_OF_A_KIND = 3;
	public static final int TWO_PAIR = 2;
	public static final int ONE_PAIR = 1;
	public static final int HIGH_CARD = 0;
	int[] PAYOUTS = {800, 50, 25, 9, 6, 4, 3, 2, 1};
	/**
	 * Indexed by category code, so the entry order must match the constants above.
	 */
	public static String[] HAND_NAMES = {
		"HIGH CARD", 
		"ONE PAIR", 
		"TWO PAIRS", 
		"THREE OF A KIND", 
		"STRAIGHT",
		"FLUSH",
		"FULL HOUSE", 
		"FOUR OF A KIND", 
		"STRAIGHT FLUSH",
		"ROYAL FLUSH",		
	};
	
	public int getDeckSize(){ return DECK_SIZE; }

	public HandEvaluator(){
	}
	
	/**
	 * Reads only cards[0..6], and the result keeps a reference to the caller's array rather than a
	 * copy. Pair-type categories are settled first. The flush branch then overrides them and
	 * returns early; otherwise a straight can still override them.
	 */
	public HandResult evaluateSevenCardHand(int[] cards){		
		int[] seven_cards = {cards[0], cards[1], cards[2], cards[3], cards[4], cards[5], cards[6]};

		
		int result = 0;
		int[] ranks = new int[13];
		int[] suits = new int[4];		
		
		for(int j = 0; j < seven_cards.length; j++){
			int rank = seven_cards[j] % 13;
			int suit = seven_cards[j] / 13;

			ranks[rank]++;
			suits[suit]++;
		}
		
		HandResult res = new HandResult();
		res.cards = cards;

		res._5_high_ranks = new int[]{
				seven_cards[0] % 13, 
				seven_cards[1] % 13,
				seven_cards[2] % 13, 
				seven_cards[3] % 13,
				seven_cards[4] % 13,
				seven_cards[5] % 13,
				seven_cards[6] % 13};
		
		Arrays.sort(res._5_high_ranks);
		
		// Keeps the five highest of the seven sorted ranks in ascending order, so element 4 is the
		// highest rank held; compareTo walks these as kickers for non-flush hands.
		res._5_high_ranks = new int[]{res._5_high_ranks[2],  res._5_high_ranks[3],  res._5_high_ranks[4],  res._5_high_ranks[5],  res._5_high_ranks[6]};
		
		res.highest_rank = res._5_high_ranks[4] % 13;

		int best = -1;
		int second = -1;

		// Scans from Ace down, so best becomes the highest rank with two or more cards, except
		// that a rank with four cards takes best and stops the scan. second takes the next pair
		// only while it is unset, but any lower triple replaces it. Example: K K 7 7 7 gives best
		// 11 at the kings and second 5 at the sevens; the counts sum to 5 and the scan stops.
		for(int i = ranks.length-1; i >= 0; i--) {
			if(ranks[i] == 4) {
				best = i;
				break;
			} else {
				if(ranks[i] >= 2 && best == -1) best = i;
			
				if(best != i) {
					if(ranks[i] == 2 && best != -1 && second == -1) second = i;
					if(ranks[i] == 3 && best != -1) second = i;
			
				}
			}
			
			// A combined count of five or more is already a full house, so lower ranks are not
			// examined.
			if(best != -1 && second != -1 && ranks[best] + ranks[second] >= 5) break;
		}

		//record hand and keepers
		if(best != -1) {
			// With no second group, the count at best alone decides between quads, trips and one
			// pair; with neither best nor second set, the category stays HIGH_CARD.
			if(ranks[best] == 4) result = FOUR_OF_A_KIND;
			if(second == -1) {
				if(ranks[best] == 3) result = THREE_OF_A_KIND;
				if(ranks[best] == 2) result = ONE_PAIR;
			}
		}

		if(best != -1 && second != -1) {
			if(ranks[best] + ranks[second] >= 5){
				result = FULL_HOUSE;
				
				// Moves the triple into best, so in the K K 7 7 7 example best becomes 5 and
				// second 11, read as sevens full of kings.
				if(ranks[best] < ranks[second]){
					int tmp = best;
					best = second;
					second = tmp;
				}				
			}
			
			// Two groups totalling exactly four cards are two pairs; a third pair in seven cards
			// never reaches second and is left to the kickers.
			if(ranks[best] + ranks[second] == 4) result = TWO_PAIR;
		}
		
		res.primary_rank = best;
		res.secondary_rank = second;
		res.hand_category = result;
		
		//check for straight and flushes		
		int flushSuit = 0;
		// Picks the suit holding the most cards; on a tie the lower index is kept, which cannot
		// hide a flush because seven cards hold at most one suit with five or more.
		for(int i = 0; i < suits.length; i++){
			if(suits[i] > suits[flushSuit]) flushSuit = i;
		}
		
		//check for flushes and straight flushes
		if(suits[flushSuit] >= 5) {	
			// Counts ranks within the flush suit only, so the straight test below finds a straight
			// flush rather than any straight.
			int[] counter = new int[13];
			for(int j = 0; j < seven_cards.length; j++) {
				int rank = seven_cards[j] % 13;
				int suit = seven_cards[j] / 13;

				if(suit == flushSuit) {
					counter[rank]++;
				}
			}
			
			int HQI = findNewHQI(counter);
			
			if(HQI > -1){
				result = STRAIGHT_FLUSH;
				res._5_high_ranks = straightRanksFrom(HQI);
			} else {
				result = FLUSH;
				res._5_high_ranks = topFiveIndices(counter);				
			}	
			
			// A straight flush whose top rank is 12 (Ace) is promoted to ROYAL_FLUSH.
			if(result == STRAIGHT_FLUSH && HQI == 12) {
				result = ROYAL_FLUSH;
			}
			
			res.hand_category = result;
			// The top rank comes from the chosen ranks, so a five-high straight flush reports 3
			// rather than the ace.
			res.highest_rank = res._5_high_ranks[4];
			res.suit = flushSuit;

			System.out.println("NEW HQI: " + HQI);
			System.out.println("FLUSH, counter: " + Arrays.toString(counter));
			System.out.println("FLUSH, result._5_high_ranks: " + Arrays.toString(res._5_high_ranks));			
			
			// Returning here skips the plain-straight test, which a flush outranks.
			return res;
		} else {		
			//check for straights			
			int HQI = findNewHQI(ranks);
			
			// A straight replaces whatever pair-based category was recorded, while primary_rank
			// and secondary_rank keep their earlier values.
			if(HQI > -1){
				res._5_high_ranks = straightRanksFrom(HQI);
				res.hand_category = STRAIGHT;
				res.highest_rank = res._5_high_ranks[4];
			}
		}
		
		return res;
	}

	/**
	 * Fills record from slot 4 downward while scanning ranks from Ace down, so the result is
	 * ascending with the top rank last. Absent ranks are skipped, and any unfilled slots stay 0.
	 */
	private int[] topFiveIndices(int[] counter) {
		//get the top 5 ranks present in counter
		int kicker = 4;
		int[] record = new int[5];
		for(int i = counter.length-1; i >= 0; i--){
			if(counter[i] != 0) record[kicker--] = i;
			if(kicker < 0) break;
		}
		
		return record;
	}

	/**
	 * Returns the five straight ranks in ascending order, ending at HQI; for example, HQI 8 gives
	 * 4,5,6,7,8. For HQI 3 the ace comes first as 12, giving 12,0,1,2,3. An HQI below 3 yields all
	 * zeros. The decrements change only the local parameter.
	 */
	private int[] straightRanksFrom(int HQI) {
		int[] newRank = new int[5];
		
		if(HQI > 3){
			newRank[4] = HQI--;
			newRank[3] = HQI--;
			newRank[2] = HQI--;
			newRank[1] = HQI--;
			newRank[0] = HQI--;
		} else {
			if(HQI == 3){
				// five-high straight: the ace plays low
				newRank[4] = HQI--;
				newRank[3] = HQI--;
				newRank[2] = HQI--;
				newRank[1] = HQI--;
				newRank[0] = 12;
			}
		}
		
		return newRank;
	}	

	/*
	 * Returns the highest rank of the best straight in the rank counts, or -1.
	 */
	private int findNewHQI(int[] counter) {
		int end = -1;
		int length = 0;
		int i;
		
		// Walks from rank 12 down, counting the current run of present ranks, and end is
		// recomputed as the top of that run (i + length - 1). The first run to reach five is the
		// highest straight; for example, ranks 8 to 12 all present give end 12 once i reaches 8.
		for(i = counter.length-1; i >= 0; i--) {
			if(counter[i] != 0) {
				length++;
				end = i+length-1;
			} else {
				length = 0;
			}
			
			if(length == 5)	break;
		}
		
		if(length < 5) {
			// A-2-3-4-5 only counts when no higher straight exists
			if(counter[0] != 0 && counter[1] != 0 && counter[2] != 0 && counter[3] != 0 && counter[12] != 0) return 3;
			return -1;
		}
	
		return end;
	}

	/**
	 * Returns five card codes; any category not handled below leaves zeros. Kicker cards are drawn
	 * from the seven cards sorted by rank, highest first.
	 */
	public int[] selectCards(HandResult hand) {
		int card, rank, suit, highestRank;
		int[] selected = new int[5];
		int[] cards = hand.cards;
		Integer[] sorted = { cards[0], cards[1], cards[2], cards[3], cards[4], cards[5], cards[6] };

		Arrays.sort(sorted, new RankComparator());
		
		int selectedQty = 0;
		if(hand.hand_category == HIGH_CARD) {
			selected = new int[] { sorted[0], sorted[1], sorted[2], sorted[3], sorted[4] };
		}
		
		if(hand.hand_category == ONE_PAIR || hand.hand_category == THREE_OF_A_KIND || hand.hand_category == FOUR_OF_A_KIND) {
			// Takes every card of the primary rank in hand order, so j ends as the group size (2,
			// 3 or 4); the loop that follows then appends the highest other cards until five are
			// chosen.
			for(int i = 0, j = 0; i < hand.cards.length; i++) {
				rank = hand.cards[i] % 13;
					
				if(rank == hand.primary_rank) {																		
					selected[j++] = hand.cards[i];
				}
				
				selectedQty = j;
			}
			
			for(int i = 0; selectedQty < 5; i++) {
				if(sorted[i] % 13 != hand.primary_rank) {
					selected[selectedQty++] = sorted[i]; 
				}
			}
		}
		
		if(hand.hand_category == TWO_PAIR) {
			// Both pairs fill four slots first, and then the single highest remaining card is
			// added.
			for(int i = 0, j = 0; i < hand.cards.length; i++) {
				rank = hand.cards[i] % 13;
					
				if(rank == hand.primary_rank || rank == hand.secondary_rank) {
					selected[j++] = hand.cards[i];
				}
				
				selectedQty = j;
			}
			
			for(int i = 0; selectedQty < 5; i++) {
				card = sorted[i];
				rank = card % 13;
				
				if(rank != hand.primary_rank && rank != hand.secondary_rank) {
					selected[selectedQty++] = card;
				}
			}
		}
		
		if(hand.hand_category == FLUSH) {
			// Keeps the flush-suit cards whose rank is among the five chosen ranks; since each
			// rank appears once per suit, exactly five cards match.
			for(int i = 0, j = 0; i < hand.cards.length; i++) {
				rank = hand.cards[i] % 13;
				suit = hand.cards[i] / 13;
					
				for(int k = 0; k < hand._5_high_ranks.length; k++){
					if(rank == hand._5_high_ranks[k] && suit == hand.suit){						
						selected[j++] = hand.cards[i];												
						break;
					}
				}
				
				selectedQty = j;
			}
		}
		
		if(hand.hand_category == STRAIGHT) {						
			// Fills selected from the lowest straight rank up to highest_rank, taking for each
			// rank a matching card found in hand order.
			for(int i = hand.highest_rank- 4, j = 0; i <= hand.highest_rank; i++, j++) {
				for(int k = 0; k < hand.cards.length; k++){
					rank = hand.cards[k] % 13;
					suit = hand.cards[k] / 13;
					
					// wraps -1 to the ace for a five-high straight
					int r = (i + 13) % 13;
					
					if(selected[j] != hand.cards[k] && rank == r){
						selected[j] = hand.cards[k];
						break;
					}
				}
				
			}			
			
		}
		if(hand.hand_category == STRAIGHT_FLUSH || hand.hand_category == ROYAL_FLUSH) {						
			highestRank = hand.highest_rank;
			// Builds the codes directly as rank + suit * 13 instead of searching the hand; for
			// example, Spades (3) up to the Ace gives 51, 50, 49, 48, 47 in slots 4 down to 0.
			int suitBonus = hand.suit * 13;
			
			if(highestRank > 3){
				selected[4] = highestRank-- + suitBonus;
				selected[3] = highestRank-- + suitBonus;
				selected[2] = highestRank-- + suitBonus;
				selected[1] = highestRank-- + suitBonus;
				selected[0] = highestRank-- + suitBonus;
			} else {
				if(highestRank == 3){
					selected[4] = highestRank-- + suitBonus;
					selected[3] = highestRank-- + suitBonus;
					selected[2] = highestRank-- + suitBonus;
					selected[1] = highestRank-- + suitBonus;
					selected[0] = 12 + suitBonus;
				} 
			}
		}
		
		if(hand.hand_category == FULL_HOUSE){
			// Caps the triple at three cards and the pair at two, so with two triples in seven
			// cards only two of the lower one are kept; the post-increment tests each count before
			// bumping it.
			int found3 = 0, found2 = 0;
			for(int i = 0, j = 0; i < hand.cards.length; i++) {
				rank = hand.cards[i] % 13;
				
				if(rank == hand.primary_rank) {
					if(found3++ < 3)
						selected[j++] = hand.cards[i];
				}
				
				if(rank == hand.secondary_rank){
					if(found2++ < 2)
						selected[j++] = hand.cards[i];
				}
					
				if(j == 5) break;
			}
		}
		
		return selected;
	}
	
	/**
	 * Counts rank occurrences over the whole array in the shared rank_counts field, after zeroing
	 * only the entries for the first five cards' ranks. Returns FOUR_OF_A_KIND if any count
	 * reaches four during counting, otherwise 0.
	 */
	private int countGrouping(int[] cards) {
		int result = 0;
		
		rank_counts[cards[0] % 13] = 0;
		rank_counts[cards[1] % 13] = 0;
		rank_counts[cards[2] % 13] = 0;
		rank_counts[cards[3] % 13] = 0;
		rank_counts[cards[4] % 13] = 0;
		
		int trips = 0, pairs = 0, pairRank = -1, three = 0;
		
		for(int i = 0; i < cards.length; i++){
			int rank = cards[i] % 13;
			rank_counts[rank]++;
			int qty = rank_counts[rank];
			
			if(qty == 4) result = FOUR_OF_A_KIND;		
			if(qty == 3) three = 1;
			if(qty == 2) { pairRank = rank; pairs++; }		
		}
		
		return result;						
	}
	
	/**
	 * Scratch counts for countGrouping, held on the instance and reused across calls.
	 */
	int[] rank_counts = new int[13];

	/**
	 * Sets indices[i] to 1 wherever the code at that position is above 51, the highest deck code,
	 * and leaves other entries unchanged. Only the first indices.length cards are examined.
	 */
	public void markJokers(int[] cards, int[] indices) {
		for(int i = 0; i < indices.length; i++){
			if(cards[i] > 51) indices[i] = 1;
		}	
	}		
	
	/**
	 * Same procedure as evaluateSevenCardHand, applied to cards[0..4]. Here all five ranks become
	 * the high cards, and a flush needs every card in one suit.
	 */
	public HandResult evaluateFiveCardHand(int[] cards){
		int[] five_cards = {cards[0], cards[1], cards[2], cards[3], cards[4]};

		
		int result = 0;
		int[] ranks = new int[13];
		int[] suits = new int[4];
		
		for(int j = 0; j < five_cards.length; j++){
			int rank = five_cards[j] % 13;
			int suit = five_cards[j] / 13;

			ranks[rank]++;
			suits[suit]++;
		}
		
		HandResult res = new HandResult();
		res.cards = cards;

		res._5_high_ranks = new int[]{five_cards[0] % 13, 
				five_cards[1] % 13,
				five_cards[2] % 13, 
				five_cards[3] % 13,
				five_cards[4] % 13};
		
		Arrays.sort(res._5_high_ranks);
		res.highest_rank = res._5_high_ranks[4] % 13;

		int best = -1;
		int second = -1;

		for(int i = ranks.length-1; i >= 0; i--) {
			if(ranks[i] == 4) {
				best = i;
				break;
			} else {
				if(ranks[i] >= 2 && best == -1) best = i;
			
				if(best != i) {
					if(ranks[i] == 2 && best != -1 && second == -1) second = i;
					if(ranks[i] == 3 && best != -1) second = i;
			
				}
			}
			
			if(best != -1 && second != -1 && ranks[best] + ranks[second] >= 5) break;
		}

		//record hand and keepers
		if(best != -1) {
			if(ranks[best] == 4) result = FOUR_OF_A_KIND;
			if(second == -1) {
				if(ranks[best] == 3) result = THREE_OF_A_KIND;
				if(ranks[best] == 2) result = ONE_PAIR;
			}
		}

		if(best != -1 && second != -1) {
			if(ranks[best] + ranks[second] >= 5){
				result = FULL_HOUSE;
				
				if(ranks[best] < ranks[second]){
					int tmp = best;
					best = second;
					second = tmp;
				}				
			}
			
			if(ranks[best] + ranks[second] == 4) result = TWO_PAIR;
		}
		
		res.primary_rank = best;
		res.secondary_rank = second;
		res.hand_category = result;
		
		//check for straight and flushes		
		int flushSuit = 0;
		for(int i = 0; i < suits.length; i++){
			if(suits[i] > suits[flushSuit]) flushSuit = i;
		}
		
		//check for flushes and straight flushes
		if(suits[flushSuit] >= 5) {	
			int[] counter = new int[13];
			for(int j = 0; j < five_cards.length; j++) {
				int rank = five_cards[j] % 13;
				int suit = five_cards[j] / 13;

				if(suit == flushSuit) {
					counter[rank]++;
				}
			}
			
			int HQI = findNewHQI(counter);
			
			if(HQI > -1){
				result = STRAIGHT_FLUSH;
				res._5_high_ranks = straightRanksFrom(HQI);
			} else {
				result = FLUSH;
				res._5_high_ranks = topFiveIndices(counter);				
			}	
			
			if(result == STRAIGHT_FLUSH && HQI == 12) {
				result = ROYAL_FLUSH;
			}
			
			res.hand_category = result;
			res.highest_rank = res._5_high_ranks[4];
			res.suit = flushSuit;

			System.out.println("NEW HQI: " + HQI);
			System.out.println("FLUSH, counter: " + Arrays.toString(counter));
			System.out.println("FLUSH, result._5_high_ranks: " + Arrays.toString(res._5_high_ranks));			
			
			return res;
		} else {		
			//check for straights			
			int HQI = findNewHQI(ranks);
			
			if(HQI > -1){
				res._5_high_ranks = straightRanksFrom(HQI);
				res.hand_category = STRAIGHT;
				res.highest_rank = res._5_high_ranks[4];
			}
		}
		
		return res;
		
	}		

	/**
	 * Filled by the evaluators. hand_category is a code from 0 to 9. primary_rank and
	 * secondary_rank are ranks 0 to 12, or -1 when absent. _5_high_ranks holds ranks in ascending
	 * order with the highest at index 4. suit is set only for flush categories.
	 */
	public static class HandResult implements Comparable{
		public int hand_category;		
		public int primary_rank;		
		public int secondary_rank;		
		public int highest_rank;		
		public int suit;		
		public int[] _5_high_ranks;
		public int[] cards;
		
		@Override
		public String toString(){
			// Appends rank names indexed by the stored ranks; for example, ONE_PAIR with
			// primary_rank 12 reads "ONE PAIR, Aces", while ROYAL_FLUSH gets its name only.
			String res = HAND_NAMES[hand_category];
			
			if(hand_category == HIGH_CARD) res += ", " + Card.RANK_NAMES[highest_rank];
			if(hand_category == ONE_PAIR) res += ", " + Card.RANK_NAMES[primary_rank] + "s";
			if(hand_category == TWO_PAIR) res += ", " + Card.RANK_NAMES[primary_rank] + "s and " + Card.RANK_NAMES[secondary_rank] + "s";
			if(hand_category == THREE_OF_A_KIND) res += ", " + Card.RANK_NAMES[primary_rank] + "s";
			if(hand_category == STRAIGHT) res += ",  to " + Card.RANK_NAMES[highest_rank];
			if(hand_category == FLUSH) res += ", " + Card.SUIT_NAMES[suit] + " to " + Card.RANK_NAMES[highest_rank];
			if(hand_category == FULL_HOUSE) res += ", " + Card.RANK_NAMES[primary_rank] + "s FULL OF " + Card.RANK_NAMES[secondary_rank] + "s";
			if(hand_category == FOUR_OF_A_KIND) res += ", " + Card.RANK_NAMES[primary_rank] + "s";
			if(hand_category == STRAIGHT_FLUSH) res += ",  to " + Card.RANK_NAMES[highest_rank];
			
			return res;			
		}

		/**
		 * Subtracts this result's values from the argument's, so a negative value means this hand
		 * is stronger and sorting puts the strongest first; 0 is a tie. Example: this FLUSH (5)
		 * against a STRAIGHT (4) gives 4 - 5 = -1. Equal categories are settled by the top
		 * straight rank, by the flush ranks from high to low, or by group ranks and then kickers.
		 */
		public int compareWith(HandResult res) {
			int hand_value = 0, kickers = 0;
			
			if(hand_category != res.hand_category) {				
				hand_value = res.hand_category - hand_category;
			} else {
				if(hand_category == STRAIGHT_FLUSH || hand_category == STRAIGHT || hand_category == ROYAL_FLUSH) {
					hand_value = res.highest_rank - highest_rank;
					
				} else 
				
				if(hand_category == FLUSH) {
					
					for(int k = _5_high_ranks.length-1; k >= 0; k--){
						hand_value = res._5_high_ranks[k] - _5_high_ranks[k];
						
						if(hand_value != 0) break;
					}
					
				} else {					
					// number of kickers to compare
					if(hand_category == FOUR_OF_A_KIND)	kickers = 1;
					if(hand_category == FULL_HOUSE)		kickers = 0;
					if(hand_category == TWO_PAIR)		kickers = 1;
					if(hand_category == THREE_OF_A_KIND) kickers = 2;
					if(hand_category == ONE_PAIR)		kickers = 3;
					if(hand_category == HIGH_CARD)		kickers = 5;
					
					// Group ranks decide first: primary_rank holds quads, trips or the higher
					// pair, and secondary_rank holds the lower pair or the full house's pair.
					// HIGH_CARD has -1 in both, so it falls through to its five kickers.
					if(res.primary_rank != primary_rank){ 
						hand_value = res.primary_rank - primary_rank;		
					} else {
						if(res.primary_rank == primary_rank && res.secondary_rank != secondary_rank){
							hand_value = res.secondary_rank - secondary_rank;
						} else {
							if(hand_category != FULL_HOUSE){
								if(res.primary_rank == primary_rank && res.secondary_rank == secondary_rank) {
									
									System.out.println("_5_high_cards.length: " + _5_high_ranks.length);
									System.out.println("hand_cat[res]: " + HAND_NAMES[res.hand_category]);
									
									// l and r walk both high-card arrays from the top, skipping
									// ranks that belong to this hand's groups; each step past a
									// non-group rank on both sides uses up one kicker. Example:
									// two pair with high cards 3,3,9,11,11 and groups 11 and 3
									// skips both 11s and compares the 9.
									int l = _5_high_ranks.length-1;
									int r = _5_high_ranks.length-1;
									
									while(kickers > 0){
										int rank1 = _5_high_ranks[l] % 13;
										int rank2 = res._5_high_ranks[r] % 13;
										
										boolean contains1 = (rank1 == primary_rank || rank1 == secondary_rank);
										boolean contains2 = (rank2 == primary_rank || rank2 == secondary_rank);										
										
										if(contains1) l--;
										if(contains2) r--;
										
										if(contains1 || contains2) continue;
										
										l--; r--;
										kickers--;
										
										hand_value = rank2 - rank1;
										
										if(hand_value != 0) break;																				
									}									
								}
							}
						
						}
					}
				}
			}
			
			return hand_value;
		}

		@Override
		public int compareTo(Object o) {
			// Raw Comparable bridge: an argument that is not a HandResult throws
			// ClassCastException.
			return compareWith((HandResult) o);
		}

	}
	
	/**
	 * Orders Integer card codes by rank, highest first, ignoring suit. compareByRank never returns
	 * 0; whenever the left rank is not strictly higher, it returns 1.
	 */
	public static class RankComparator implements Comparator{
		public int compareByRank(Integer arg1, Integer arg2){
			if(arg1 % 13 > arg2 % 13) return -1;
			return 1;
		}

		@Override
		public int compare(Object arg0, Object arg1) {
			return compareByRank((Integer) arg0, (Integer) arg1);
		}
	};
}
