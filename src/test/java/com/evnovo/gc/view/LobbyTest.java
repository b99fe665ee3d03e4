/*
 * Builds a HoldemMainFrame on the Swing thread, adds a lobby room and a table room to the player's
 * list and fires a room update. It then checks the games tree, the players tree, the lookup from
 * player to room name, and that a private message selects its sender in the chat panel.
 */
package com.evnovo.gc.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.core.net.Connection;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.view.HoldemMainFrame;

import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class LobbyTest {
	static RoomInfo2 room(String name, int type, String... members) {
		RoomInfo2 r = new RoomInfo2();
		r.name = name;
		r.type = type;
		// The table's label takes 2/4 from these settings and players: 0/2 from the two empty
		// seats.
		r.settings = new SeatStats(2, 4).toBytes();
		r.seats = new Seat[2];
		r.entries = new Seat[members.length];
		for (int i = 0; i < members.length; i++)
			r.entries[i] = new Seat(members[i], null);
		return r;
	}

	/**
	 * An empty invokeAndWait returns once the events queued on the Swing thread before it have
	 * run.
	 */
	static void settle() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Test
	public void theTreesFollowTheRoomListAndAPrivateMessageReachesTheChat() throws Exception {
		HoldemRoom game = new HoldemRoom(new Connection("localhost", 11325));
		final HoldemMainFrame[] frame = new HoldemMainFrame[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame[0] = new HoldemMainFrame(game);
			}
		});
		RoomInfo info = game.getPlayer();
		info.rooms.add(room("MAIN_ROOM", 1, "qq1"));
		info.rooms.add(room("1a", 3, "testuser"));
		info.getRoomEvents().fireRoomUpdated();
		settle();

		JTree rooms = (JTree) frame[0].gamesView.getViewport().getView();
		assertEquals(2, rooms.getRowCount());
		assertEquals("HOLEM NL 2/4 100-200, kibs: 0, players: 0/2", rooms.getPathForRow(1).getLastPathComponent().toString());
		JTree players = frame[0].playersView.getTree();
		assertEquals(4, players.getRowCount());
		assertEquals("testuser", players.getPathForRow(3).getLastPathComponent().toString());
		assertEquals("1a", game.findTitleByKey("testuser"));

		game.receivePrivateText("qq1", "hello");
		// The second wait also covers events that were posted onto the Swing thread while the
		// first batch ran.
		settle();
		settle();
		assertEquals("qq1", frame[0].chatPanel.recipients.getSelectedItem());
		assertTrue(frame[0].chatPanel.log.getText().contains("[qq1] hello"));
		frame[0].dispose();
	}
}
