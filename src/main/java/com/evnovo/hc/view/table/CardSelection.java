/*
 * One seat's cards as the table draws them: the card codes (-1 for an empty slot), whether they
 * are shown face up, and the seat's name.
 */
package com.evnovo.hc.view.table;

public class CardSelection {
	public int[] cards;
	public boolean active;
	public String name;

	public CardSelection(int[] cards, int seatIndex, boolean active, String name) {
		this.cards = cards;
		this.active = active;
		this.name = name;
	}
}
