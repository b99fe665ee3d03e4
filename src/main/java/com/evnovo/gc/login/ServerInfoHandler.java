/*
 * Takes the be_info reply: the game server's host and the services' "host:port". It points the
 * client at both and enables Login. On an error Login stays disabled and the error is shown.
 */
package com.evnovo.gc.login;

import com.evnovo.ep_api.Message;
import com.evnovo.gc.login.net.ServletClient;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.io.DataBuffer;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class ServerInfoHandler implements ServletClient.ResponseListener {
	private LoginViewController vcj;

	public ServerInfoHandler(LoginViewController vcj) {
		this.vcj = vcj;
	}

	@Override
	public void onResponse(Message resp) {
		if (resp.getErrorCode() != 0) {
			onError("Server info refused (" + resp.getErrorCode() + ")", resp.getErrorCode());
			return;
		}
		DataBuffer b = new DataBuffer(resp.getData());
		ConnectionHandle.Endpoints.host = b.readString();
		ConnectionHandle.defaultHandle.address = b.readString();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				vcj.frame.btn_login.setEnabled(true);
			}
		});
	}

	@Override
	public void onError(final String error, int code) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				JOptionPane.showMessageDialog(vcj.frame, "Cannot reach the server: " + error);
			}
		});
	}
}
