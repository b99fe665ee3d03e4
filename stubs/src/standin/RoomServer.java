/*
 * Stand-in for an outside server: the game's room server on 127.0.0.1. It keeps the logged-in
 * players and the rooms (MAIN_ROOM always, plus the tables players create), checks joins and
 * seats (and the table's permissions to play and to watch), keeps each player's data blob (its credit
 * also in the shared ledger) and relays messages: tagged ones to one player, room
 * broadcasts to every member including the sender. When a table's owner leaves, the next member
 * (seated first) takes over; an empty table is removed. It plays no poker: the host client does.
 * Frames and kinds are those of the client's Connection and ClientCore.
 */
package standin;

import com.evnovo.client.core.engine.ClientCore;
import com.evnovo.core.net.Connection;
import com.evnovo.core.net.Message;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomServer {

    static final String MAIN = "MAIN_ROOM";

    static class Room {
        final String name;
        final int type;
        String owner;
        boolean play = true, kibitz = true;
        byte[] settings;
        final String[] seats;
        final List<Player> members = new ArrayList<Player>();

        Room(String name, int type, String owner, int seats) {
            this.name = name;
            this.type = type;
            this.owner = owner;
            this.seats = new String[seats];
        }
    }

    static class Player {
        final String id;
        final Socket socket;
        final DataOutputStream out;
        Room room;
        byte[] blob;

        Player(String id, Socket socket) throws IOException {
            this.id = id;
            this.socket = socket;
            this.out = new DataOutputStream(socket.getOutputStream());
        }
    }

    final Ledger ledger;
    final int port;
    ServerSocket server;
    final Map<String, Room> rooms = new LinkedHashMap<String, Room>();
    final Map<String, Player> players = new LinkedHashMap<String, Player>();
    long tables;

    public RoomServer(Ledger ledger, int port) {
        this.ledger = ledger;
        this.port = port;
        rooms.put(MAIN, new Room(MAIN, 1, "", 0));
    }

    public void start() throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket s = server.accept();
                    new Thread(() -> serve(s), "room-client").start();
                }
            } catch (IOException e) {
                // stopped
            }
        }, "room-accept");
        accept.start();
    }

    public synchronized void stop() {
        try {
            server.close();
            for (Player p : players.values()) p.socket.close();
        } catch (IOException e) {
            // closing anyway
        }
    }

    /** The port listened on; differs from the one given when that was 0. */
    public int getPort() {
        return server.getLocalPort();
    }

    void serve(Socket s) {
        Player p = null;
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                Message m = Connection.read(in);
                synchronized (this) {
                    if (p == null) p = login(s, m);
                    else handle(p, m.getType(), new DataBuffer(m.getData()));
                }
            }
        } catch (IOException e) {
            // the client is gone
        }
        synchronized (this) {
            if (p != null && players.get(p.id) == p) {
                players.remove(p.id);
                Room old = p.room;
                leave(p);
                update(old);
            }
        }
        try {
            s.close();
        } catch (IOException e) {
            // already closed
        }
    }

    Player login(Socket s, Message m) throws IOException {
        DataBuffer in = new DataBuffer(m.getData());
        String id = m.getType() == ClientCore.LOGIN ? in.readString() : null;
        if (id == null || id.isEmpty() || players.containsKey(id)) {
            DataBuffer b = new DataBuffer(64);
            b.writeString(id == null ? "Log in first." : "The name " + id + " is already logged in.");
            Connection.write(new DataOutputStream(s.getOutputStream()), frame(ClientCore.ERROR, b));
            s.close();
            return null;
        }
        synchronized (ledger) {
            ledger.get(id);
        }
        Player p = new Player(id, s);
        players.put(id, p);
        DataBuffer b = new DataBuffer(64);
        b.writeString(id);
        b.writeInt(1); // a plain login status: 7 would send Main Room past leaveTable
        b.writeString("holdem");
        b.writeString("room stand-in");
        b.writeInt(-1);
        b.writeLong(System.currentTimeMillis());
        send(p, ClientCore.LOGIN_OK, b);
        move(p, rooms.get(MAIN), -1);
        return p;
    }

    void handle(Player p, int kind, DataBuffer in) {
        switch (kind) {
        case ClientCore.JOIN: {
            Player target = players.get(in.readString());
            Room room = rooms.get(in.readString());
            int seat = in.readInt();
            if (target == null || room == null)
                error(p, "No such player or room.");
            else if (target != p && !p.id.equals(target.room.owner))
                error(p, "Only the host may move another player.");
            else if (room.type == 3 && target.room != room && !target.id.equals(room.owner) && !(seat >= 0 ? room.play : room.kibitz))
                error(p, "The host does not allow this.");
            else if (seat < -1 || seat >= room.seats.length || (seat >= 0 && room.seats[seat] != null && !room.seats[seat].equals(target.id)))
                error(p, "The seat is not free.");
            else
                move(target, room, seat);
            break;
        }
        case ClientCore.COMMAND: {
            int command = in.readInt();
            in.readInt();
            int seats = in.readInt();
            in.readInt();
            in.readString();
            in.readString();
            in.readString();
            byte[] payload = in.readBytes();
            if (command != 3 || seats < 1) {
                error(p, "Unknown command.");
                break;
            }
            Room room = new Room(Long.toHexString(++tables), 3, p.id, seats);
            room.settings = payload;
            rooms.put(room.name, room);
            move(p, room, -1);
            break;
        }
        case ClientCore.TAGGED: {
            int type = in.readInt();
            String tag = in.readString();
            Player target = players.get(tag);
            if (target == null) error(p, tag + " is not logged in.");
            else send(target, ClientCore.MSG, message(2, type, p.id, tag, in.readBytes()));
            break;
        }
        case ClientCore.BROADCAST: {
            int type = in.readInt();
            String tag = in.readString();
            byte[] payload = in.readBytes();
            for (Player q : p.room.members) send(q, ClientCore.MSG, message(1, type, p.id, tag, payload));
            break;
        }
        case ClientCore.DATA: {
            String id = in.readString();
            if (!p.id.equals(id)) {
                error(p, "A player sets only their own data.");
                break;
            }
            p.blob = in.readBytes();
            // The blob is the player's credit record (alias, credit, deposit): keep the credit in
            // the ledger, as the services answer it. The deposit is the table's to report (/tcep).
            if (p.blob != null) {
                NamedTimes t = new NamedTimes();
                t.read(new DataBuffer(p.blob));
                synchronized (ledger) {
                    ledger.get(p.id).credit = t.start;
                }
            }
            for (Player q : p.room.members) {
                DataBuffer b = new DataBuffer(64);
                b.writeString(p.id);
                b.writeBytes(p.blob);
                send(q, ClientCore.PLAYER_DATA, b);
            }
            break;
        }
        case ClientCore.FLAGS:
            if (p.room.type != 3 || !p.id.equals(p.room.owner)) {
                error(p, "Only the host sets the table's permissions.");
                break;
            }
            p.room.play = in.readBoolean();
            p.room.kibitz = in.readBoolean();
            update(p.room);
            break;
        case ClientCore.REQUEST: {
            Room room = rooms.get(in.readString());
            if (room != null) {
                DataBuffer b = new DataBuffer(64);
                writeRoom(b, room);
                send(p, ClientCore.ROOM_UPDATE, b);
            } else
                send(p, ClientCore.ROOM_LIST, roomList());
            break;
        }
        default:
            error(p, "Unknown frame " + kind + ".");
        }
    }

    /** Takes p out of its room (and seat) and puts it in room at seat, -1 to watch. */
    void move(Player p, Room room, int seat) {
        Room old = p.room;
        if (old != null) {
            for (int i = 0; i < old.seats.length; i++) if (p.id.equals(old.seats[i])) old.seats[i] = null;
            if (old != room) leave(p);
        }
        if (old != room) room.members.add(p);
        p.room = room;
        if (seat >= 0) room.seats[seat] = p.id;
        update(old, room);
        if (old != room) {
            DataBuffer b = new DataBuffer(64);
            writeRoom(b, room);
            send(p, ClientCore.ROOM_CHANGED, b);
        }
    }

    /** Removes p from its room; a table left without its owner gets the next member, seated first. */
    void leave(Player p) {
        Room room = p.room;
        for (int i = 0; i < room.seats.length; i++) if (p.id.equals(room.seats[i])) room.seats[i] = null;
        room.members.remove(p);
        if (room.type != 3 || !p.id.equals(room.owner)) return;
        if (room.members.isEmpty()) {
            rooms.remove(room.name);
            return;
        }
        room.owner = room.members.get(0).id;
        for (String s : room.seats) if (s != null) {
            room.owner = s;
            break;
        }
    }

    /** Lobby members and the members of a changed table get the room list (their room in it). */
    void update(Room... changed) {
        List<Room> list = Arrays.asList(changed);
        for (Player q : players.values())
            if (q.room != null && (q.room.type != 3 || list.contains(q.room))) send(q, ClientCore.ROOM_LIST, roomList());
    }

    DataBuffer roomList() {
        DataBuffer b = new DataBuffer(256);
        b.writeInt(rooms.size());
        for (Room r : rooms.values()) writeRoom(b, r);
        return b;
    }

    static void writeRoom(DataBuffer b, Room r) {
        b.writeString(r.name);
        b.writeInt(r.type);
        b.writeString(r.owner);
        b.writeBoolean(r.play);
        b.writeBoolean(r.kibitz);
        b.writeBytes(r.settings);
        b.writeInt(r.seats.length);
        for (String id : r.seats) {
            b.writeBoolean(id != null);
            if (id != null) {
                b.writeString(id);
                b.writeBytes(blobOf(r, id));
            }
        }
        b.writeInt(r.members.size());
        for (Player q : r.members) {
            b.writeString(q.id);
            b.writeBytes(q.blob);
        }
    }

    static byte[] blobOf(Room r, String id) {
        for (Player q : r.members) if (q.id.equals(id)) return q.blob;
        return null;
    }

    static DataBuffer message(int channel, int type, String from, String tag, byte[] payload) {
        DataBuffer b = new DataBuffer(64);
        b.writeInt(channel);
        b.writeInt(type);
        b.writeString(from);
        b.writeString(tag);
        b.writeBytes(payload);
        return b;
    }

    void error(Player p, String text) {
        DataBuffer b = new DataBuffer(64);
        b.writeString(text);
        send(p, ClientCore.ERROR, b);
    }

    static Message frame(int kind, DataBuffer b) {
        b.finish();
        return new Message(kind, b.bytes);
    }

    void send(Player p, int kind, DataBuffer b) {
        try {
            Connection.write(p.out, frame(kind, b));
        } catch (IOException e) {
            // its reader sees the closed socket and removes it
        }
    }
}
