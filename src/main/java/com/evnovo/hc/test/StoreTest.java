/*
 * Sends one table update for alias testuser through a TableUpdateHandler on a table-type
 * connection. The constructor installs default config, opens the connection and calls
 * transferSecond, which passes old value 456 with a new value and win amount of zero.
 */
package com.evnovo.hc.test;

import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.net.ServerConfig;
import com.evnovo.hc.net.TableUpdateHandler;

public class StoreTest
{
	TableUpdateHandler store;

	public StoreTest()
	{
		// Assigned before createConnection, which is called on the next line.
		ConnectionHandle.defaultHandle = ConfigDefaults.create();

		ConnectionHandle handle = ServerConfig.createConnection(ServerConfig.TABLE_TYPE);
		store = new TableUpdateHandler(handle);

		System.out.println("123");

		transferSecond();
	}

	public void transferFirst()
	{
		String alias = "testuser";
		long toUpdate = 123456l;

		long old = 111l, newC = 11100, winAmount = 1;
		store.sendTableUpdate(alias, old, newC, winAmount);
	}

	public void transferSecond()
	{
		String alias = "testuser";

		long old = 456L, newC = 0L, winAmount = 0;
		store.sendTableUpdate(alias, old, newC, winAmount);
	}

	public void queryAlex()
	{
		String alias = "testuser";
		long oldValue = 123456, newValue = 123456, winAmount = 5500, houseRake = 1;
		store.sendTableCredits(alias);
	}

	public static void main(String[] args)
	{
		new StoreTest();
	}
}
