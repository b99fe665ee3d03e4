/*
 * The login request: the user name and the client's info. The engine sends it as a LOGIN frame.
 */
package com.evnovo.core.net;

public class LoginMessage extends Message {
	private String userName;
	private ClientInfo info;

	public LoginMessage() {
		super(1, null);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserName() {
		return userName;
	}

	public void setInfo(ClientInfo info) {
		this.info = info;
	}
}
