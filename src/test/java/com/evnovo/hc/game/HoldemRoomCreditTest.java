/*
 * Checks what HoldemRoom.resetPendingCredit sends: the player "ann" is given a seat whose
 * NamedTimes blob has start 380 and end 120. The DATA message that reaches a loopback server must
 * then carry the name, followed by that record with start kept and end cleared to 0.
 */
package com.evnovo.hc.game;

import static org.junit.Assert.*;

import com.evnovo.client.core.Seat;
import com.evnovo.client.core.engine.ClientCore;
import com.evnovo.core.net.Connection;
import com.evnovo.core.net.Message;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class HoldemRoomCreditTest {

    @Test
    public void resetPendingCreditSendsTheClearedDeposit() throws Exception {
        // Port 0 lets the system choose a free port; the room is created before connect, and
        // accept then yields the server end of the client's socket.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Connection c = new Connection("localhost", server.getLocalPort());
            HoldemRoom room = new HoldemRoom(c);
            c.connect();
            Socket s = server.accept();
            NamedTimes own = new NamedTimes();
            own.name = "ann";
            own.start = 380;
            own.end = 120;
            DataBuffer blob = new DataBuffer(30);
            own.write(blob);
            room.getPlayer().playerId = "ann";
            room.getPlayer().ownSeat = new Seat("ann", blob.bytes);

            room.resetPendingCredit();

            DataInputStream in = new DataInputStream(s.getInputStream());
            Message m;
            // Other message types may arrive before the DATA message, so reading loops until one
            // does.
            do {
                m = Connection.read(in);
            } while (m.getType() != ClientCore.DATA);
            DataBuffer b = new DataBuffer(m.getData());
            assertEquals("ann", b.readString());
            NamedTimes sent = new NamedTimes();
            sent.read(new DataBuffer(b.readBytes()));
            assertEquals(380, sent.start);
            assertEquals(0, sent.end);
            s.close();
        }
    }
}
