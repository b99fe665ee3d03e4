/*
 * Lists four seat positions, starting from turn and wrapping modulo 4, so turn 2 gives 2, 3, 0, 1.
 * rotations[0] stores turn as given, so turn is expected to be 0 to 3.
 */
package com.evnovo.hc.view.table;

public class SeatRotation {
    public int[] rotations = new int[4];
    public static final int ROTATE_0 = 0;
    public static final int ROTATE_1 = 1;
    public static final int ROTATE_2 = 2;
    public static final int ROTATE_3 = 3;

    public SeatRotation(int turn) {
        rotate(turn);
    }
    public void rotate(int turn) {
        rotations[0] = turn; turn++;
        rotations[1] = turn % 4; turn++;
        rotations[2] = turn % 4; turn++;
        rotations[3] = turn % 4; turn++;
    }
}
