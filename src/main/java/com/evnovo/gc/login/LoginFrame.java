/*
 * Base of a game's login window: the logo, the user name and password fields and Login. The
 * constructor builds nothing, because the subclass sets vcj before create_view. Login stays
 * disabled until the server info has arrived.
 */
package com.evnovo.gc.login;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public abstract class LoginFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	protected LoginViewController vcj;
	private ImageIcon logo;
	JTextField tf_user = new JTextField(16);
	JPasswordField tf_password = new JPasswordField(16);
	JButton btn_login = new JButton("Login");

	public LoginFrame(String title, ImageIcon logo) {
		super(title);
		this.logo = logo;
	}

	public abstract void start_main_frame();

	protected void create_view() {
		JPanel grid = new JPanel(new GridBagLayout());
		GridBagConstraints gc = new GridBagConstraints();
		gc.insets = new Insets(5, 5, 5, 5);
		gc.fill = GridBagConstraints.HORIZONTAL;
		gc.gridx = 0;
		gc.gridy = 0;
		grid.add(new JLabel("User name:"), gc);
		gc.gridx = 1;
		grid.add(tf_user, gc);
		gc.gridx = 0;
		gc.gridy = 1;
		grid.add(new JLabel("Password:"), gc);
		gc.gridx = 1;
		grid.add(tf_password, gc);
		gc.gridy = 2;
		grid.add(btn_login, gc);
		btn_login.setEnabled(false);

		getContentPane().add(new JLabel(logo), BorderLayout.NORTH);
		getContentPane().add(grid, BorderLayout.CENTER);
	}
}
