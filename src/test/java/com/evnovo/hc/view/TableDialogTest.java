/*
 * Opens a TableDialog for a room whose seats are ann, an empty seat and bob. Checks that
 * remove-player stays disabled until an entry in the players list is selected.
 */
package com.evnovo.hc.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnovo.client.core.Seat;
import com.evnovo.core.net.Connection;
import com.evnovo.hc.game.HoldemRoom;

import org.junit.Test;

public class TableDialogTest {
	@Test
	public void selectingAPlayerEnablesRemovePlayer() {
		HoldemRoom room = new HoldemRoom(new Connection("localhost", 11325));
		room.getPlayer().room.seats = new Seat[] { new Seat("ann", null), null, new Seat("bob", null) };
		TableDialog dialog = new TableDialog(null, room);
		assertFalse(dialog.btn_remove_player.isEnabled());
		dialog.players_list.setSelectedIndex(1);
		assertTrue(dialog.btn_remove_player.isEnabled());
		dialog.dispose();
	}
}
