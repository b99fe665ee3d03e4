/*
 * Writes a time, a text and a count to a DataBuffer and reads them back in that order. The KIND
 * constants are not used by read or write.
 */
package com.evnovo.shared.game.data;

import com.evnovo.io.DataBuffer;

public class TaggedRecord
{
	public static final int KIND_NONE = 0; 
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;	
	public static final int KIND_THREE = 3;	
	
	public long time;
	public String text;
	public long count;
	public void write(DataBuffer b)
	{
		b.writeLong(time);
		b.writeString(text);
		b.writeLong(count);
		b.finish();		
	}
	public void read(DataBuffer b)
	{
		time = b.readLong();
		text = b.readString();
		count = b.readLong();
	}
}
