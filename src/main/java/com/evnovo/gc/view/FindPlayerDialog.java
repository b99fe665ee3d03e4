/*
 * Finds the room a player is in by name.
 */
package com.evnovo.gc.view;

import com.evnovo.gc.control.GameController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FindPlayerDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * A non-modal dialog owned by and centred on the main frame.
	 */
	public FindPlayerDialog(final GameController c) {
		super(c.getMainFrame(), "Find Player", false);
		final JTextField name = new JTextField(16);
		// The single space gives the label a line's height when pack() sizes the dialog, before
		// any result is shown.
		final JLabel result = new JLabel(" ");
		JButton find = new JButton("Find");
		// Enter in the field and the Find button both run this. The trimmed name is passed to the
		// client's findTitleByKey; a non-null title shows, for example, "Ann is in Table 1", and
		// null shows "Ann not found.".
		ActionListener finder = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String n = name.getText().trim();
				String title = c.getClient().findTitleByKey(n);
				result.setText(title != null ? n + " is in " + title : n + " not found.");
			}
		};
		find.addActionListener(finder);
		name.addActionListener(finder);
		JButton close = new JButton("Close");
		close.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel top = new JPanel();
		top.add(name);
		top.add(find);
		top.add(close);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(result, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo(c.getMainFrame());
	}
}
