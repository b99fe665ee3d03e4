/*
 * Opens the game server connection and reacts to its lifecycle. The constructor registers this
 * object as the connection listener, and as error listener around the connect call only.
 * onConnected builds the room and the main frame, and onDisconnected disposes the frame and ends
 * the process. frame is only assigned in onConnected, so every use of it depends on that callback
 * having run first.
 */
package com.evnovo.hc.view;

import com.evnovo.core.net.Connection;
import com.evnovo.core.net.ErrorMessage;
import com.evnovo.core.net.Message;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.net.ServerConfig;

import javax.swing.JOptionPane;

public class ConnectionHandler implements Connection.ConnectionListener, Connection.ErrorListener {
	
	private HoldemMainFrame frame;
	private Connection connection;
	private LoginDataProvider loginInfo; 
	
	
	public ConnectionHandler(LoginDataProvider loginInfo) {
		this.loginInfo = loginInfo;
	
		String host = ConnectionHandle.Endpoints.host;
		int port = ServerConfig.APP_PORT;
		connection = new Connection(host, port);
		// Both listeners are registered before connect is called.
		connection.setConnectionListener(this);
		connection.addErrorListener(this);
		connection.connect();
		
		// Removed right after connect, so the error listener is attached only around that call.
		connection.removeErrorListener(this);
		
		// already connected: pass the login data on and log in
		if (connection.isConnected()) {
		    // The login info's basic info, login message and server port are copied into the
		    // session's login data before login is called.
		    byte[] basicInfo = loginInfo.getBasicInfo();
		    Message loginMessage = loginInfo.getLoginMessage();
		    int port_ = loginInfo.getPort();
			
			frame.get_game_controller().getConfig().setServerPort(port_);
			frame.get_game_controller().getConfig().setLoginMessage(loginMessage);
			frame.get_game_controller().getConfig().setBasicInfo(basicInfo);
			
		    frame.get_game_controller().login();
		}
	}

	public void onConnected(String userId) {
		System.out.println("on_connnected, TETS");
		HoldemRoom gameController = new HoldemRoom(connection);
		
		int port = loginInfo.getPort();
		gameController.getConfig().setServerPort(port);
		
		// The only assignment of frame; the constructor's connected branch and onDisconnected both
		// read it.
		frame = new HoldemMainFrame(gameController);
		frame.pack();
		frame.setVisible(true);
		// EXIT_ON_CLOSE ends the JVM when this window is closed.
		frame.setDefaultCloseOperation(frame.EXIT_ON_CLOSE);
	}

	public void onDisconnected() {
		System.out.println("on_disconnected, TETS");
		// The window is disposed first, then a blocking message is shown, and the process exits
		// with status -1 only after that dialog is dismissed.
		frame.dispose();
		JOptionPane.showMessageDialog(frame, "Connection lost.");
		System.exit(-1);
	}

	@Override
	public void onError(ErrorMessage e) {
		JOptionPane.showMessageDialog(null, e.getMessage());
	}



}
