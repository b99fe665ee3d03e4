/*
 * Writes a name and two long times to a DataBuffer, calling finish, and reads them back in the
 * same order.
 */
package com.evnovo.shared.game.data;

import com.evnovo.io.DataBuffer;

public class NamedTimes
{
	public String name;
	public long start;
	public long end;		
	public void write(DataBuffer b)
	{
		b.writeString(name);		
		b.writeLong(start);
		b.writeLong(end);
		b.finish();
	}
	public void read(DataBuffer b)
	{
		name = b.readString();
		start = b.readLong();
		end = b.readLong();
	}
}
