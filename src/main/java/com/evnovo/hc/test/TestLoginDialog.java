/*
 * Builds a login window with user name and password fields, a save checkbox and Login, Cancel and
 * Register buttons on a GridBag grid. Login checks the alias characters, then checks alias and
 * password through LoginValidator, and shows a message for the first failure. Cancel and closing
 * the window dispose the frame, and Register starts a RegisterThread.
 */
package com.evnovo.hc.test;

import com.evnovo.gc.login.LoginValidator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TestLoginDialog extends JFrame
{
	private static final long serialVersionUID = -2887461206209752692L;

	private JButton btnLogin;
	private JButton btnCancel;
	private JButton btnRegister;

	private JTextField tfUser;
	private JPasswordField tfPassword;

	JCheckBox cb;

	/**
	 * Alias from the most recent Login click; it is stored before validation, so it also holds
	 * rejected input.
	 */
	String alias;

	public TestLoginDialog()
	{
		super("asd");

		// createAuthPnl must run before setBtnActions, because the listeners are attached to
		// buttons that createAuthPnl creates; the reverse order would throw a
		// NullPointerException.
		getContentPane().add(createAuthPnl());

		setBtnActions();

		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				destroy();
			}
		});

		// Pack before centring so getWidth and getHeight give the laid-out size instead of zero.
		pack();
		centralize();

		setVisible(true);
	}

	public void destroy()
	{
		dispose();
	}

	private void centralize()
	{
		// Example: on a 1920x1080 screen a 300x150 window is placed at (810, 465).
		setLocation((Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) / 2,
				(Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) / 2);
	}

	private JPanel createAuthPnl()
	{
		JLabel loginLabel = new JLabel("User name:");
		JLabel passwordLabel = new JLabel("Password:");

		tfUser = new JTextField();
		tfPassword = new JPasswordField();

		cb = new JCheckBox("Save user name and password");

		btnLogin = new JButton("Login");
		btnCancel = new JButton("Cancel");
		btnRegister = new JButton("Register");

		JPanel panel = new JPanel();
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();

		panel.setLayout(g);

		int border = 5;
		// One constraints object is reused for every component; setConstraints keeps a copy, so
		// each field is reset before each component is added.
		gc.insets = new Insets(border, border, border, border);
		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 1;
		gc.gridy = 1;
		g.setConstraints(loginLabel, gc);
		panel.add(loginLabel);

		gc.gridwidth = 2;
		gc.gridheight = 1;
		gc.gridx = 2;
		gc.gridy = 1;
		g.setConstraints(tfUser, gc);
		panel.add(tfUser);

		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 1;
		gc.gridy = 2;
		g.setConstraints(passwordLabel, gc);
		panel.add(passwordLabel);

		gc.gridwidth = 2;
		gc.gridheight = 1;
		gc.gridx = 2;
		gc.gridy = 2;
		g.setConstraints(tfPassword, gc);
		panel.add(tfPassword);

		gc.gridwidth = 3;
		gc.gridheight = 1;
		gc.gridx = 1;
		gc.gridy = 3;
		g.setConstraints(cb, gc);
		panel.add(cb);

		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 1;
		gc.gridy = 4;
		g.setConstraints(btnLogin, gc);
		panel.add(btnLogin);

		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 2;
		gc.gridy = 4;
		g.setConstraints(btnCancel, gc);
		panel.add(btnCancel);

		gc.gridwidth = 1;
		gc.gridheight = 1;
		gc.gridx = 3;
		gc.gridy = 4;
		g.setConstraints(btnRegister, gc);
		panel.add(btnRegister);

		return panel;
	}

	private void setBtnActions()
	{
		btnLogin.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				char[] passChars = tfPassword.getPassword();
				String pass = new String(passChars);
				alias=tfUser.getText();

				System.out.println("login pass: ****");


				// This check returns early, so the alias and password rules only ever see input
				// whose characters are accepted.
				if( !LoginValidator.hasValidCharacters(alias))
					{
						JOptionPane.showMessageDialog(TestLoginDialog.this, "Invalid Charachter");

						return;
					}

				boolean aliasIsValid = LoginValidator.isValidAlias(alias);
				boolean passwordIsValid = LoginValidator.isValidPassword(pass);

				// At most one message appears: an invalid alias hides any password problem.
				if(!aliasIsValid)
					JOptionPane.showMessageDialog(TestLoginDialog.this, "Invalid Alias.");
				else if(!passwordIsValid)
					JOptionPane.showMessageDialog(TestLoginDialog.this, "Invalid Password.");

				boolean credentialsAreValid = aliasIsValid && passwordIsValid;

				if(credentialsAreValid)
				{
					System.getProperty("os.name");
				}
			}
		});

		btnCancel.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				destroy();
			}
		});

		btnRegister.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				System.out.println("register");


				// Here this is the anonymous listener, not the frame, which matches the
				// ActionListener that RegisterThread takes.
				new RegisterThread(this).start();
			}
		});

	}

	public static void main(String[] args)
	{
		TestLoginDialog ld = new TestLoginDialog();

		ld.pack();
		ld.setVisible(true);
		// The constructor has already shown the window; with EXIT_ON_CLOSE, closing it runs
		// destroy through the listener and then exits the JVM.
		ld.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}
}
