/*
 * Drives HandEvaluator and PotSplitter with fixed and random seven-card hands and prints results
 * to standard output. Constructing a HandTester runs only runStressTest, which deals a million
 * random hands and checks each one with verifyHandResult. The other private routines are separate
 * scenarios that the constructor does not call. Each routine creates its own HandEvaluator, so
 * routines share nothing beyond the hand fixtures, which Card.parseSevenCards parses when the
 * object is built.
 */
package com.evnovo.hc.pot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import com.evnovo.hc.pot.HandEvaluator.HandResult;

public class HandTester {

	/**
	 * Fixed hands used by the scenario routines. handS repeats handR and handBB repeats handL, so
	 * comparisons between them get identical inputs.
	 */
	int[] handA = Card.parseSevenCards("KC", "QD", "3D", "2D", "8D", "KH", "5H");
	int[] handB = Card.parseSevenCards("KC", "KD", "JD", "10D", "8D", "KH", "5H");
	int[] handC = Card.parseSevenCards("KC", "QD", "5D", "10D", "8D", "KH", "5H");
	int[] handD = Card.parseSevenCards("KC", "QD", "QC", "10D", "5D", "KH", "5H");
	int[] handE = Card.parseSevenCards("KC", "QD", "QC", "10D", "5D", "KH", "KD");
	int[] handF = Card.parseSevenCards("KC", "QD", "QC", "10D", "QH", "QS", "KD");
	int[] handG = Card.parseSevenCards("7C", "QD", "5D", "7D", "8S", "KH", "KD");
	int[] handH = Card.parseSevenCards("7C", "7D", "5D", "7S", "KS", "KH", "KD");

	int[] handI = Card.parseSevenCards("6D", "7D", "5D", "8D", "KS", "KH", "KD");
	int[] handJ = Card.parseSevenCards("6D", "7D", "5D", "AD", "KS", "KH", "KD");
	int[] handK = Card.parseSevenCards("6D", "7D", "5D", "3D", "2D", "QH", "AD");
	int[] handL = Card.parseSevenCards("6D", "7D", "8D", "9D", "2D", "QH", "10D");
	int[] handM = Card.parseSevenCards("6D", "7D", "8D", "3D", "2D", "QH", "10D");
	int[] handN = Card.parseSevenCards("6D", "7H", "8D", "9D", "2D", "JD", "10D");
	int[] handO = Card.parseSevenCards("6D", "10D", "8D", "QD", "KS", "JD", "AH");
	int[] handP = Card.parseSevenCards("7D", "5D", "2D", "AD", "3S", "4D", "KH");
	int[] handQ = Card.parseSevenCards("KC", "AD", "5D", "10D", "8D", "KH", "5H");
	int[] handR = Card.parseSevenCards("KC", "3D", "5D", "10D", "8D", "4H", "2H");
	
	int[] handS = Card.parseSevenCards("KC", "3D", "5D", "10D", "8D", "4H", "2H");
	int[] handT = Card.parseSevenCards("4C", "3D", "5D", "10D", "8D", "4H", "2H");
	int[] handU = Card.parseSevenCards("4C", "9H", "4S", "7C", "10C", "7S", "10H");
	int[] handV = Card.parseSevenCards("3H", "KH", "4S", "7C", "10C", "7S", "10H");
	int[] handW = Card.parseSevenCards("7C", "7D", "5D", "7S", "QS", "KH", "KD");
	int[] handX = Card.parseSevenCards("2C", "2D", "5D", "2S", "QS", "KH", "KD");
	int[] handY = Card.parseSevenCards("2C", "2D", "5D", "2S", "KS", "KH", "KD");
	
	
	int[] handZ = Card.parseSevenCards("6C", "QD", "JD", "3D", "8D", "2S", "5H");
	int[] handAA = Card.parseSevenCards("2C", "QD", "3D", "2D", "8D", "KH", "5H");
	int[] handBB = Card.parseSevenCards("6D", "7D", "8D", "9D", "2D", "QH", "10D");
	int[] handCC = Card.parseSevenCards("AC", "4C", "5C", "3C", "2C", "QH", "10D");
	int[] handDD = Card.parseSevenCards("AD", "4D", "5D", "3D", "2D", "QH", "10D");
	int[] handEE = Card.parseSevenCards("AH", "4H", "5H", "3H", "2H", "QH", "10D");
	int[] handFF = Card.parseSevenCards("AS", "4S", "5S", "3S", "2S", "QH", "10D");
	int[] handGG = Card.parseSevenCards("JD", "7D", "KD", "AD", "QD", "QH", "10D");

