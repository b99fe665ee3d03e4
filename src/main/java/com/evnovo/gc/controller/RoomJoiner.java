/*
 * Decides what a pick of a room and seat (-1 for none) does.
 */
package com.evnovo.gc.controller;

public interface RoomJoiner {
	void tryJoinRoom(String roomId, int code);
}
