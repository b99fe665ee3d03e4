/*
 * Builds the login window and starts the server lookup. The constructor first creates the
 * LoginDataProvider and the LoginViewController that shares it, then builds the view. Next it
 * sends a type-2 Message to the configured server with a ServerInfoHandler as the reply handler,
 * and finally attaches a LoginHandler to the frame. start_main_frame later hands the same provider
 * to a new ConnectionHandler.
 */
package com.evnovo.hc.view;

import com.evnovo.ep_api.Message;
import com.evnovo.gc.login.LoginFrame;
import com.evnovo.gc.login.LoginHandler;
import com.evnovo.gc.login.LoginViewController;
import com.evnovo.gc.login.ServerAddress;
import com.evnovo.gc.login.ServerInfoHandler;
import com.evnovo.gc.login.net.ServletClient;
import com.evnovo.view.utils.ImageScaler;

import javax.swing.ImageIcon;
import javax.swing.WindowConstants;

public class HoldemLoginFrame extends LoginFrame {
	private LoginDataProvider lgn_context;

	public HoldemLoginFrame(ImageIcon logo) {
		super("Login to Holdem Online", logo);
		
		lgn_context = new LoginDataProvider();
		// The controller is created before super.create_view() runs, and it holds the same
		// lgn_context object that start_main_frame later passes on.
		vcj = new LoginViewController(this, this.lgn_context);
		super.create_view();
		
		ServerInfoHandler from_server = new ServerInfoHandler(this.vcj);
		ServerAddress config = new ServerAddress("www.game-host.example", 9101,
				"/be_info/beinfo");
		// load() runs after the constructor defaults are set and before host, port and path are
		// read for the connection.
		config.load();
		Message poll_msg = new Message();
		poll_msg.setType(2);
		ServletClient connection = new ServletClient(config.host, config.port, config.path);
		connection.send(poll_msg, from_server);
		
		this.vcj.login_handler = new LoginHandler(vcj);
		this.vcj.login_handler.attach(this);
	}

	public static void main(String[] args) {
		ImageIcon logo = ImageScaler.loadIcon("assets/icons/h_logo.jpg");
		HoldemLoginFrame admin = new HoldemLoginFrame(logo);
		admin.pack();
		admin.setVisible(true);
		admin.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
	}

	@Override
	public void start_main_frame() {
		System.out.println("start_main_frame");
		// The ConnectionHandler gets the same LoginDataProvider instance the view controller was
		// built with.
		new ConnectionHandler(lgn_context);
	}
	
}
