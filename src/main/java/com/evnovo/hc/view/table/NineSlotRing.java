/*
 * Holds nine seat indices rotated to start at a given player, as SlotRing does for five. For
 * playerIndex 3 the slots become 3,4,...,8,0,1,2, and -1 is treated as 0.
 */
package com.evnovo.hc.view.table;

public class NineSlotRing {

	public int[] slots = new int[9];

	public NineSlotRing(int playerIndex) {
		select(playerIndex);
	}

	public void select(int playerIndex) {
		if (playerIndex == -1) {
			playerIndex = 0;
		}
		slots[0] = playerIndex;
		for (int i = 1; i < slots.length; i++) {
			slots[i] = (slots[i - 1] + 1) % slots.length;
		}
	}
}
