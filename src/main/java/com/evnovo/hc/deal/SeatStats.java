/*
 * Small and big blind serialised as two ints, smallBlind first; fromBytes reads back what toBytes
 * writes, and HoldemRoom multiplies both by CHIPS_PER_UNIT.
 */
package com.evnovo.hc.deal;

import com.evnovo.io.DataBuffer;

public class SeatStats {

	public int smallBlind;
	public int bigBlind;
	
	public SeatStats(){}
	public SeatStats(int smallBlind, int bigBlind){
		this.smallBlind = smallBlind;
		this.bigBlind = bigBlind;
	}
	
	public byte[] toBytes(){
		DataBuffer buf = new DataBuffer( 8);
		buf.writeInt( smallBlind);
		buf.writeInt( bigBlind);
		buf.finish();
		return buf.bytes;
	}
	
	public void fromBytes( byte[] bytes){
		DataBuffer buf = new DataBuffer( bytes);
		smallBlind = buf.readInt();
		bigBlind = buf.readInt();
	}
	
	@Override
	public String toString(){
		return smallBlind + "/" + bigBlind;
	}
}
