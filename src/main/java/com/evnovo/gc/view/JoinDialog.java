/*
 * The host's list of seat requests. Accept or Reject answers the selected request through the
 * client; the dialog hides once no request is left. It is not modal.
 */
package com.evnovo.gc.view;

import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.control.GameController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JoinDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	/**
	 * rows and players are parallel lists: row i is the label for the player id at players index
	 * i. Each add, remove and clear changes both, so the selected row index picks the right id.
	 */
	private DefaultListModel<String> rows = new DefaultListModel<String>();
	private List<String> players = new ArrayList<String>();
	private JList<String> list = new JList<String>(rows);
	private BaseGameClient client;

	public JoinDialog(MainFrame owner, GameController c, BaseGameClient client) {
		super(owner, "Seat requests", false);
		this.client = client;
		JButton accept = new JButton("Accept");
		accept.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answer(true);
			}
		});
		JButton reject = new JButton("Reject");
		reject.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				answer(false);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(accept);
		buttons.add(reject);
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(300, 200);
		setLocationRelativeTo(owner);
	}

	/**
	 * Empties both lists together; whether the dialog is shown is left as it was.
	 */
	public void remove_all() {
		rows.clear();
		players.clear();
	}

	/**
	 * Appends a request labelled like "ann, seat 2". If nothing is selected, the first row is
	 * selected so Accept or Reject works without a click. The dialog is not made visible here.
	 */
	public void add_player(String playerId, int seat) {
		players.add(playerId);
		rows.addElement(playerId + ", seat " + seat);
		if (list.getSelectedIndex() < 0)
			list.setSelectedIndex(0);
	}

	/**
	 * With no selection this does nothing. Otherwise the chosen flag and the player id taken out
	 * of players at the same index go to sendFlagWithTag, and the row is removed. An empty list
	 * hides the dialog; else the top row is selected again.
	 */
	private void answer(boolean accepted) {
		int i = list.getSelectedIndex();
		if (i < 0)
			return;
		client.sendFlagWithTag(accepted, players.remove(i));
		rows.remove(i);
		if (rows.isEmpty())
			setVisible(false);
		else
			list.setSelectedIndex(0);
	}
}
