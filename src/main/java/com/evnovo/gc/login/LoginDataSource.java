/*
 * What a login sends, read from the login window: the user name, and the basic info (the game id
 * and the password) that travels with the login.
 */
package com.evnovo.gc.login;

import com.evnovo.core.net.Message;
import com.evnovo.io.DataBuffer;

public abstract class LoginDataSource {
	LoginFrame frame;
	private String userName;
	private String password;

	public abstract int getGameId();

	public abstract Message getLoginMessage();

	public void collectInput() {
		userName = frame.tf_user.getText().trim();
		password = new String(frame.tf_password.getPassword());
	}

	public String getUserName() {
		return userName;
	}

	public byte[] getBasicInfo() {
		collectInput();
		DataBuffer b = new DataBuffer(8 + 2 * password.length());
		b.writeInt(getGameId());
		b.writeString(password);
		b.finish();
		return b.bytes;
	}
}
