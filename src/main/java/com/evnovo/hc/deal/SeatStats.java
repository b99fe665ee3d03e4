/*
 * Win and loss counts serialised as two ints, wins first; fromBytes reads back what toBytes
 * writes, and HoldemRoom multiplies both counts by CHIPS_PER_UNIT.
 */
package com.evnovo.hc.deal;

import com.evnovo.io.DataBuffer;

public class SeatStats {

	public int wins;
	public int losses;
	
	public SeatStats(){}
	public SeatStats(int wins, int losses){
		this.wins = wins;
		this.losses = losses;
	}
	
	public byte[] toBytes(){
		DataBuffer buf = new DataBuffer( 8);
		buf.writeInt( wins);
		buf.writeInt( losses);
		buf.finish();
		return buf.bytes;
	}
	
	public void fromBytes( byte[] bytes){
		DataBuffer buf = new DataBuffer( bytes);
		wins = buf.readInt();
		losses = buf.readInt();
	}
	
	@Override
	public String toString(){
		return wins + "/" + losses;
	}
}
