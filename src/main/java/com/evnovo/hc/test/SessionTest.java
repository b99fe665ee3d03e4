/*
 * Opens a table-type connection and wraps it in a DbSession with this object as listener. On
 * construction queryAlex requests table credits for alias testuser. The send methods pass an
 * alias, old and new values and a win amount to sendTableUpdate. Responses are ignored and errors
 * are printed. Unlike StoreTest, this class does not set ConnectionHandle.defaultHandle first.
 */
package com.evnovo.hc.test;

import com.evnovo.ep_api.Message;
import com.evnovo.hc.net.DbSession;
import com.evnovo.hc.net.ServerConfig;
import com.evnovo.gc.net.ConnectionHandle;

public class SessionTest implements DbSession.DbSessionListener
{
	DbSession client;

	public SessionTest()
	{
		ConnectionHandle handle = ServerConfig.createConnection(ServerConfig.TABLE_TYPE);
		client = new DbSession(handle, this);

		System.out.println("123");

		queryAlex();
	}

	public void sendQq1()
	{
		String alias = "qq1";
		long toUpdate = 123456l;

		long old = 111l, newC = 11100, winAmount = 1;
		client.sendTableUpdate(alias, old, newC, winAmount);
	}

	public void sendAlex()
	{
		String alias = "testuser";

		long old = 456L, newC = 777L, winAmount = 1;
		client.sendTableUpdate(alias, old, newC, winAmount);
	}

	public void queryAlex()
	{
		String alias = "testuser";
		long oldValue = 123456, newValue = 123456, winAmount = 5500, houseRake = 1;
		client.sendTableCredits(alias);
	}

	public static void main(String[] args)
	{
		new SessionTest();
	}

	@Override
	public void onResponse(DbSession session, Message msg)
	{

	}

	@Override
	public void onError(DbSession session, String error)
	{
		System.out.println("error: "+error);
	}
}
