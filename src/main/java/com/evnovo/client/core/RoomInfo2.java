/*
 * One room as the server describes it. name is the room id; type 3 is a table, 1 or 11 a lobby.
 * seats holds a slot per seat (null when free), entries every member, seated or watching.
 */
package com.evnovo.client.core;

public class RoomInfo2 {
	public String name;
	public int type;
	public String owner;
	public boolean permissionToPlay, permissionToKibitz;
	public byte[] settings;
	public Seat[] seats = new Seat[0];
	public Seat[] entries = new Seat[0];
	public int kibitzers;

	public int getPlayerCount() {
		int n = 0;
		for (Seat s : seats) if (s != null) n++;
		return n;
	}
}
