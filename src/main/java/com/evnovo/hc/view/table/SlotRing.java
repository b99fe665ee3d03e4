/*
 * Holds five seat indices rotated to start at a given player. For playerIndex 3 the slots become
 * 3,4,0,1,2, and -1 is treated as 0.
 */
package com.evnovo.hc.view.table;

public class SlotRing {
	
	public static final int SLOT_ZERO = 0;
	public static final int SLOT_ONE = 1;
	public static final int SLOT_TWO = 2;
	public static final int SLOT_THREE = 3;
	public static final int SLOT_FOUR = 4;
	public static final int SLOT_FIVE = 5;
	
	public int[] slots = new int[5];
	
	public SlotRing(int playerIndex){	
		fillSlots(playerIndex);
	}
	
	public void fillSlots(int playerIndex) {		
		if(playerIndex==-1){
			playerIndex = 0;
		}
		// Only the later slots wrap modulo 5, so playerIndex 7 gives 7,3,4,0,1.
		int 
			slot0 = playerIndex,
			slot1 = (slot0 + 1) % slots.length,
			slot2 = (slot1 + 1) % slots.length,
			slot3 = (slot2 + 1) % slots.length,
			slot4 = (slot3 + 1) % slots.length;		  
		
		slots[0] = slot0;
		slots[1] = slot1;
		slots[2] = slot2;
		slots[3] = slot3;
		slots[4] = slot4;
	}
}