	Random r = new Random();

	/**
	 * The constructor itself runs the scenario, so main only needs to create an instance.
	 */
	public HandTester() {
		runStressTest();
	}
	
	
	/**
	 * Verifies one chosen fixture instead of random hands.
	 */
	private void runHandCheck() {
		verifyHandResult(handAA);
	}
	
	
	private void printAllHands() {
		printHandResult(handA);
		printHandResult(handAA);
		printHandResult(handZ);
		printHandResult(handB);
		printHandResult(handF);
		printHandResult(handI);
		printHandResult(handJ);
		printHandResult(handK);
		
		System.out.print("+++++++++++++++++++++++++++++++++++++++++++++++");
		
		printHandResult(handBB);
		printHandResult(handCC);
		printHandResult(handDD);
		printHandResult(handEE);
		printHandResult(handFF);
		printHandResult(handGG);
		
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++");
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++");
		
		printHandResult(handM);
		printHandResult(handN);
		printHandResult(handO);
		
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++");
		System.out.println("+++++++++++++++++++++++++++++++++++++++++++++++");
		
		printHandResult(handG);
		printHandResult(handH);
		printHandResult(handE);
	}
	
	/**
	 * Prints the evaluation, then all seven cards, then the subset returned by selectCards after
	 * the highlight marker.
	 */
	private void printHandResult(int[] hand) {
		HandEvaluator es = new HandEvaluator();
		HandResult r = es.evaluateSevenCardHand(hand);
		System.out.println(r);
		int[] cheat = es.selectCards(r);
		Card.printCards(r.cards);
		System.out.print("------------highlight-----------");
		Card.printCards(cheat);
	}
	
	/**
	 * Checks that the cards selectCards picks from a seven-card evaluation, when rated again as a
	 * five-card hand, give the same result as the seven-card evaluation.
	 */
	private void verifyHandResult(int[] hand) {
		System.out.print("===============================================================================================");
		HandEvaluator es = new HandEvaluator();
		
		HandResult r1 = es.evaluateSevenCardHand(hand);
		
		int[] newHand = es.selectCards(r1);
		HandResult r2 = es.evaluateFiveCardHand(newHand);
		
		Card.printCards(r1.cards);
		System.out.print("------------highlight-----------");
		Card.printCards(newHand);
		
		// hand_category is always compared, but highest_rank is compared only when the category is
		// not FULL_HOUSE. A mismatch throws a RuntimeException, which ends runStressTest at the first
		// failing hand.
		if (r1.hand_category != HandEvaluator.FULL_HOUSE && r1.highest_rank != r2.highest_rank) {
			System.out.println("r1.hqi: " + r1.highest_rank);
			System.out.println("r2.hqi: " + r2.highest_rank);
			throw new RuntimeException("r1.hqi != r2.hqi");
		}
		if (r1.hand_category != r2.hand_category) {
			System.out.println(r1);
			System.out.println(r2);
			throw new RuntimeException("r1.res != r2.res");
		}
		System.out.print("===============================================================================================");
	}
	
	
	/**
	 * Prints three evaluations and a pairwise comparison, then sorts Seat objects, whose natural
	 * order comes from compareTo and so from compareWith.
	 */
	private void compareThreeHands() {
		
		HandEvaluator es = new HandEvaluator();
		
		HandResult hr1 = es.evaluateSevenCardHand(handW);
		System.out.println(hr1.toString());
		HandResult hr2 = es.evaluateSevenCardHand(handX);
		System.out.println(hr2.toString());
		HandResult hr3 = es.evaluateSevenCardHand(handY);
		System.out.println(hr3.toString());
		
		int compare = hr1.compareWith(hr2);
		System.out.println("compare: " + compare);
		
		PotSplitter.Seat[] seats = new PotSplitter.Seat[3];
		seats[0] = new PotSplitter.Seat(0, es.evaluateSevenCardHand(handW));
		seats[1] = new PotSplitter.Seat(1, es.evaluateSevenCardHand(handX));
		seats[2] = new PotSplitter.Seat(2, es.evaluateSevenCardHand(handY));
		
		Arrays.sort(seats);
		
		for (int i = 0; i < seats.length; i++) {
			PotSplitter.Seat seat = seats[i];
			Card.printCards(seat.hand.cards);
			System.out.println(seat.hand);
		}
		System.out.println("------------------------------------------------");
		
	}
	
		
	/**
	 * deck supplies only its length. Shuffling the indices 0 to 51 and taking the first seven
	 * gives seven distinct cards, each an int between 0 and 51.
	 */
	public static int[] dealRandomHand() {
		byte[] deck = new byte[HandEvaluator.DECK_SIZE];
		ArrayList<Byte> cards = new ArrayList<Byte>(deck.length);
		for (int i = 0; i < deck.length; i++) {
			cards.add((byte) i);
		}
		
		Collections.shuffle(cards);
		
		int[] hand = new int[7];
		for (int i = 0; i < hand.length; i++) {
			hand[i] = cards.get(i);
		}
		return hand;
	}

