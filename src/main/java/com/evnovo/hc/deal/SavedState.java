/*
 * The "quit game" announcement: the player id, the seat index and an amount, written with
 * DataBuffer in that order. HoldemRoom.sendSeatMessage sends it and RoomMessageHandler reads it back.
 */
package com.evnovo.hc.deal;

import com.evnovo.io.DataBuffer;

public class SavedState {

	public String playerId;
	public int seat;
	public int amount;

	public byte[] toBytes(){
		DataBuffer buf = new DataBuffer( 16);
		buf.writeString( playerId);
		buf.writeInt( seat);
		buf.writeInt( amount);
		buf.finish();
		return buf.bytes;
	}

	public void fromBytes( byte[] bytes){
		DataBuffer buf = new DataBuffer( bytes);
		playerId = buf.readString();
		seat = buf.readInt();
		amount = buf.readInt();
	}
}
