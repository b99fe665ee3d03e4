/*
 * Builds a RoomInfoTreeModel over a lobby and a two-seat table. Checks that the root has both
 * rooms as children, each room is a leaf at its list index, and each child's toString gives the
 * room's label.
 */
package com.evnovo.hc.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.hc.deal.SeatStats;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RoomInfoTreeModelTest {
	@Test
	public void listsEachRoomUnderTheRootWithItsLabel() {
		RoomInfo2 lobby = new RoomInfo2();
		lobby.name = "MAIN_ROOM";
		lobby.type = 1;
		lobby.kibitzers = 3;
		RoomInfo2 table = new RoomInfo2();
		table.name = "1a";
		table.type = 3;
		table.settings = new SeatStats(2, 4).toBytes();
		table.seats = new Seat[] { new Seat("qq1", null), null };
		table.kibitzers = 1;
		List<RoomInfo2> rooms = Arrays.asList(lobby, table);

		RoomInfoTreeModel model = new RoomInfoTreeModel(rooms);
		assertEquals(2, model.getChildCount(model.getRoot()));
		assertFalse(model.isLeaf(model.getRoot()));
		assertTrue(model.isLeaf(model.getChild(rooms, 1)));
		assertEquals(1, model.getIndexOfChild(rooms, model.getChild(rooms, 1)));
		assertEquals("MAIN_ROOM, participants: 3, players: 0", model.getChild(rooms, 0).toString());
		// The table label takes its 2/4 blinds from the SeatStats settings and counts one filled
		// seat of two; the lobby reports its kibitzers as participants.
		assertEquals("HOLEM NL 2/4 100-200, kibs: 1, players: 1/2", model.getChild(rooms, 1).toString());
	}
}
