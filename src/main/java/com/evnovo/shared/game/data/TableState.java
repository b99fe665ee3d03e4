/*
 * Serializes a table's times, names, money amounts, state codes, raw byte blocks and index arrays
 * to a byte array with DataBuffer, and reads them back. toBytes and fromBytes walk the fields in
 * exactly the same order. The private helpers write each array as an int length followed by its
 * elements, with -1 standing for a null array.
 */
package com.evnovo.shared.game.data;

import com.evnovo.io.DataBuffer;

public class TableState
{
	public static final int STATE_NEW = 0;
	public static final int STATE_OPEN = 1;
	public static final int STATE_CLOSED = 2;
	public static final int STATE_DONE = 3;
	public static final int STATE_ABORTED = 4;
	
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;	
	public static final int MODE_FOUR = 4;
	public static final int MODE_FIVE = 5;
	
	public static final int NOT_SET_ALT = -2;	
	public static final int NOT_SET = -1;
		
	public long startTime;
	public long endTime;
	
	public String[] names;
	public long[] times;
	
	public long balance;
	public long stake;
	public long winnings;
	
	public int state;
	public int kind;		
	public byte[] payload;
	public byte[] extra;
	
	public long[] offsets;
	
	public int[] indices;
	
	public int flags;
	
	public void reset()
	{
	}
	
	/**
	 * The write order here is the wire format. A field added or moved must change fromBytes at the
	 * same position, or every later field is read from the wrong offset. finish is called before
	 * bytes is returned.
	 */
	public byte[] toBytes()
	{
		DataBuffer b = new DataBuffer(128);
		b.writeLong(startTime);
		b.writeLong(endTime);
		writeStrings(b, names);
		writeLongs(b, times);
		b.writeLong(balance);
		b.writeLong(stake);
		b.writeLong(winnings);
		b.writeInt(state);
		b.writeInt(kind);
		b.writeBytes(payload);
		b.writeBytes(extra);
		writeLongs(b, offsets);
		writeInts(b, indices);
		b.writeInt(flags);
		b.finish();
		return b.bytes;
	}
	
	/**
	 * Overwrites every field in toBytes order. A length header that checkLength rejects throws
	 * IllegalArgumentException partway through, leaving the fields read before it already
	 * replaced.
	 */
	public void fromBytes(byte[] bytes)
	{
		DataBuffer b = new DataBuffer(bytes);
		startTime = b.readLong();
		endTime = b.readLong();
		names = readStrings(b);
		times = readLongs(b);
		balance = b.readLong();
		stake = b.readLong();
		winnings = b.readLong();
		state = b.readInt();
		kind = b.readInt();
		payload = b.readBytes();
		extra = b.readBytes();
		offsets = readLongs(b);
		indices = readInts(b);
		flags = b.readInt();
	}
	
	// Length written in place of a null array.
	private static int NULL_LENGTH = -1;
	
	// Every element takes at least one byte, so a length can never exceed the data size.
	private static void checkLength(DataBuffer b, int length)
	{
		// Example: with a 40-byte buffer, length 41 or -5 is rejected, while 0 passes and yields
		// an empty array. -1 never reaches here, because callers turn it into null first.
		if (length < 0 || b.bytes == null || length > b.bytes.length)
			throw new IllegalArgumentException("Invalid array length: " + length);
	}
	
	/**
	 * A null array and an empty one stay distinct: null writes only -1, while an empty array
	 * writes 0 and no elements.
	 */
	private void writeStrings(DataBuffer b, String[] strings)
	{
		if (strings == null)
		{
			b.writeInt(NULL_LENGTH);
			return;
		}

		b.writeInt(strings.length);

		for (int i = 0; i < strings.length; i++)
		{
			b.writeString(strings[i]);
		}
	}

	private String[] readStrings(DataBuffer b)
	{		
		int length = b.readInt();
		
		if (length == NULL_LENGTH)
			return null;

		// Checked before allocating, so a corrupt header cannot ask for an array larger than the
		// data could hold.
		checkLength(b, length);
		String[] strings = new String[length];
		
		for (int i = 0; i < length; i++)
		{
			strings[i] = b.readString();
		}

		return strings;
	}
	
	private void writeLongs(DataBuffer b, long[] longs)
	{
		if (longs == null)
		{
			b.writeInt(NULL_LENGTH);
			return;
		}

		b.writeInt(longs.length);

		for (int i = 0; i < longs.length; i++)
		{
			b.writeLong(longs[i]);
		}
	}

	private long[] readLongs(DataBuffer b)
	{
		int length = b.readInt();
		
		if (length == NULL_LENGTH)
			return null;

		checkLength(b, length);
		long[] longs = new long[length];
		
		for (int i = 0; i < length; i++)
		{
			longs[i] = b.readLong();
		}

		return longs;
	}
	
	private void writeInts(DataBuffer b, int[] ints)
	{
		if (ints == null)
		{
			b.writeInt(NULL_LENGTH);
			return;
		}

		b.writeInt(ints.length);

		for (int i = 0; i < ints.length; i++)
		{
			b.writeInt(ints[i]);
		}
	}

	private int[] readInts(DataBuffer b)
	{
		int length = b.readInt();
		
		if (length == NULL_LENGTH)
			return null;

		checkLength(b, length);
		int[] ints = new int[length];
		
		for (int i = 0; i < length; i++)
		{
			ints[i] = b.readInt();
		}

		return ints;
	}
}
