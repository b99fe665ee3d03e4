/*
 * Modal host dialog for a HoldemRoom. It lists player ids, lets the host remove the selected
 * player, and shows play and kibitz permission checkboxes set from the table's current flags. Ok
 * closes the dialog and writes both checkbox states through setFlags; Cancel closes it without
 * writing anything.
 */
package com.evnovo.hc.view;

import com.evnovo.hc.game.HoldemRoom;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.Border;

public class TableDialog extends JDialog {
	JList players_list;
	JButton btn_remove_player;
	JButton btn_reset_score;
	HoldemRoom game_controller;
	JCheckBox perm_to_play;
	JCheckBox perm_to_kibidz;
	DefaultListModel model;

	public TableDialog(JFrame owner, HoldemRoom gc) {
		super(owner, "Table", true);
		game_controller = gc;
		String[] ids = gc == null ? new String[0] : gc.getPlayerIds();
		model = new DefaultListModel();
		for (String id : ids) if (id != null) model.addElement(id);
		players_list = new JList(model);
		// Several adjacent rows can be selected, but getSelectedValue returns only the first, so
		// only one player is removed per click.
		players_list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		JScrollPane players_list_panel = new JScrollPane(players_list);
		players_list_panel.setPreferredSize(new Dimension(450, 160));

		btn_remove_player = new JButton("Remove Player");
		btn_remove_player.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				String id = (String) players_list.getSelectedValue();
				if (id != null) {
					// The player is removed from the room first and then from the list, with the
					// target room, -1 and the message passed as shown.
					gc.sendJoinWithNote(id, "MAIN_ROOM",
							-1, "The host removed you from the table.");
					model.removeElement(id);
				}
			}
		});
		btn_remove_player.setEnabled(false);
		// Enabled while a player is selected.
		players_list.addListSelectionListener(e -> btn_remove_player.setEnabled(players_list.getSelectedValue() != null));
		btn_reset_score = new JButton("Reset Score");
		btn_reset_score.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				
			}
		});

		// center panel///////////////////////
		JPanel top_panel = new JPanel(new BorderLayout());
		Border border = BorderFactory.createLineBorder(Color.black);
		top_panel.setBorder(BorderFactory.createTitledBorder(border, "Players"));
		// The string constraints are BorderLayout position names.
		top_panel.add("Center", players_list_panel);
		top_panel.add("South", btn_remove_player);
		///////////////
		boolean perm_to_play_bln = gc != null && gc.getPlayer().getRoomInfo().permissionToPlay;
		boolean perm_to_kibidz_bln = gc != null && gc.getPlayer().getRoomInfo().permissionToKibitz;
		System.out.println("TableDialog, bridge_game.getPermissionToPlay(): "
				+ perm_to_play_bln);
		perm_to_play = new JCheckBox("Permission to play");
		perm_to_kibidz = new JCheckBox("Permission to kibidz");
		perm_to_play.setSelected(perm_to_play_bln);
		perm_to_kibidz.setSelected(perm_to_kibidz_bln);
		JPanel mid_panel = new JPanel(new BorderLayout());
		mid_panel.setBorder(border);
		mid_panel.add("Center", perm_to_play);
		mid_panel.add("South", perm_to_kibidz);

		JPanel center_panel = new JPanel();
		center_panel.setLayout(new BoxLayout(center_panel, BoxLayout.Y_AXIS));
		center_panel.add(top_panel);
		center_panel.add(mid_panel);

		Container content_pane = getContentPane();
		content_pane.setLayout(new BorderLayout());
		content_pane.add("Center", center_panel);
		content_pane.add("South", createBtnsPnl());
		pack();
		// Centering must follow pack(), because centralize uses the packed width and height.
		centralize();
	}

	private void centralize() {
		// Example: on a 1920x1080 screen a 470x300 dialog is placed at (725, 390).
		int x = (Toolkit.getDefaultToolkit().getScreenSize().width - getWidth()) / 2;
		int y = (Toolkit.getDefaultToolkit().getScreenSize().height - getHeight()) / 2;
		setLocation(x, y);
	}

	private JPanel createBtnsPnl() {
		JButton ok_btn = new JButton("Ok");
		ok_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The checkboxes can still be read after dispose(), so setFlags gets the states
				// the user chose.
				dispose();
				System.out.println("" + perm_to_play.isSelected());
				game_controller.setFlags(
						perm_to_play.isSelected(),
						perm_to_kibidz.isSelected());
			}
		});
		JButton cancel_btn = new JButton("Cancel");
		cancel_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(Box.createHorizontalGlue());
		panel.add(ok_btn);
		panel.add(Box.createRigidArea(new Dimension(10, 0)));
		panel.add(cancel_btn);
		return panel;
	}

	/**
	 * Opens a bare owner frame and shows the dialog on it with no room.
	 */
	public static void main(String[] args) {
		JFrame admin = new JFrame();
		admin.pack();
		admin.setVisible(true);
		admin.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		TableDialog table_dialog = new TableDialog(admin, null);
		table_dialog.setVisible(true);
	}
}
