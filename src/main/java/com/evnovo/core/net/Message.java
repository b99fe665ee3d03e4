/*
 * One frame of the room protocol: a kind and its DataBuffer payload.
 */
package com.evnovo.core.net;

public class Message {
	private final int kind;
	private final byte[] data;

	public Message(int kind, byte[] data) {
		this.kind = kind;
		this.data = data;
	}

	public int getType() {
		return kind;
	}

	public byte[] getData() {
		return data;
	}
}
