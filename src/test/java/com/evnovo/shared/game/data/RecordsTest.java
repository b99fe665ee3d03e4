/*
 * Round-trips the shared data records through DataBuffer bytes. TableState must keep null names,
 * tell a null array from an empty one, refuse bad array lengths with IllegalArgumentException, and
 * re-encode to the same bytes. NamedTimes, TimedRecord and TaggedRecord must read back in write
 * order from one buffer that started too small for them.
 */
package com.evnovo.shared.game.data;

import static org.junit.Assert.*;

import com.evnovo.io.DataBuffer;

import org.junit.Test;

public class RecordsTest {

    @Test
    public void tableStateKeepsNullNamesAndNullVersusEmptyArrays() {
        TableState s = new TableState();
        s.startTime = 0x1aL;
        s.names = new String[] { "ann", null, "bob", null };
        s.times = new long[] { 100, 0, 250, 0 };
        s.stake = 20;
        s.winnings = 5;
        s.state = 5;
        s.kind = 2;
        s.payload = new byte[0];
        s.extra = null;
        s.offsets = null;
        s.indices = new int[0];
        s.flags = 7;
        byte[] b = s.toBytes();

        TableState r = new TableState();
        r.fromBytes(b);
        assertArrayEquals(s.names, r.names);
        assertArrayEquals(s.times, r.times);
        assertEquals(0, r.payload.length);
        assertNull(r.extra);
        assertNull(r.offsets);
        assertEquals(0, r.indices.length);
        assertEquals(7, r.flags);
        // Encoding the decoded copy again must give identical bytes, so no field is lost or
        // reshaped on the way through.
        assertArrayEquals(b, r.toBytes());
    }

    @Test
    public void tableStateRejectsBadArrayLengths() {
        // Both a negative length and one far beyond the 8 bytes that follow it must be refused.
        for (int bad : new int[] { -5, 1000 }) {
            DataBuffer b = new DataBuffer(64);
            b.writeLong(1);
            b.writeLong(2);
            b.writeInt(bad);
            b.writeLong(0);
            b.finish();
            try {
                new TableState().fromBytes(b.bytes);
                fail("length " + bad + " accepted");
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void recordsRoundTripThroughOneGrowingBuffer() {
        NamedTimes n = new NamedTimes();
        n.name = "ann";
        n.start = 1500;
        n.end = -1;
        TimedRecord t = new TimedRecord();
        t.name = null;
        t.start = 0x1aL;
        t.end = 250;
        t.stop = Long.MAX_VALUE;
        TaggedRecord g = new TaggedRecord();
        g.time = 250;
        g.text = "bob";
        g.count = 1000;

        // each write finishes the buffer, so the next one must grow it again
        DataBuffer out = new DataBuffer(4);
        n.write(out);
        t.write(out);
        g.write(out);
        out.finish();
        // 74 bytes: ann with a 4-byte prefix and two longs, then the null name as a lone 4-byte
        // prefix with three longs, then a long, bob with its prefix, and a long.
        assertEquals(4 + 3 + 16 + 4 + 24 + 8 + 4 + 3 + 8, out.bytes.length);

        // The three reads share this buffer's position, so they must run in the same order the
        // records were written.
        DataBuffer in = new DataBuffer(out.bytes);
        NamedTimes n2 = new NamedTimes();
        n2.read(in);
        TimedRecord t2 = new TimedRecord();
        t2.read(in);
        TaggedRecord g2 = new TaggedRecord();
        g2.read(in);
        assertEquals("ann", n2.name);
        assertEquals(1500, n2.start);
        // The values -1, 0x1a and Long.MAX_VALUE check that longs come back at full width with
        // their sign.
        assertEquals(-1, n2.end);
        assertNull(t2.name);
        assertEquals(0x1aL, t2.start);
        assertEquals(250, t2.end);
        assertEquals(Long.MAX_VALUE, t2.stop);
        assertEquals(250, g2.time);
        assertEquals("bob", g2.text);
        assertEquals(1000, g2.count);
    }
}