	/**
	 * Seat 4 is the only seat with folded value 1, so it is excluded. Levels 5,6,8,10 give pots
	 * 25,4,6,4. Seats 0 to 3 are eligible for the 5 and 6 pots, seats 0 to 2 for the 8 pot, and
	 * seats 0 and 1 for the 10 pot.
	 */
	private void runPotSplitTest() {
		int[] contributions = new int[] { 10, 10, 8, 6, 5 };
		byte[] folded = new byte[] { 2, 2, 2, 2, 1 };
		
		PotSplitter.Seat[] seats = new PotSplitter.Seat[contributions.length];
		
		HandEvaluator es = new HandEvaluator();
		seats[0] = new PotSplitter.Seat(0, es.evaluateSevenCardHand(handS));
		seats[1] = new PotSplitter.Seat(1, es.evaluateSevenCardHand(handR));
		seats[2] = new PotSplitter.Seat(2, es.evaluateSevenCardHand(handE));
		seats[3] = new PotSplitter.Seat(3, es.evaluateSevenCardHand(handF));
		seats[4] = new PotSplitter.Seat(4, es.evaluateSevenCardHand(handT));
		
		PotSplitter ps = new PotSplitter();
		ps.splitPot(contributions, folded, seats);
		
		// The winnings print before the sort, and the sort only reorders the seats for the hand
		// display that follows.
		for (int i = 0; i < seats.length; i++) {
			System.out.println("player index: " + seats[i].index + ", win: " + seats[i].chips + "   " + seats[i].hand);
		}
		
		
		Arrays.sort(seats);
		
		for (int i = 0; i < seats.length; i++) {
			PotSplitter.Seat seat = seats[i];
			Card.printCards(seat.hand.cards);
			System.out.println(seat.hand);
		}
		System.out.println("------------------------------------------------");
		
	}

	/**
	 * One million iterations, each dealing a fresh random hand.
	 */
	private void runStressTest() {
		
		HandEvaluator es = new HandEvaluator();
		for (int i = 0; i < 1000000; i++) {
			verifyHandResult(dealRandomHand());
		}
	}

	/**
	 * Discards every comparison result, so the loop only repeats dealing, two evaluations and a
	 * comparison a million times.
	 */
	private void runCompareBenchmark() {
		HandEvaluator es = new HandEvaluator();
		for (int i = 0; i < 1000000; i++) {
			int[] hand1 = dealRandomHand();
			int[] hand2 = dealRandomHand();
			HandResult hr1 = es.evaluateSevenCardHand(hand1);
			HandResult hr2 = es.evaluateSevenCardHand(hand2);
			hr1.compareWith(hr2);
		}
	}

	
	/**
	 * Collections.sort over HandResult uses its natural ordering. The direct compareWith call
	 * afterwards prints the raw comparison value for the same two hands.
	 */
	private void compareTwoHands() {
		
		HandEvaluator es = new HandEvaluator();
		System.out.println("------------------------------------------------");
		ArrayList<HandResult> res = new ArrayList<HandResult>();
		res.add(es.evaluateSevenCardHand(handU));
		res.add(es.evaluateSevenCardHand(handV));
		Collections.sort(res);
		for (int i = 0; i < res.size(); i++) {
			HandResult r = res.get(i);
			Card.printCards(r.cards);
			System.out.println(r);
		}
		System.out.println("------------------------------------------------");
		
		System.out.println("------------------------------------------------");
		
		int compare = es.evaluateSevenCardHand(handU).compareWith(es.evaluateSevenCardHand(handV));
		System.out.println("compare: " + compare);
		
	}
	
