/*
 * Joins the login window to its data source: the source reads the user's input from the frame.
 */
package com.evnovo.gc.login;

public class LoginViewController {
	LoginFrame frame;
	public LoginHandler login_handler;

	public LoginViewController(LoginFrame frame, LoginDataSource ds) {
		this.frame = frame;
		ds.frame = frame;
	}
}
