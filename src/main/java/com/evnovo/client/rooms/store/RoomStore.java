/*
 * Keeps the last table and seat, so the player can be offered a rejoin.
 */
package com.evnovo.client.rooms.store;

public abstract class RoomStore {
	public static String table_key = "table", seat_key = "seat";

	public static class Entry {
		public String roomId;
		public int code;
	}

	public abstract void save() throws Exception;

	public abstract Entry getLastRoom();
}