	/**
	 * Sorts nineteen fixture evaluations by natural order and prints them in that order, then
	 * compares handR with handS.
	 */
	private void rankAllHands() {
		int[] hand = handC;
		HandEvaluator es = new HandEvaluator();
		System.out.println("------------------------------------------------");
		ArrayList<HandResult> res = new ArrayList<HandResult>();
		res.add(es.evaluateSevenCardHand(handA));
		res.add(es.evaluateSevenCardHand(handB));
		res.add(es.evaluateSevenCardHand(handC));
		res.add(es.evaluateSevenCardHand(handD));
		res.add(es.evaluateSevenCardHand(handE));
		res.add(es.evaluateSevenCardHand(handF));
		res.add(es.evaluateSevenCardHand(handG));
		res.add(es.evaluateSevenCardHand(handH));
		res.add(es.evaluateSevenCardHand(handI));
		res.add(es.evaluateSevenCardHand(handJ));
		res.add(es.evaluateSevenCardHand(handK));
		res.add(es.evaluateSevenCardHand(handL));
		res.add(es.evaluateSevenCardHand(handM));
		res.add(es.evaluateSevenCardHand(handN));
		res.add(es.evaluateSevenCardHand(handO));
		res.add(es.evaluateSevenCardHand(handP));
		res.add(es.evaluateSevenCardHand(handQ));
		res.add(es.evaluateSevenCardHand(handR));
		res.add(es.evaluateSevenCardHand(handS));
		Collections.sort(res);
		for (int i = 0; i < res.size(); i++) {
			HandResult r = res.get(i);
			Card.printCards(r.cards);
			System.out.println(r);
		}
		System.out.println("------------------------------------------------");
		
		System.out.println("------------------------------------------------");
		
		int compare = es.evaluateSevenCardHand(handR).compareWith(es.evaluateSevenCardHand(handS));
		System.out.println("compare: " + compare);
		
	}

	/**
	 * Scans both arrays from the end, reducing each value modulo 13. A value equal to card_score
	 * or kicker_score is skipped on its own side. Both indices move together only when neither
	 * side was skipped, and the scan stops at the first pair that differs. With the arrays below
	 * it prints "8 - 8" and "3 - 3".
	 */
	public void scanMatchingCards() {
		int card_score = 5;
		int kicker_score = 2;
		HandResult hr = new HandResult();
		hr._5_high_ranks = new int[] {1, 2, 3, 5, 5, 8};
		int[] line = new int[] {5, 2, 3, 5, 5, 8};
		
		int i1 = line.length - 1;
		int i2 = line.length - 1;

		int depth = 0;
		
		while (i1 > 0 && i2 > 0) {
			int c1 = line[i1] % 13;
			int c2 = hr._5_high_ranks[i2] % 13;
			boolean s1 = c1 == card_score || c1 == kicker_score;
			boolean s2 = c2 == card_score || c2 == kicker_score;
			if (s1) i1--;
			if (s2) i2--;
			// True only when neither current value was skipped, so only then are the two values
			// printed and compared.
			if (!(s1 || s2 || s1 || s2)) {
				i1--;
				i2--;
				System.out.println(c1 + " - " + c2);
				if (c2 - c1 != 0) {
					break;
				}
			}
		}
		
	}
	
	/**
	 * Moves both indices back together each step and skips the whole pair when either value is a
	 * scored rank. The trace prints "8 - 8" and "3 - 3", and the final pair, 5 against 1, is
	 * skipped because the line value 5 equals card_score.
	 */
	public void scanUnmatchedCards() {
		int card_score = 5;
		int kicker_score = 2;
		HandResult hr = new HandResult();
		hr._5_high_ranks = new int[] {1, 2, 3, 5, 5, 8};
		int[] line = new int[] {5, 2, 3, 5, 5, 8};
		
		int i1 = line.length;
		int i2 = line.length;

		int depth = 0;
		
		while (i1 > 0) {
			i1--;
			int c1 = line[i1] % 13;
			// i2 moves in step with i1, so _5_high_ranks must be at least as long as line.
			int c2 = hr._5_high_ranks[--i2] % 13;
			boolean s1 = c1 == card_score || c1 == kicker_score;
			boolean s2 = c2 == card_score || c2 == kicker_score;
			if (s1 || s2) {
				continue;
			}
			System.out.println(c1 + " - " + c2);
			if (c2 - c1 != 0) {
				break;
			}
		}
	}	

	/**
	 * Creating the tester starts the stress run from its constructor.
	 */
	public static void main(String[] args) {
		new HandTester();
	}
}
