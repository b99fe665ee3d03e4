/*
 * What the room server reports at login: the status and the server's game name and variant.
 */
package com.evnovo.client.core;

public class Account {
	public boolean loggedIn;
	public int status;
	public String name, variant;

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public int getStatus() {
		return status;
	}

	public String getName() {
		return name;
	}

	public String getVariant() {
		return variant;
	}
}
