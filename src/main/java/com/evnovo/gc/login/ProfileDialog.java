/*
 * Shows a player's profile: name, country and profile text, read-only, with Close. It is not
 * modal.
 */
package com.evnovo.gc.login;

import com.evnovo.api.data.player.PlayerInfo;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ProfileDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private JLabel name = new JLabel();
	private JLabel country = new JLabel();
	private JTextArea profile = new JTextArea(6, 30);

	public ProfileDialog(Frame owner, String title) {
		// The owner is kept so that setProfile can centre the dialog over it.
		super(owner, title, false);
		profile.setEditable(false);
		// With line wrap on, long profile text wraps at word boundaries inside the scroll pane's
		// width, so only vertical scrolling is needed.
		profile.setLineWrap(true);
		profile.setWrapStyleWord(true);
		// Two rows of two cells, each label to the left of its value.
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel("Name:"));
		fields.add(name);
		fields.add(new JLabel("Country:"));
		fields.add(country);
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close disposes the dialog rather than hiding it, releasing its native window
				// resources.
				dispose();
			}
		});
		JPanel south = new JPanel();
		south.add(close);
		getContentPane().add(fields, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(profile), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	public void setProfile(PlayerInfo info) {
		name.setText(info.name);
		country.setText(info.country);
		profile.setText(info.profile);
		// pack runs after the texts are set so the size fits the new values; it does not show the
		// dialog, so the caller still has to make it visible.
		pack();
		setLocationRelativeTo(getOwner());
	}
}
