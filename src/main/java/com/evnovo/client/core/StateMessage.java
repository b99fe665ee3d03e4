/*
 * One message relayed by the room server: channel 1 is a room broadcast, 2 is addressed to this
 * player, 3 is a server control message. from is the sender's id and tag the target the sender
 * named (a player id or a room id).
 */
package com.evnovo.client.core;

public class StateMessage {
	public final int channel;
	public final int type;
	public final String from, tag;
	private final byte[] payload;

	public StateMessage(int channel, int type, String from, String tag, byte[] payload) {
		this.channel = channel;
		this.type = type;
		this.from = from;
		this.tag = tag;
		this.payload = payload;
	}

	public boolean isRoom() {
		return channel == 1;
	}

	public boolean isGame() {
		return channel == 2;
	}

	public boolean isControl() {
		return channel == 3;
	}

	public int getType() {
		return type;
	}

	public byte[] getPayload() {
		return payload;
	}
}
