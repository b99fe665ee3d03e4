/*
 * Runs PotSplitter.splitPot on bets and fold flags with one Seat per position. Each Seat's
 * HandResult category is 9 minus the listed strength, and the test checks the chips each seat ends
 * with.
 */
package com.evnovo.hc.pot;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import com.evnovo.hc.pot.HandEvaluator.HandResult;

public class PotSplitterTest {

	// Hands ranked by strength: a lower number is a stronger hand, equal numbers tie.
	private int[] pay(int[] bets, byte[] folded, int... strength) {
		PotSplitter.Seat[] seats = new PotSplitter.Seat[bets.length];
		for (int i = 0; i < bets.length; i++) {
			HandResult h = new HandResult();
			h.hand_category = 9 - strength[i];
			seats[i] = new PotSplitter.Seat(i, h);
		}
		new PotSplitter().splitPot(bets, folded, seats);
		int[] chips = new int[bets.length];
		for (int i = 0; i < chips.length; i++)
			chips[i] = seats[i].chips;
		return chips;
	}

	@Test
	public void sidePotsGoToTheBestHandEachCanWin() {
		// pots 25/4/6/4; seat 4 folded
		assertArrayEquals(new int[] { 0, 4, 6, 29, 0 }, pay(new int[] { 10, 10, 8, 6, 5 }, new byte[] { 0, 0, 0, 0, 1 }, 3, 2, 1, 0, 4));
		// a short all-in with the best hand
		assertArrayEquals(new int[] { 150, 100, 0 }, pay(new int[] { 50, 100, 100 }, new byte[3], 0, 1, 2));
	}

	@Test
	public void tiesShareAndOddChipsNeverGoNegative() {
		// Seats 0 and 1 tie for the 51 chips; the odd chip goes to seat 0, giving 26 and 25.
		assertArrayEquals(new int[] { 26, 25, 0 }, pay(new int[] { 25, 25, 1 }, new byte[] { 0, 0, 1 }, 0, 0, 0));
		assertArrayEquals(new int[] { 4, 3, 3 }, pay(new int[] { 4, 3, 3 }, new byte[3], 0, 0, 0));
		assertArrayEquals(new int[] { 1, 1, 1, 2, 0 }, pay(new int[] { 1, 1, 1, 1, 1 }, new byte[] { 0, 0, 0, 0, 1 }, 0, 0, 0, 0, 0));
	}

	@Test
	public void aTopLevelWhereEveryoneFoldedGoesToThePotBelow() {
		// Above 30 only seat 0 bet, and it folded, so its extra 70 joins the lower pot won by seat
		// 1: 130 in all.
		assertArrayEquals(new int[] { 0, 130 }, pay(new int[] { 100, 30 }, new byte[] { 1, 0 }, 0, 1));
	}
}
