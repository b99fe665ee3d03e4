/*
 * Before each test, starts a RoomServer with a fresh Ledger on a free port, logs in ann and bob,
 * and waits until ann sees the MAIN_ROOM lobby with bob in it. Tests act through each client's
 * HoldemRoom. They check results either from the event strings each TestClient queues, taken in
 * order with next, or by polling room state with TestClient.await. The server is stopped after
 * every test, so no state carries over.
 */
package com.evnovo.hc.game;

import static org.junit.Assert.*;

import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.Ledger;
import standin.RoomServer;

/** Two clients against the room server stand-in: lobby, chat, tables, seat requests, leaving. */
public class RoomJobsTest {
    RoomServer server;
    TestClient ann, bob;

    @Before
    public void start() throws Exception {
        server = new RoomServer(new Ledger(), 0);
        server.start();
        ann = TestClient.login(server.getPort(), "ann");
        bob = TestClient.login(server.getPort(), "bob");
        RoomInfo a = ann.room.getPlayer();
        // Waiting for bob's entry ensures both clients are in the lobby, so chat from bob is sure
        // to reach ann.
        TestClient.await(() -> "MAIN_ROOM".equals(a.getRoomInfo().name) && a.findEntry("bob") != null);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void lobbyChatTableSeatRequestAndLeave() throws Exception {
        assertEquals(1, bob.room.getAccount().getStatus());
        bob.room.sendText("hi");
        // Lobby chat is echoed to the sender as well as to the other player.
        assertEquals("chat bob: hi", ann.next());
        assertEquals("chat bob: hi", bob.next());
        bob.room.sendTextWithTag("psst", "ann");
        assertEquals("private bob psst", ann.next());

        SeatStats blinds = new SeatStats();
        blinds.smallBlind = 2;
        blinds.bigBlind = 4;
        // Creates a five-seat table with blinds 2/4; ann is moved into it, which her room info
        // shows as type 3.
        ann.room.createTable(5, blinds);
        RoomInfo a = ann.room.getPlayer(), b = bob.room.getPlayer();
        TestClient.await(() -> a.getRoomInfo().type == 3);
        String table = a.getRoomInfo().name;
        // The table name must be a hexadecimal number; parseLong throws otherwise.
        Long.parseLong(table, 16);
        assertEquals("ann", a.getRoomInfo().owner);
        assertEquals(5, a.getSeats().length);
        TestClient.await(() -> b.findRoom(table) != null);
        assertEquals(4, bob.room.getBigBlind(b.findRoom(table)));
        RoomInfo2 listed = b.findRoom(table);
        bob.room.sendRequest(table);
        // Answering the request replaces the listed RoomInfo2 with a new object, so the reference
        // comparison detects the update.
        TestClient.await(() -> b.findRoom(table) != listed && b.findRoom(table).getPlayerCount() == 0);

        // A seat change reaches the owner as a join request; ann first refuses and bob receives
        // false, then the repeated request is granted with true.
        bob.room.sendSeatChange(table, 2);
        assertEquals("join bob 2", ann.next());
        ann.room.sendFlagWithTag(false, "bob");
        assertEquals("answer false", bob.next());
        bob.room.sendSeatChange(table, 2);
        assertEquals("join bob 2", ann.next());
        ann.room.sendFlagWithTag(true, "bob");
        assertEquals("answer true", bob.next());
        // Only this call seats bob, at index 2, and both clients must see the same seat.
        bob.room.requestSeat(table, 2);
        TestClient.await(() -> bob.room.getMySeat() == 2 && ann.room.indexOfPlayer("bob") == 2);
        assertSame(a.getSeats()[2], a.findEntry("bob"));

        NamedTimes record = new NamedTimes();
        record.name = "bob";
        record.start = 400;
        DataBuffer buf = new DataBuffer(30);
        record.write(buf);
        byte[] blob = buf.bytes;
        // The record is stored locally, then broadcast; ann must receive exactly the same bytes.
        bob.room.updatePlayerInfo("bob", blob);
        bob.room.sendPlayerInfo();
        TestClient.await(() -> a.findEntry("bob").getData() != null);
        assertArrayEquals(blob, ann.room.findPlayer("bob").getData());

        ann.room.setFlags(false, true);
        // Sends bob back to the lobby with a note, which bob sees as private chat; the table then
        // shows permissionToPlay false for him.
        ann.room.sendJoinWithNote("bob", "MAIN_ROOM", -1, "bye");
        assertEquals("private ann bye", bob.next());
        TestClient.await(() -> "MAIN_ROOM".equals(b.getRoomInfo().name) && !b.findRoom(table).permissionToPlay);
        // A seat of -1 still moves bob into the table's room.
        bob.room.requestSeat(table, -1);
        TestClient.await(() -> table.equals(b.getRoomInfo().name));

        // When ann leaves, ownership passes to bob, who then has the turn; once he leaves too, the
        // table drops out of ann's list.
        ann.room.requestSeat("MAIN_ROOM", -1);
        TestClient.await(() -> "MAIN_ROOM".equals(a.getRoomInfo().name) && "bob".equals(b.getRoomInfo().owner));
        assertTrue(bob.room.isMyTurn());
        bob.room.requestSeat("MAIN_ROOM", -1);
        TestClient.await(() -> "MAIN_ROOM".equals(b.getRoomInfo().name) && a.findRoom(table) == null);
    }

    @Test
    public void aSecondLoginUnderTheSameNameIsRefused() throws Exception {
        TestClient again = TestClient.login(server.getPort(), "ann");
        // The server refuses a duplicate name by dropping the connection, so this client never
        // gets a player id.
        assertEquals("lost", again.next());
        assertNull(again.room.getPlayer().getPlayerId());
    }

    @Test
    public void stoppingTheServerLosesTheConnection() throws Exception {
        server.stop();
        assertEquals("lost", ann.next());
        assertFalse(ann.room.getConnection().isConnected());
    }
}
