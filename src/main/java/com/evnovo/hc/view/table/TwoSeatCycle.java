/*
 * Holds the seat values for two positions, alternating 0 and 1 from a start index.
 */
package com.evnovo.hc.view.table;

public class TwoSeatCycle {

	public static final int
	FIRST  = 0,
	SECOND = 1,
	THIRD = 2;

	public int[] seats; 

	public TwoSeatCycle(final int seatIndex) {

		seats = new int[2];

		fill(seatIndex);
	}

	// Fills the seats alternately with 0 and 1, starting from the given index.
	public void fill(int index) {

		// -1 is treated as FIRST, so fill(-1) gives {0, 1}.
		if (index == -1)
			index = FIRST;

		for (int i = 0; i < seats.length; i++) {
			
			// For example, fill(3) gives {1, 0}.
			seats[i] = index % 2;
			
			index++;
		}
	}
}
