/*
 * Writes a name and three long times (start, end, stop) to a DataBuffer, then finishes it. read
 * must consume them in the same order.
 */
package com.evnovo.shared.game.data;

import com.evnovo.io.DataBuffer;

public class TimedRecord
{	
	public String name;
	public long start;
	public long end;		
	public long stop;
	public void write(DataBuffer b)
	{
		b.writeString(name);		
		b.writeLong(start);
		b.writeLong(end);
		b.writeLong(stop);
		b.finish();
	}
	public void read(DataBuffer b)
	{
		name = b.readString();
		start = b.readLong();
		end = b.readLong();
		stop = b.readLong();		
	}
}
