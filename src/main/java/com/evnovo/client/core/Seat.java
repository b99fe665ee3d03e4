/*
 * A room member or seat: the player's id and that player's data blob.
 */
package com.evnovo.client.core;

public class Seat {
	private final String id;
	private byte[] data;

	public Seat(String id, byte[] data) {
		this.id = id;
		this.data = data;
	}

	public String getId() {
		return id;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
