/*
 * Static lookup tables and helpers that turn integer codes into display strings. A card index
 * splits into a suit (index / 13) and a rank (index % 13), trump and bid indices map to labels,
 * and a double is rounded to one decimal. Nothing here is instance state, but the two bid label
 * arrays are non-final statics shared by every caller.
 */
package com.evnovo.hc.deal;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GameConstants {

	/**
	 * Sentinel returned by the seat searches in GamePlay when no seat matches.
	 */
	public static final int NO_SEAT = -1;
	
	/**
	 * Indexed by action code; "ALL IN" sits at index 4, which has no named constant and appears as
	 * the literal 4 in GamePlay.
	 */
	public static final String[] ACTION_NAMES = {
		"NONE",
		"FOLD",
		"CHECK",
		"RAISE",
		"ALL IN"
	};
	
	public static final int ACTION_NONE = 0;
	public static final int ACTION_FOLD = 1;
	public static final int ACTION_CHECK = 2;
	public static final int ACTION_RAISE = 3;
	
	//Card suits
	public static final String SUIT_CLUBS = "C";
	public static final String SUIT_DIAMONDS = "D";
	public static final String SUIT_HEARTS = "H";
	public static final String SUIT_SPADES = "S";
	public static final String SUIT_NOTRUMP = "NT";
	
	public static final String[] RANK_NAMES = {"2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A"};
	public static String[] BID_LABELS_NINE =  {"6", "7", "9", "11", "11.5", "12.5", "1", "3", "5"};
	public static String[] BID_LABELS_FIVE =  {"6", "8", "10", "2", "4"};
	
	//Card characters
	public static final char SUIT_CLUBS_CHAR = '\u2663';
	public static final char SUIT_DIAMONDS_CHAR = '\u2666';
	public static final char SUIT_HEARTS_CHAR = '\u2665';
	public static final char SUIT_SPADES_CHAR = '\u2660';
	
	public static final String[] SUIT_SYMBOLS =  {
		""+SUIT_CLUBS_CHAR, ""+SUIT_DIAMONDS_CHAR, ""+SUIT_HEARTS_CHAR, ""+SUIT_SPADES_CHAR, "NT"};
	
	/**
	 * Concatenates rank then suit, for example index 25 gives RANK_NAMES[25 % 13] = "A" and suit
	 * 25 / 13 = 1, so "AD".
	 */
	public static String cardName(int index){
		return rankName(index) + suitName(index);
	}
	

	public static String suitName(int index) {
		
		String name = null;
		// Indices 52 and above give card_trump of 4 or more, which matches no branch, so null is
		// returned.
		int card_trump = index/13;
		
		if(card_trump == 0)
			name = SUIT_CLUBS;	
		else if(card_trump == 1)
			name = SUIT_DIAMONDS;	
		else if(card_trump == 2)
			name = SUIT_HEARTS;	
		else if(card_trump == 3)
			name = SUIT_SPADES;	
		
		return name;
	}

	public static String rankName(int index) {

		return RANK_NAMES[index % 13];
		
	}
	
	

	/**
	 * Only 5 and 9 seats have label tables; any other seat count returns "", and index must be
	 * within the chosen array (5 or 9 entries).
	 */
	public static String bidLabel(int index, int seats) {
		
		String label = "";
		
		if(seats == 5){
			label = BID_LABELS_FIVE[index];
		}
		else if(seats == 9){
			label = BID_LABELS_NINE[index];
		}
		
		return label;
		
	}
	
	
	public static int levelOf(int value){		
	
		// Integer division, so 12 gives 2 and 4 gives 0.
		return value/5;
	}
	


	public static String trumpName(int value) {

		String name = null;

		// Same mapping as suitName for 0 to 3, plus 4 for no-trump; any other value returns null.
		if(value == 0)
			name = SUIT_CLUBS;				
		else if(value == 1)
			name = SUIT_DIAMONDS;				
		else if(value == 2)
			name = SUIT_HEARTS;				
		else if(value == 3)
			name = SUIT_SPADES;				
		else if(value == 4)
			name = SUIT_NOTRUMP;	
		
		return name;
	}

	public static double roundToOneDecimal (double value)
	  {
	     // Locale.ROOT forces '.' as the decimal separator so Double.valueOf can parse the text
	     // back, e.g. 3.14159 formats as "3.1" and returns 3.1.
	     DecimalFormat format = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
	     return Double.valueOf(format.format(value));
	  }


}
