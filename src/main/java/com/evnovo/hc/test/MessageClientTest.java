/*
 * Opens a player-type connection and wraps it in a CreditRequest with this object as listener. On
 * construction it sends one request for alias qq1 with value 7. Errors reported through the
 * listener are printed, and incoming messages are ignored.
 */
package com.evnovo.hc.test;

import com.evnovo.ep_api.Message;
import com.evnovo.gc.net.Connection;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.net.CreditRequest;
import com.evnovo.hc.net.ServerConfig;

public class MessageClientTest implements Connection.ConnectionListener
{
	CreditRequest client;

	public MessageClientTest()
	{
		ConnectionHandle handle = ServerConfig.createConnection(ServerConfig.PLAYER_TYPE);
		client = new CreditRequest(handle, this);

		sendMessage();
	}

	public void sendMessage()
	{
		client.requestTable("qq1", 7);
	}

	public void sendBadMessage()
	{
		client.requestTableWithArg("qq1", 1, "bad boy");
	}

	public void unsubscribe()
	{
		client.requestAlias("qq1");
	}

	public static void main(String[] args)
	{
		new MessageClientTest();
	}

	@Override
	public void onResponse(Connection con, Message msg)
	{

	}

	@Override
	public void onError(Connection con, String error)
	{
		System.out.println("error: "+error);
	}
}
