/*
 * Login data source that returns the MessageFactory's fixed port and game id, and builds each
 * login message from freshly collected user input.
 */
package com.evnovo.hc.view;

import com.evnovo.core.net.LoginMessage;
import com.evnovo.core.net.Message;
import com.evnovo.gc.login.LoginDataSource;

public class LoginDataProvider extends LoginDataSource {
	private MessageFactory factory = new MessageFactory();
	
	
	public LoginMessage createLoginMessage() {
		// collectInput runs first so getUserName returns the newly entered name; each
		// getLoginMessage call collects again and builds a new message.
		collectInput();
		
		String userName = getUserName();
		return factory.createLoginMessage(userName);
	}
	

	public int getPort() {
		return factory.getPort();
	}

	@Override
	public int getGameId() {
		return factory.getGameId();
	}

	@Override
	public Message getLoginMessage() {
		return createLoginMessage();
	}
}
