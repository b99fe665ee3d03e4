/*
 * Handles Login (the button, or Enter in the password field): the alias and password must pass
 * LoginValidator; then the main window is started and the login window closed.
 */
package com.evnovo.gc.login;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class LoginHandler implements ActionListener {
	private LoginFrame frame;

	public LoginHandler(LoginViewController vcj) {
		this.frame = vcj.frame;
	}

	public void attach(LoginFrame frame) {
		this.frame = frame;
		frame.btn_login.addActionListener(this);
		frame.tf_password.addActionListener(this);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!frame.btn_login.isEnabled())
			return;
		String message = check(frame.tf_user.getText().trim(), new String(frame.tf_password.getPassword()));
		if (message != null) {
			JOptionPane.showMessageDialog(frame, message);
			return;
		}
		frame.start_main_frame();
		frame.dispose();
	}

	/**
	 * The first failing rule's message, in the order of the login form, or null when all pass.
	 */
	static String check(String alias, String password) {
		if (!LoginValidator.hasValidCharacters(alias))
			return "Invalid Charachter";
		if (!LoginValidator.isValidAlias(alias))
			return "Invalid Alias.";
		if (!LoginValidator.isValidPassword(password))
			return "Invalid Password.";
		return null;
	}
}
