/*
 * A command for the room server. kind 3 creates a table: room is the parent lobby, roomId the
 * creator, seat the seat count and payload the table's settings (SeatStats blinds).
 */
package com.evnovo.client.core;

public class ServerCommand {
	public String token, room, roomId;
	public byte[] payload;
	public int seat, index, kind, option;
}
