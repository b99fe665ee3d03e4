/*
 * Maps card names such as "10H" to the integer codes 0 to 51 used by the evaluator, and back. A
 * code is suit * 13 + rank, with ranks 0 to 12 running Two to Ace and suits running Clubs,
 * Diamonds, Hearts, Spades. CARD_INDEX is filled once when the class loads and drives parsing,
 * while cardName reverses it for display. All members are static.
 */
package com.evnovo.hc.pot;

import java.util.HashMap;
import java.util.Map;

public abstract class Card {
	public static final String PAIR_SUFFIX = "Pair";
	
	/**
	 * Indexed by code / 13, while RANK_NAMES and RANK_SYMBOLS are indexed by code % 13.
	 */
	public static String[] SUIT_NAMES = { "Clubs", "Diamonds", "Hearts", "Spades" };
	public static String[] RANK_NAMES = { "Two", "Three", "Four", "Five", "Six", 
		"Seven", "Eight", "Nine", "Ten", "Jack", "Queen", "King", "Ace"};
	
	public static String[] RANK_SYMBOLS = { "2", "3", "4", "5", "6", 
		"7", "8", "9", "10", "J", "Q", "K", "A"};
	public static String[] SUIT_SYMBOLS = { "C", "D", "H", "S" };
	/**
	 * Keys are the rank symbol followed by the suit symbol.
	 */
	public static Map<String, Integer> CARD_INDEX = new HashMap<String, Integer>();
	static {
		// Inserting each suit's ranks in order reproduces suit * 13 + rank; for example, "10H"
		// gets 2 * 13 + 8 = 34.
		int index = 0;
		
		CARD_INDEX.put("2C", index++); CARD_INDEX.put("3C", index++); CARD_INDEX.put("4C", index++); CARD_INDEX.put("5C", index++);
		CARD_INDEX.put("6C", index++); CARD_INDEX.put("7C", index++); CARD_INDEX.put("8C", index++); CARD_INDEX.put("9C", index++);
		CARD_INDEX.put("10C", index++); CARD_INDEX.put("JC", index++); CARD_INDEX.put("QC", index++); CARD_INDEX.put("KC", index++);
		CARD_INDEX.put("AC", index++);
		
		CARD_INDEX.put("2D", index++); CARD_INDEX.put("3D", index++); CARD_INDEX.put("4D", index++); CARD_INDEX.put("5D", index++);
		CARD_INDEX.put("6D", index++); CARD_INDEX.put("7D", index++); CARD_INDEX.put("8D", index++); CARD_INDEX.put("9D", index++);
		CARD_INDEX.put("10D", index++); CARD_INDEX.put("JD", index++); CARD_INDEX.put("QD", index++); CARD_INDEX.put("KD", index++);
		CARD_INDEX.put("AD", index++);
		
		CARD_INDEX.put("2H", index++); CARD_INDEX.put("3H", index++); CARD_INDEX.put("4H", index++); CARD_INDEX.put("5H", index++);
		CARD_INDEX.put("6H", index++); CARD_INDEX.put("7H", index++); CARD_INDEX.put("8H", index++); CARD_INDEX.put("9H", index++);
		CARD_INDEX.put("10H", index++); CARD_INDEX.put("JH", index++); CARD_INDEX.put("QH", index++); CARD_INDEX.put("KH", index++);
		CARD_INDEX.put("AH", index++);
		
		CARD_INDEX.put("2S", index++); CARD_INDEX.put("3S", index++); CARD_INDEX.put("4S", index++); CARD_INDEX.put("5S", index++);
		CARD_INDEX.put("6S", index++); CARD_INDEX.put("7S", index++); CARD_INDEX.put("8S", index++); CARD_INDEX.put("9S", index++);
		CARD_INDEX.put("10S", index++); CARD_INDEX.put("JS", index++); CARD_INDEX.put("QS", index++); CARD_INDEX.put("KS", index++);
		CARD_INDEX.put("AS", index++);
	}
	
	/**
	 * An unknown name makes get return null, and unboxing that into the int array throws
	 * NullPointerException.
	 */
	public static int[] parseFiveCards(String name0, String name1, String name2, String name3, String name4) {
		int[] res = new int[5];	

		res[0] = CARD_INDEX.get(name0);
		res[1] = CARD_INDEX.get(name1);
		res[2] = CARD_INDEX.get(name2);
		res[3] = CARD_INDEX.get(name3);
		res[4] = CARD_INDEX.get(name4);
		
		return res;
	}
	
	/**
	 * Same lookup for the seven codes that evaluateSevenCardHand and selectCards read.
	 */
	public static int[] parseSevenCards(String name0, String name1, String name2, String name3, String name4, String name5, String name6) {
		int[] res = new int[7];	

		res[0] = CARD_INDEX.get(name0);
		res[1] = CARD_INDEX.get(name1);
		res[2] = CARD_INDEX.get(name2);
		res[3] = CARD_INDEX.get(name3);
		res[4] = CARD_INDEX.get(name4);
		res[5] = CARD_INDEX.get(name5);
		res[6] = CARD_INDEX.get(name6);
		
		return res;
	}
	
	/**
	 * Codes above 51 display as "W", the same range markJokers flags.
	 */
	public static String cardName(int card){
		if(card <= 51)
			return RANK_SYMBOLS[card % 13] + SUIT_SYMBOLS[card / 13];
		
		return "W";
	}
	
	/**
	 * Every name, the last one included, is followed by ", ", with a line break printed before and
	 * after the list.
	 */
	public static void printCards(int[] cards){
		System.out.println();
		for(int i = 0; i < cards.length; i++){
			System.out.print(cardName(cards[i]) + ", ");
		}
		System.out.println();
	}

	/**
	 * Produces the same text as printCards without the line breaks and returns it instead of
	 * printing.
	 */
	public static String cardsToString(int[] cards) {
		StringBuffer buffer = new StringBuffer();
		
		for(int i = 0; i < cards.length; i++){
			buffer.append(cardName(cards[i]) + ", ");
		}
		
		return buffer.toString();
	}	
}
