/*
 * What the client supplies for its login: the port, the login message and the basic info.
 */
package com.evnovo.client.core;

import com.evnovo.core.net.Message;

public class ClientConfig {
	public int serverPort;
	public Message loginMessage;
	public byte[] basicInfo;

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	public void setLoginMessage(Message loginMessage) {
		this.loginMessage = loginMessage;
	}

	public void setBasicInfo(byte[] basicInfo) {
		this.basicInfo = basicInfo;
	}
}
