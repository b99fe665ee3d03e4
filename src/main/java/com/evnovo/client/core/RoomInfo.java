/*
 * The session's view of the server: its own id and seat record, the room it is in and the room
 * list. There is one for the whole session; the client engine updates it in place.
 */
package com.evnovo.client.core;

import com.evnovo.client.rooms.RoomEvents;

import java.util.ArrayList;
import java.util.List;

public class RoomInfo {
	public String playerId;
	public Seat ownSeat;
	public RoomInfo2 room = new RoomInfo2();
	public List<RoomInfo2> rooms = new ArrayList<>();
	public int timeLimit = -1;
	private final RoomEvents events = new RoomEvents();

	public String getPlayerId() {
		return playerId;
	}

	public Seat getOwnSeat() {
		return ownSeat;
	}

	public RoomInfo2 getRoomInfo() {
		return room;
	}

	public Seat[] getSeats() {
		return room.seats;
	}

	public Seat findEntry(String id) {
		for (Seat s : room.entries) if (s.getId().equals(id)) return s;
		return null;
	}

	public RoomInfo2 findRoom(String name) {
		for (RoomInfo2 r : rooms) if (r.name.equals(name)) return r;
		return null;
	}

	public List<RoomInfo2> getRoomList() {
		return rooms;
	}

	public RoomEvents getRoomEvents() {
		return events;
	}

	public int getSeat() {
		Seat[] seats = room.seats;
		for (int i = 0; i < seats.length; i++) if (seats[i] != null && seats[i].getId().equals(playerId)) return i;
		return -1;
	}

	public int getTimeLimit() {
		return timeLimit;
	}
}
