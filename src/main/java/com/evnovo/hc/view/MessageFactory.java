/*
 * Supplies fixed login settings (port 11325 and game id 8) and builds a LoginMessage for a user
 * name. The message carries a ClientInfo with the same name and the data from getInfoData.
 */
package com.evnovo.hc.view;

import com.evnovo.core.net.ClientInfo;
import com.evnovo.core.net.LoginMessage;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.net.ServerConfig;

public class MessageFactory {

	public ConnectionHandle createConnection(int port) {
		// Delegates to ServerConfig with the port unchanged.
		return ServerConfig.createConnection(port);
	}
	
	public int getPort() {
		return ServerConfig.APP_PORT;
	}

	public int getGameId() {
		return 8;
	}

	public LoginMessage createLoginMessage(String userName) {


		LoginMessage payload = new LoginMessage();
		
		payload.setUserName(userName);
		
		ClientInfo info = new ClientInfo();
		// Reads the name back from the payload, so the info's user name always matches the
		// message's.
		info.setUserName(payload.getUserName());
		payload.setInfo(info);
		
		info.setData(getInfoData());

		return payload;
	}

	private static byte[] getInfoData() {
		return null;
	}
}
