/*
 * The lobby window of a game client. The constructor only keeps the client; init builds the
 * window from the game's controller: its toolbar on top, the tabs (the rooms tree first, a table
 * later) in the middle, the players tree on the right and the chat below.
 */
package com.evnovo.gc.view;

import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.control.GameController;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

public class MainFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	private BaseGameClient client;
	public JToolBar toolBar;
	public JTabbedPane tabbedPane;
	public RoomsTreeView gamesView;
	public PlayersTreeView playersView;
	public ChatView chatPanel;

	public MainFrame(BaseGameClient client) {
		this.client = client;
	}

	public BaseGameClient get_game_controller() {
		return client;
	}

	public void init(GameController c) {
		toolBar = c.getToolBar();
		tabbedPane = new JTabbedPane();
		tabbedPane.setPreferredSize(new Dimension(800, 500));
		gamesView = new RoomsTreeView(c);
		tabbedPane.addTab("Rooms", gamesView);
		playersView = new PlayersTreeView(c);
		chatPanel = new ChatView(c);

		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(tabbedPane, BorderLayout.CENTER);
		getContentPane().add(playersView, BorderLayout.EAST);
		getContentPane().add(chatPanel, BorderLayout.SOUTH);
	}
}
