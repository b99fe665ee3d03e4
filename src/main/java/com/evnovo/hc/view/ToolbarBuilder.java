/*
 * Builds the Swing toolbar for the game window. The constructor keeps the controller and takes its
 * main frame, which later parents dialogs. createToolBar captures the client and controller as
 * finals for anonymous listeners that run on each click. Each button placed on the bar is preceded
 * by a separator; the buttons navigate rooms, close a table, show the profile or open a browser.
 */
package com.evnovo.hc.view;

import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.control.GameController;
import com.evnovo.gc.login.ProfileDialog;
import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.gc.net.ProfileService;
import com.evnovo.gc.view.MainFrame;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;

public class ToolbarBuilder {

	GameController gameController;
	MainFrame mainFrame;

	public ToolbarBuilder(GameController gameController) {
		this.gameController = gameController;
		this.mainFrame = gameController.getMainFrame();
	}
	
	public JToolBar createToolBar() {
		JToolBar toolBar = new JToolBar("Tools");
		
		// These are final so the anonymous listeners can capture them. client is read once here,
		// while listeners that call controller.getClient() look the client up at click time.
		final BaseGameClient client = gameController.getClient();
		final GameController controller = this.gameController;
		JButton addTableButton = new JButton("New Table");
		addTableButton.setActionCommand("Create Room");
		addTableButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.showCreateTableDialog();
			}
		});

		JButton mainRoom = new JButton("Main Room");
		mainRoom.setActionCommand("goto Main Room");
		mainRoom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A login status of 7 joins MAIN_ROOM with -1; any other status only clears the
				// board.
				if (controller.getClient().getAccount().getStatus() == 7) {
					controller.getClient().requestSeat("MAIN_ROOM", -1);
				} else {
					controller.leaveTable();
				}
			}
		});
		
		toolBar.add(new JToolBar.Separator());
		toolBar.add(mainRoom);
		
		
		JButton testButton = new JButton("Test");	
		testButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.showMessageBox(controller.getClient().getAccount().getName() + ", var: " + controller.getClient().getAccount().getVariant());
			}
		});

		JButton findPlayerButton = new JButton("Find Player");
		findPlayerButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				controller.showFindPlayerDialog();
			}
		});
		toolBar.add(new JToolBar.Separator());
		toolBar.add(findPlayerButton);
		
		JButton profileButton = new JButton("Profile");
		profileButton.setActionCommand("Profile");
		profileButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				System.out.println("profile");
				// When logged in, a ProfileService on the player-service connection is prepared
				// and then fetched for the session's user id. The profile comes back through the
				// listener.
				if (client.getAccount().isLoggedIn()) {
					ConnectionHandle connection = ConfigDefaults.getConnection(ConfigDefaults.PLAYER_SERVICE);
					ProfileService sender = new ProfileService(connection);
					ProfileService.Listener l = new ProfileService.Listener() {
						@Override
						public void onResult(PlayerInfo player_info) {
							System.out.println("player_info: " + player_info);
							// A null result opens no dialog. Otherwise a dialog titled with the
							// user id and filled with the profile is shown over mainFrame.
							if (player_info != null) {
								String title = controller.getClient().getPlayer().getPlayerId();
								ProfileDialog dialog = new ProfileDialog(mainFrame, title);
								dialog.setProfile(player_info);
								dialog.setVisible(true);
							}
						}};
					sender.setListener(l);
					// The listener is set before prepare and fetch, so it is already in place when
					// the requests go out; both calls use the same user id.
					sender.prepare(client.getPlayer().getPlayerId());
					sender.fetch(client.getPlayer().getPlayerId());
				} else {
					JOptionPane.showMessageDialog(mainFrame, "Login to edit profile.");
				}
			}
		});
		toolBar.add(new JToolBar.Separator());
		toolBar.add(profileButton);

		JButton upgrade = new JButton("More Games");	
		upgrade.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Desktop.getDesktop throws UnsupportedOperationException where desktop
					// integration is unsupported. Only an IOException from browse is caught here,
					// and it is printed.
					Desktop desktop = Desktop.getDesktop();
					desktop.browse(URI.create(ConnectionHandle.Endpoints.moreGamesUrl));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		});
		toolBar.add(new JToolBar.Separator());
		toolBar.add(upgrade);
		
		return toolBar;
	}
	
	/**
	 * Listener that ignores every event.
	 */
	class NoOpListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			
		}
	}
}
