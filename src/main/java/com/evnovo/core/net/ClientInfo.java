/*
 * The client's own description sent with a login: its user name and optional data.
 */
package com.evnovo.core.net;

public class ClientInfo {
	String userName;
	byte[] data;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
