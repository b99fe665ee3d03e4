/*
 * Turns seven cards written as rank-suit tokens into a HandResult through Card.parseSevenCards and
 * evaluateSevenCardHand. Checks the category, the rank fields, and compareWith, where a negative
 * result means the receiver is the stronger hand.
 */
package com.evnovo.hc.pot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.evnovo.hc.pot.HandEvaluator.HandResult;

public class HandEvaluatorTest {

	private final HandEvaluator eva = new HandEvaluator();

	private HandResult hand(String cards) {
		String[] c = cards.split(" ");
		return eva.evaluateSevenCardHand(Card.parseSevenCards(c[0], c[1], c[2], c[3], c[4], c[5], c[6]));
	}

	@Test
	public void straightsCountTheWheelAsFiveHigh() {
		HandResult wheel = hand("AS 2D 3C 4H 5S 9D KC");
		assertEquals(HandEvaluator.STRAIGHT, wheel.hand_category);
		// Ranks count from 0 for a deuce, so 3 is the five: the ace plays low in the wheel, and a
		// six-high straight beats it.
		assertEquals(3, wheel.highest_rank);
		assertTrue(hand("2D 3C 4H 5S 6D 9D KC").compareWith(wheel) < 0);

		HandResult steelWheel = hand("AH 2H 3H 4H 5H 9D KC");
		assertEquals(HandEvaluator.STRAIGHT_FLUSH, steelWheel.hand_category);
		assertEquals(3, steelWheel.highest_rank);
		assertEquals(HandEvaluator.ROYAL_FLUSH, hand("AS KS QS JS 10S 2D 3C").hand_category);
	}

	@Test
	public void flushBeatsAStraightInTheSameSevenCards() {
		HandResult r = hand("4H 5H 6C 7H 8D 2H KH");
		assertEquals(HandEvaluator.FLUSH, r.hand_category);
		assertTrue(r.compareWith(hand("4S 5H 6C 7H 8D 2H KC")) < 0);
	}

	@Test
	public void fullHousesRankTheTripsThenThePair() {
		// With deuce 0 up to ace 12, kings are 11 and sevens 5. The third hand has trips deuces,
		// and its aces outrank its kings as the pair, giving 0 and 12.
		int[][] expected = { { 11, 5 }, { 5, 11 }, { 0, 12 } };
		String[] hands = { "KS KD KC 7H 7S 2D 3C", "7S 7D 7C KH KS 2D 2C", "AS AD KC KH 2S 2D 2C" };
		for (int i = 0; i < hands.length; i++) {
			HandResult r = hand(hands[i]);
			assertEquals(HandEvaluator.FULL_HOUSE, r.hand_category);
			assertArrayEquals(hands[i], expected[i], new int[] { r.primary_rank, r.secondary_rank });
		}
	}

	@Test
	public void kickersDecideEqualGroups() {
		HandResult quads = hand("AS AD AC 7H 7S 7D 7C");
		assertEquals(HandEvaluator.FOUR_OF_A_KIND, quads.hand_category);
		assertTrue(quads.compareWith(hand("KS QD JC 7H 7S 7D 7C")) < 0);

		// Two pair, kings and queens, is decided by the fifth card: the ace kicker wins, so the
		// hand with the seven compares greater.
		assertTrue(hand("KS KD QC QH 7S 2D 3C").compareWith(hand("KS KD QC QH AS 2D 3C")) > 0);
		assertTrue(hand("AS AD KC QH JS 2D 3C").compareWith(hand("AS AD KC QH 10S 2D 3C")) < 0);
	}

	@Test
	public void aBoardThatPlaysIsATie() {
		// When the five board cards are the best hand for both players, the hole cards don't
		// matter and compareWith returns 0.
		assertEquals(0, hand("2S 3D AC KC QC JC 10C").compareWith(hand("4S 5D AC KC QC JC 10C")));
		assertEquals(0, hand("2S 3D 9C 8H 7D 6S 5C").compareWith(hand("2H 4D 9C 8H 7D 6S 5C")));
	}

	@Test
	public void selectedFiveCardsKeepTheCategory() {
		String[] hands = { "AS 2D 3C 4H 5S 9D KC", "KS KD KC 7H 7S 2D 3C", "4H 5H 6C 7H 8D 2H KH", "KS KD QC QH 7S 2D 3C" };
		for (String h : hands) {
			HandResult r = hand(h);
			// Evaluating just the five cards that selectCards picks must give the same category as
			// the seven-card result.
			assertEquals(h, r.hand_category, eva.evaluateFiveCardHand(eva.selectCards(r)).hand_category);
		}
	}
}
