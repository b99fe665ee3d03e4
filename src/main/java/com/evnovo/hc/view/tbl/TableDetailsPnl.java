/*
 * Form panel for a table's id, blind level, player count and description, with a read-only entry
 * range derived from the chosen blind. getData turns the combo selections into a TableData, and
 * setData loads one back into the fields. Changing the blind combo updates the entry text through
 * a listener.
 */
package com.evnovo.hc.view.tbl;

import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.game.HoldemRoom;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TableDetailsPnl extends JPanel {

	private static final long serialVersionUID = -2716524555527452612L;
	
	/**
	 * Indexes into the parallel arrays PLAYERS_STR and PLAYERS, which must keep the same order
	 * because getData maps the combo index straight into PLAYERS.
	 */
	public static final int
		_2_Players = 0,
		_5_Players = 1,
		_7_Players = 2,
		_9_Players = 3;
		
	public static final String[] PLAYERS_STR = new String[] {
		"2 players",
		"5 players",
		"7 players",
		"9 players"};
	
	public static final int[] PLAYERS = new int[] {
		2,
		5,
		7,
		9};
	
	private JLabel
		lblID = new JLabel("ID", SwingConstants.TRAILING),
		lblDescription = new JLabel("Description", SwingConstants.TRAILING),
		lblPlayers = new JLabel("Players", SwingConstants.TRAILING),
		lbl_entry = new JLabel("ENTRY", SwingConstants.TRAILING),
		lblBlind = new JLabel("SB/BB", SwingConstants.TRAILING);
	
	private JTextField tfID,
		tfPlayers,
		tf_entry;
	
	private JComboBox<SeatStats> cbBlind;	
	private JComboBox cbPlayers;	
	
	private JTextArea taDescription;
	
	public TableDetailsPnl() {
		// Set up components preferred size
		tfID = new JTextField(14);
		tfPlayers = new JTextField();
		tf_entry = new JTextField();
		tf_entry.setEnabled(false);
		
		final SeatStats[] blinds = new SeatStats[] {
				new SeatStats(10, 20),
				new SeatStats(50, 100),
				new SeatStats(100, 200),
				new SeatStats(200, 400),
				new SeatStats(400, 800)
				};
		// Adding the first item to an empty combo selects it, so the 10/20 blind is selected by
		// default.
		cbBlind = new JComboBox<SeatStats>();
		cbBlind.setPreferredSize(tfID.getPreferredSize());
		
		for (int i = 0; i < blinds.length; i++) {
			cbBlind.addItem(blinds[i]);
		}
		
		cbBlind.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent ae) {
				final SeatStats blind = (SeatStats)cbBlind.getSelectedItem();
				set_entry(blind);
			}
		});
		
		// The listener fires only on later changes, so the entry text is set once here for the
		// default blind: 10/20 shows "500 - 1000".
		set_entry((SeatStats) cbBlind.getSelectedItem());
		
		cbPlayers = new JComboBox<String>();
		cbPlayers.setPreferredSize(tfID.getPreferredSize());
		cbPlayers.addItem(PLAYERS_STR[_2_Players]);
		cbPlayers.addItem(PLAYERS_STR[_5_Players]);
		cbPlayers.addItem(PLAYERS_STR[_7_Players]);
		cbPlayers.addItem(PLAYERS_STR[_9_Players]);
		// Index 3 makes 9 players the default.
		cbPlayers.setSelectedIndex(_9_Players);
		
		taDescription = new JTextArea(3,0);
		JScrollPane sp = new JScrollPane(taDescription);
		
		// Lay out components
		JPanel pnl = new JPanel();
		GridBagLayout gb = new GridBagLayout();
		GridBagConstraints gc = new GridBagConstraints();
		pnl.setLayout(gb);
		gc.insets = new Insets(5,5,5,5);
		gc.fill = GridBagConstraints.HORIZONTAL;

		gc.gridx = 1; gc.gridy = 1;
		gb.setConstraints(lblID,gc);
		pnl.add(lblID);

		gc.gridx = 2; gc.gridy = 1;
		gb.setConstraints(tfID,gc);
		pnl.add(tfID);
		
		gc.gridx = 1; gc.gridy = 5;
		gb.setConstraints(lblBlind,gc);
		pnl.add(lblBlind);

		gc.gridx = 2; gc.gridy = 5;
		gb.setConstraints(cbBlind,gc);
		pnl.add(cbBlind);
		
		gc.gridx = 1; gc.gridy = 6;
		gb.setConstraints(lblPlayers,gc);
		pnl.add(lblPlayers);

		gc.gridx = 2; gc.gridy = 6;
		gb.setConstraints(cbPlayers,gc);
		pnl.add(cbPlayers);
		
		gc.gridx = 1; gc.gridy = 7;
		gb.setConstraints(lbl_entry,gc);
		pnl.add(lbl_entry);

		gc.gridx = 2; gc.gridy = 7;
		gb.setConstraints(tf_entry,gc);
		pnl.add(tf_entry);
		
		gc.gridx = 1; gc.gridy = 8;
		gb.setConstraints(lblDescription,gc);
		pnl.add(lblDescription);

		gc.fill = GridBagConstraints.BOTH;
		// The description scroll pane spans three columns and three rows and fills both
		// directions, so it is the only component that grows in height.
		gc.gridwidth = 3; gc.gridheight = 3;
		gc.gridx = 2; gc.gridy = 8;
		gb.setConstraints(sp,gc);
		pnl.add(sp);

		// Add components to panel
		add(pnl);
	}

	// Entry range is 50 times the small and big blind.
	private void set_entry(final SeatStats blind) {
		final int min_entry = blind.smallBlind * HoldemRoom.CHIPS_PER_UNIT;
		final int max_entry = blind.bigBlind * HoldemRoom.CHIPS_PER_UNIT;
		
		// For example, the 50/100 blind shows "2500 - 5000".
		tf_entry.setText("" + min_entry + " - " + max_entry);
	}
	
	/**
	 * Disables text fields, combo boxes and text areas at any depth and recurses into every other
	 * child. Every child must be a JComponent, because each one is cast.
	 */
	public void disableEditableComps(final JComponent p) {
		for (int i = 0, len = p.getComponentCount(); i < len; i++) {
			final JComponent jc = (JComponent) p.getComponent(i);
			if ((jc instanceof JTextField) ||
				(jc instanceof JComboBox) ||
				(jc instanceof JTextArea))
				jc.setEnabled(false);
			else
				disableEditableComps(jc);
		}
	}

	public TableData getData() {
		
		final TableData td = new TableData();
		
		td.id = tfID.getText();
		td.description = taDescription.getText();
		// The combo's selected index maps straight to the player count, so index 1 gives 5.
		td.players = PLAYERS[cbPlayers.getSelectedIndex()];
		td.blind = (SeatStats) cbBlind.getSelectedItem();
		
		return td;
	}

	public void setData(final TableData td) {
		tfID.setText(td.id);
		taDescription.setText(td.description);
		tfPlayers.setText(Integer.toString(td.players));
		// If td.players is not one of 2, 5, 7 or 9, the players combo keeps its current selection.
		for (int i = 0; i < PLAYERS.length; i++)
			if (PLAYERS[i] == td.players)
				cbPlayers.setSelectedIndex(i);
		// The item is matched with equals. A blind that is not in the list leaves the selection
		// unchanged, while a changed selection fires the listener and updates the entry text.
		cbBlind.setSelectedItem(td.blind);
	}
}
