/*
 * Checks that SeatStats(3, 70000) encodes to eight bytes and that decoding them into a fresh
 * instance prints "3/70000".
 */
package com.evnovo.hc.deal;

import static org.junit.Assert.*;

import org.junit.Test;

public class SeatStatsTest {

    @Test
    public void roundTripsWinsThenLosses() {
        byte[] b = new SeatStats(3, 70000).toBytes();
        assertEquals(8, b.length);
        SeatStats s = new SeatStats();
        s.fromBytes(b);
        assertEquals("3/70000", s.toString());
    }
}
