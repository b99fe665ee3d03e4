/*
 * Type codes matched by RoomMessageHandler and used by HoldemRoom when sending.
 */
package com.evnovo.hc.game;

public class MessageTypes {
	
	public static final int TYPE_ROOM_UPDATE = 30;
	
	public static final int TYPE_GAME_MESSAGE = 41;

}
