/*
 * Shuffles the 52 card codes (suit * 13 + rank, as Card reads them) and deals what one hand needs:
 * two cards per seat, seat i at [2i] and [2i+1], then the five board cards.
 */
package com.evnovo.hc.deal;

import com.evnovo.hc.pot.HandEvaluator;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Deck {

	private static final SecureRandom random = new SecureRandom();

	public static byte[] shuffledBytesForCount(int seats) {
		int count = 2 * seats + 5;
		if (count > HandEvaluator.DECK_SIZE)
			throw new IllegalArgumentException("Too many seats: " + seats);

		List<Integer> cards = new ArrayList<Integer>();
		for (int i = 0; i < HandEvaluator.DECK_SIZE; i++)
			cards.add(i);
		Collections.shuffle(cards, random);

		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++)
			bytes[i] = (byte) (int) cards.get(i);
		return bytes;
	}
}
