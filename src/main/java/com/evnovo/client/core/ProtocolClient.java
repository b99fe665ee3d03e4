/*
 * Acts as a thin client facade. The constructor builds one ClientCore from the given
 * Connection, and every method forwards its arguments unchanged to that core or returns what
 * the core returns. Sending events, commands, tagged or raw payloads, chat, seat and join
 * requests, and disconnecting all go through the same engine instance.
 */
package com.evnovo.client.core;

import com.evnovo.client.core.engine.ClientCore;
import com.evnovo.core.net.Connection;
import com.evnovo.net.client.MessageRouter;

public class ProtocolClient
{	
	private ClientCore engine;
		
	public void sendEvent(StateMessage e)
	{
		engine.sendAction(e);
	}
	
	public void sendCommand(ServerCommand c)
	{
		engine.sendServerCommand(c);
	}
	
	public ProtocolClient(Connection connection)
	{	
		// The engine is created only here and never replaced, so all calls share one core.
		engine = new ClientCore(connection);
	}
	
	/**
	 * Returns the engine's Connection.
	 */
	public Connection getConnection()
	{
		return engine.getConnection();
	}
	
	/**
	 * Returns the engine's RoomInfo; subclasses use it for player, turn and room lookups.
	 */
	public RoomInfo getPlayer()
	{
		return engine.getRoomInfo();
	}
	
	public ClientConfig getConfig()
	{
		// Reads the engine's config field directly rather than through a getter.
		return engine.config;
	}
	
	public Account getAccount()
	{
		return engine.getAccount();
	}
	
	public void sendTagged(int payload_kind, byte[] payload, String tag)
	{
		engine.sendTagged(payload_kind, payload, tag);
	}
	
	/**
	 * Same arguments as sendTagged but routed to the engine's separate sendTaggedAlt.
	 */
	public void sendTaggedAlt(int payload_kind, byte[] payload, String tag)
	{
		engine.sendTaggedAlt(payload_kind, payload, tag);
	}
	
	public void sendRaw(int kind, byte[] payload)
	{
		engine.sendRaw(kind, payload);
	}
	
	public void sendAction(StateMessage sm)
	{
		engine.sendAction(sm);
	}
	
	public void sendServerCommand(ServerCommand cmd)
	{
		engine.sendServerCommand(cmd);
	}
	
	public void sendChat(String message)
	{	
		engine.sendChat(message);
	}
	
	public void leaveRoom(String lobbyId)
	{
		engine.leaveRoom(lobbyId);
	}
	
	public void requestSeat(String key, int seat)
	{
		engine.requestSeat(key, seat);
	}
	
	public void sendJoin(String playerId, String roomId, int seat)
	{
		engine.sendJoin(playerId, roomId, seat);
	}
	
	public void setFlags(boolean play, boolean kibitz)
	{
		engine.setFlags(play, kibitz);
	}
	
	public void sendData(String playerId, byte[] data)
	{
		engine.sendData(playerId, data);
	}
	
	public void sendRequest(String id)
	{
		engine.sendRequest(id);
	}

	public void disconnect()
	{
		engine.disconnect();
	}
	
	public long getTime()
	{
		return engine.getTime();		
	}	
	
	public void login()
	{
		engine.login();
	}
	
	public void setMessageHandler(MessageRouter.Listener handler)
	{
		engine.setMessageHandler(handler);
	}
}
