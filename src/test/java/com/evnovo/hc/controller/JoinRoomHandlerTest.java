/*
 * Drives JoinRoomHandler.tryJoinRoom for bob, both from the lobby and from a table. Outgoing
 * frames are recorded by an overridden send, and callback calls are recorded by a dynamic proxy.
 * Table 1 is owned by ann and has three seats with ann in seat 0; table 2 is owned by cy and has
 * two seats.
 */
package com.evnovo.hc.controller;

import static org.junit.Assert.*;

import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.core.net.Connection;
import com.evnovo.core.net.Message;
import com.evnovo.io.DataBuffer;
import com.evnovo.hc.game.HoldemRoom;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The seat and permission rules of a room or seat pick; "sent" is the frame that goes out. */
public class JoinRoomHandlerTest {
    final List<String> sent = new ArrayList<String>(), calls = new ArrayList<String>();
    HoldemRoom game;
    RoomInfo info;
    RoomInfo2 lobby, table;
    JoinRoomHandler handler;

    @Before
    public void setUp() {
        game = new HoldemRoom(new Connection("127.0.0.1", 0) {
            @Override
            public synchronized void send(Message m) {
                DataBuffer b = new DataBuffer(m.getData());
                // Type 2 frames are read as player, room and seat. Any other frame is read as an
                // int, a string and an int from a nested byte payload, giving for example TAGGED
                // 11 ann 1.
                sent.add(m.getType() == 2 ? "JOIN " + b.readString() + " " + b.readString() + " " + b.readInt()
                        : "TAGGED " + b.readInt() + " " + b.readString() + " " + new DataBuffer(b.readBytes()).readInt());
            }
        });
        info = game.getPlayer();
        info.playerId = "bob";
        lobby = room("MAIN_ROOM", 1, "", 0);
        table = room("1", 3, "ann", 3);
        table.seats[0] = new Seat("ann", null);
        info.rooms = Arrays.asList(lobby, table, room("2", 3, "cy", 2));
        info.room = lobby;
        // Each callback records its method name and arguments, for example joinRoom[1, 1], and
        // returns null.
        TableViewCallbacks callbacks = (TableViewCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TableViewCallbacks.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + Arrays.toString(args));
                    return null;
                });
        handler = new JoinRoomHandler(game, callbacks);
    }

    static RoomInfo2 room(String name, int type, String owner, int seats) {
        RoomInfo2 r = new RoomInfo2();
        r.name = name;
        r.type = type;
        r.owner = owner;
        // Both permissions start true, so each test switches off only the one it checks.
        r.permissionToPlay = r.permissionToKibitz = true;
        r.seats = new Seat[seats];
        return r;
    }

    @Test
    public void fromTheLobbyAGuestAsksTheHostAndTheOwnerJoins() {
        handler.tryJoinRoom("1", 1);
        assertEquals(Arrays.asList("joinRoom[1, 1]"), calls);
        assertEquals(Arrays.asList("TAGGED 11 ann 1"), sent);

        sent.clear();
        // Without play permission, the guest's pick goes out directly as a JOIN rather than as a
        // tagged request to ann.
        table.permissionToPlay = false;
        handler.tryJoinRoom("1", 1);
        assertEquals(Arrays.asList("JOIN bob 1 1"), sent);

        sent.clear();
        // ann owns table 1, and permissionToPlay is still false from the step above.
        info.playerId = "ann";
        handler.tryJoinRoom("1", 2);
        assertEquals(Arrays.asList("JOIN ann 1 2"), sent);
    }

    @Test
    public void atATableOnlyAFreeSeatCanBeAskedFor() {
        info.room = table;
        // Seat 0 is ann's, so only a notice naming her appears. Asking for table 2 while at table
        // 1 only shows a dialog, and neither request sends anything.
        handler.tryJoinRoom("1", 0);
        handler.tryJoinRoom("2", -1);
        assertEquals(Arrays.asList("showNotice[ann]", "showDialogMessage[Move to Main Room to join new table.]"), calls);
        assertTrue(sent.isEmpty());

        calls.clear();
        handler.tryJoinRoom("1", 2);
        assertEquals(Arrays.asList("joinRoom[1, 2]"), calls);
        assertEquals(Arrays.asList("TAGGED 11 ann 2"), sent);

        sent.clear();
        // Once bob holds seat 1, neither another seat nor -1 sends a frame.
        table.seats[1] = new Seat("bob", null);
        handler.tryJoinRoom("1", 2);
        handler.tryJoinRoom("1", -1);
        assertTrue(sent.isEmpty());
    }
}
