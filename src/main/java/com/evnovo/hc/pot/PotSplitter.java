/*
 * Splits the chips contributed by several seats into layered side pots and pays each pot to the
 * seats tied for it. splitPot builds one pot per distinct contribution level and fills each pot
 * from every seat that still has chips above the previous level. Seats that have not folded and
 * whose contribution reaches a pot's level become eligible for it. After sorting by hand, the
 * eligible seats that tie with the first become that pot's winners, and divideEvenly spreads the
 * pot over them through each Seat's chips field.
 */
package com.evnovo.hc.pot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.evnovo.hc.pot.HandEvaluator.HandResult;

public class PotSplitter {
	
	public void splitPot(int[] contributions, byte[] folded, Seat[] seats) {
		// Works on a copy because the slicing loop below reduces con, while the original
		// contributions are still needed later to decide eligibility.
		int[] con = new int[contributions.length];
		for (int i = 0; i < con.length; i++) {
			con[i] = contributions[i];
		}

		// A TreeSet gives distinct levels in ascending order; {10,10,8,6,5} becomes [5,6,8,10], so
		// the pots go from smallest to largest cap.
		Set<Integer> ups = uniqueSortedValues(contributions);
		
		System.out.println(ups);
	
		Pot[] pots = new Pot[ups.size()];
		
		int i = 0;
		for (int up_level : ups) {
			pots[i] = new Pot();
			pots[i].players = new ArrayList<>();
			pots[i].level = up_level;
			i++;
		}
	
		double from = 0;
		for (i = 0; i < pots.length; i++) {
			
			// Each pot takes the slice between its level and the previous level from every seat
			// that still has chips. For {10,10,8,6,5} the slices 5,1,2,2 come from 5,4,3,2 seats,
			// giving pots 25,4,6,4, which add up to the 39 contributed.
			double sum = pots[i].level - from;
			System.out.println(sum);
			
			for (int j = 0; j < con.length; j++) {
				if (con[j] > 0) {
					pots[i].sum += sum;
					// The compound assignment narrows the double slice back to int.
					con[j] -= sum;
				}
			}
			from = pots[i].level;
		}
		
		
		for (i = 0; i < seats.length; i++) {
			// Only a folded value of 1 excludes a seat. Seats are looked up in folded and
			// contributions by Seat.index, not by their position in seats.
			if (seats[i] == null || folded[seats[i].index] == 1) {
				continue;
			}
			for (int j = 0; j < pots.length; j++) {
				if (contributions[seats[i].index] >= pots[j].level) {
					pots[j].players.add(seats[i]);
				}
			}
		}
		
		double sumPies = 0;
		for (i = 0; i < pots.length; i++) {
			System.out.println("pot up_to " + pots[i].level + ", sum: " + pots[i].sum);
			sumPies += pots[i].sum;
		}
		
		System.out.println("sum: " + sumPies);

		
		for (i = pots.length - 1; i > 0; i--) if (pots[i].players.isEmpty()) { pots[i - 1].sum += pots[i].sum; pots[i].sum = 0; }
		for (i = 0; i < pots.length; i++) {
			if (pots[i].players.isEmpty()) continue;
			System.out.println("pot up_to " + pots[i].level + ", players: " + pots[i].players.size());
			// Sorting uses Seat.compareTo, which is HandResult.compareWith. A pot with no eligible
			// seat has passed its chips to the pot below.
			Collections.sort(pots[i].players);
			ArrayList<Seat> winners = new ArrayList<Seat>();
			winners.add(pots[i].players.get(0));
			for (int j = 1; j < pots[i].players.size(); j++) {
				Seat s = pots[i].players.get(j);
				int comp = winners.get(0).hand.compareWith(s.hand);
				if (comp == 0) {
					winners.add(s);
				}
			}
			pots[i].players = winners;
		}
		
		System.out.println("------------------------------------------------");
		
		for (i = 0; i < pots.length; i++) {
			System.out.println("pot up_to " + pots[i].level + ", winners: " + pots[i].players.size());
		}
		
		System.out.println("------------------------------------------------");
		
		for (i = 0; i < pots.length; i++) {
			if (pots[i].players.isEmpty()) continue;
			// Every winner but the last gets shares[0], and the last gets shares[1], so the whole
			// pot is paid out.
			int[] shares = divideEvenly(pots[i].sum, pots[i].players.size());
			for (int j = 0; j < pots[i].players.size() - 1; j++) {
				pots[i].players.get(j).chips += shares[0];
			}
			int j = pots[i].players.size() - 1;
			pots[i].players.get(j).chips += shares[1];
		}

	}
	

	
	
	private Set<Integer> uniqueSortedValues(int[] values) {
		Set<Integer> sorted = new TreeSet<Integer>();
		for (int i = 0; i < values.length; i++) {
			sorted.add(values[i]);
		}
		return sorted;
	}
	
	/**
	 * Example with sum 10 and 3 players: h=3 and r=1, so h becomes 4 and l=10-2*4=2, paying 4,4,2.
	 * With no remainder both values equal the quotient. players must not be zero.
	 */
	private int[] divideEvenly(int sum, int players) {
		int h = sum / players;
		int r = sum - h * players;
		int l = h;
		if (r > 0) {
			h++;
			l = sum - (players - 1) * h;
			if (l < 0) { h = sum / players; l = sum - (players - 1) * h; }
		}
		return new int[] { h, l };
	}

	/**
	 * Orders seats by hand through compareWith. chips holds what splitPot pays out.
	 */
	public static class Seat implements java.lang.Comparable {
		public int chips;
		public int index;
		public HandResult hand;

		public Seat(int i, HandResult h) {
			index = i;
			hand = h;
		}

		public int compareHand(Seat s) {
			return hand.compareWith(s.hand);
		}

		@Override
		public int compareTo(Object obj) {
			return compareHand((Seat) obj);
		}

	}

	public static class SeatComparator implements Comparator {

		/**
		 * Returns -1 when either side is null, before any hand is read.
		 */
		public int compareSeats(Seat a, Seat b) {
			if (a == null)
				return -1;
			if (b == null)
				return -1;
			return a.hand.compareWith(b.hand);
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareSeats((Seat) o1, (Seat) o2);
		}

	}
	
	/**
	 * level is the cumulative contribution cap and sum is the chips in this layer. players first
	 * holds the eligible seats and is then replaced by the winners.
	 */
	public static class Pot {
		int level;
		int sum;
		List<Seat> players;
	}

}
