/*
 * The client engine of the room protocol. It owns the Connection, the session's one RoomInfo
 * (updated in place, never replaced), the Account and the ClientConfig. Each send builds one
 * frame; each frame read updates RoomInfo and fires the room events, or becomes a StateMessage
 * for the message handler, on the reader thread and in arrival order.
 */
package com.evnovo.client.core.engine;

import com.evnovo.client.core.Account;
import com.evnovo.client.core.ClientConfig;
import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.client.core.ServerCommand;
import com.evnovo.client.core.StateMessage;
import com.evnovo.core.net.Connection;
import com.evnovo.core.net.LoginMessage;
import com.evnovo.core.net.Message;
import com.evnovo.io.DataBuffer;
import com.evnovo.net.client.MessageRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * Kinds below 100 are frames this class sends and kinds from 101 are frames onMessage reads; a
 * received kind that matches none of the seven cases is dropped without notice.
 */
public class ClientCore implements Connection.MessageListener {
	// client -> server
	public static final int LOGIN = 1, JOIN = 2, COMMAND = 3, TAGGED = 4, BROADCAST = 5, DATA = 6, FLAGS = 7, REQUEST = 8;
	// server -> client
	public static final int LOGIN_OK = 101, ROOM_LIST = 102, ROOM_CHANGED = 103, ROOM_UPDATE = 104, MSG = 105, PLAYER_DATA = 106, ERROR = 107;

	private final Connection connection;
	private final RoomInfo info = new RoomInfo();
	private final Account account = new Account();
	public ClientConfig config = new ClientConfig();
	private MessageRouter.Listener handler;
	/**
	 * Server clock minus local clock in milliseconds, set by LOGIN_OK; getTime adds it back, so a
	 * server time of 1000500 read when the local clock shows 1000000 gives an offset of 500.
	 */
	private long timeOffset;
	/**
	 * Set by every LOGIN_OK and cleared by the first ROOM_CHANGED after it, so fireReconnect runs
	 * once per login, only after the room the login placed the player in is known.
	 */
	private boolean reconnectPending;

	public ClientCore(Connection connection) {
		this.connection = connection;
		// This replaces any message listener already set on the connection; from here on every
		// incoming frame reaches onMessage on the connection's reader thread.
		connection.setMessageListener(this);
	}

	public Connection getConnection() {
		return connection;
	}

	public RoomInfo getRoomInfo() {
		return info;
	}

	public Account getAccount() {
		return account;
	}

	public void setMessageHandler(MessageRouter.Listener handler) {
		this.handler = handler;
	}

	/**
	 * finish is called here, before the bytes are taken, so callers pass a buffer they have only
	 * written to.
	 */
	private void send(int kind, DataBuffer b) {
		b.finish();
		connection.send(new Message(kind, b.bytes));
	}

	public void login() {
		DataBuffer b = new DataBuffer(64);
		// config.loginMessage must hold a LoginMessage before this is called; any other Message
		// subclass fails the cast.
		b.writeString(((LoginMessage) config.loginMessage).getUserName());
		b.writeBytes(config.basicInfo);
		send(LOGIN, b);
	}

	public void sendTagged(int kind, byte[] payload, String tag) {
		sendMessage(TAGGED, kind, payload, tag);
	}

	public void sendTaggedAlt(int kind, byte[] payload, String tag) {
		sendMessage(BROADCAST, kind, payload, tag);
	}

	/**
	 * TAGGED and BROADCAST frames share one layout: message kind, target tag, then the payload
	 * bytes.
	 */
	private void sendMessage(int frame, int kind, byte[] payload, String tag) {
		DataBuffer b = new DataBuffer(64);
		b.writeInt(kind);
		b.writeString(tag);
		b.writeBytes(payload);
		send(frame, b);
	}

	public void sendRaw(int kind, byte[] payload) {
		connection.send(new Message(kind, payload));
	}

	public void sendAction(StateMessage m) {
		// A channel 2 message goes back out as TAGGED and every other channel as BROADCAST,
		// keeping its type, payload and tag.
		sendMessage(m.isGame() ? TAGGED : BROADCAST, m.getType(), m.getPayload(), m.tag);
	}

	public void sendServerCommand(ServerCommand c) {
		DataBuffer b = new DataBuffer(64);
		b.writeInt(c.kind);
		b.writeInt(c.option);
		b.writeInt(c.seat);
		b.writeInt(c.index);
		b.writeString(c.token);
		b.writeString(c.room);
		b.writeString(c.roomId);
		b.writeBytes(c.payload);
		send(COMMAND, b);
	}

	public void sendChat(String text) {
		DataBuffer b = new DataBuffer(64);
		b.writeString(text);
		// The text is finished into its own buffer, whose bytes then become the payload of a kind
		// 3 broadcast tagged with the current room's name.
		b.finish();
		sendTaggedAlt(3, b.bytes, info.room.name);
	}

	public void leaveRoom(String lobbyId) {
		// Seat -1 asks to enter the given room without taking a seat.
		sendJoin(info.playerId, lobbyId, -1);
	}

	public void requestSeat(String roomId, int seat) {
		sendJoin(info.playerId, roomId, seat);
	}

	public void sendJoin(String playerId, String roomId, int seat) {
		DataBuffer b = new DataBuffer(64);
		b.writeString(playerId);
		b.writeString(roomId);
		b.writeInt(seat);
		send(JOIN, b);
	}

	public void setFlags(boolean play, boolean kibitz) {
		DataBuffer b = new DataBuffer(2);
		b.writeBoolean(play);
		b.writeBoolean(kibitz);
		send(FLAGS, b);
	}

	public void sendData(String playerId, byte[] data) {
		DataBuffer b = new DataBuffer(64);
		b.writeString(playerId);
		b.writeBytes(data);
		send(DATA, b);
	}

	public void sendRequest(String roomId) {
		DataBuffer b = new DataBuffer(64);
		b.writeString(roomId);
		send(REQUEST, b);
	}

	public void disconnect() {
		connection.close();
	}

	public long getTime() {
		return System.currentTimeMillis() + timeOffset;
	}

	@Override
	public void onMessage(Message m) {
		DataBuffer b = new DataBuffer(m.getData());
		switch (m.getType()) {
		case LOGIN_OK:
			// Fields are read in the exact order the server writes them; reading one out of order
			// shifts every later field.
			info.playerId = b.readString();
			info.ownSeat = new Seat(info.playerId, null);
			account.status = b.readInt();
			account.name = b.readString();
			account.variant = b.readString();
			info.timeLimit = b.readInt();
			timeOffset = b.readLong() - System.currentTimeMillis();
			account.loggedIn = true;
			reconnectPending = true;
			break;
		case ROOM_LIST:
			List<RoomInfo2> rooms = new ArrayList<>();
			for (int n = b.readInt(); n > 0; n--) {
				RoomInfo2 r = readRoom(b);
				rooms.add(r);
				// The current room is swapped for its fresh copy, so Seat objects taken from the
				// old copy stop receiving updates.
				if (r.name.equals(info.room.name)) info.room = r;
			}
			// The list is replaced rather than edited, so a caller still holding an earlier
			// getRoomList result does not see it change.
			info.rooms = rooms;
			info.getRoomEvents().fireRoomUpdated();
			break;
		case ROOM_CHANGED:
			info.room = readRoom(b);
			replaceInList(info.room);
			// Changed fires before updated and reconnect comes last, so reconnect listeners see
			// both the new room and the refreshed list.
			info.getRoomEvents().fireRoomChanged();
			info.getRoomEvents().fireRoomUpdated();
			if (reconnectPending) {
				reconnectPending = false;
				info.getRoomEvents().fireReconnect();
			}
			break;
		case ROOM_UPDATE:
			RoomInfo2 r = readRoom(b);
			replaceInList(r);
			// Only a room with the current room's name replaces info.room; an update to any other
			// room just refreshes the list.
			if (r.name.equals(info.room.name)) info.room = r;
			info.getRoomEvents().fireRoomUpdated();
			break;
		case MSG:
			StateMessage sm = new StateMessage(b.readInt(), b.readInt(), b.readString(), b.readString(), b.readBytes());
			// With no handler set, the message is dropped.
			if (handler != null) handler.onMessage(sm);
			break;
		case PLAYER_DATA:
			String id = b.readString();
			byte[] data = b.readBytes();
			// ownSeat is a separate object from the room's Seat with the same id, so each copy is
			// set; a seated member is one shared object in entries and seats and is simply set
			// twice.
			if (id.equals(info.playerId)) info.ownSeat.setData(data);
			for (Seat s : info.room.entries) if (s.getId().equals(id)) s.setData(data);
			for (Seat s : info.room.seats) if (s != null && s.getId().equals(id)) s.setData(data);
			info.getRoomEvents().fireRoomUpdated();
			break;
		case ERROR:
			System.err.println("room server: " + b.readString());
			break;
		}
	}

	private void replaceInList(RoomInfo2 r) {
		List<RoomInfo2> rooms = new ArrayList<>(info.rooms);
		// removeIf followed by add moves the room to the end, so the list order follows update
		// order rather than the server's order.
		rooms.removeIf(x -> x.name.equals(r.name));
		rooms.add(r);
		info.rooms = rooms;
	}

	/**
	 * ROOM = name, type, owner, play, kibitz, settings, seat count, each seat as occupied[, id,
	 * data], member count, each member as id, data. A seated member is the same Seat object in
	 * both arrays.
	 */
	static RoomInfo2 readRoom(DataBuffer b) {
		RoomInfo2 r = new RoomInfo2();
		r.name = b.readString();
		r.type = b.readInt();
		r.owner = b.readString();
		r.permissionToPlay = b.readBoolean();
		r.permissionToKibitz = b.readBoolean();
		r.settings = b.readBytes();
		r.seats = new Seat[b.readInt()];
		for (int i = 0; i < r.seats.length; i++) if (b.readBoolean()) r.seats[i] = new Seat(b.readString(), b.readBytes());
		r.entries = new Seat[b.readInt()];
		for (int i = 0; i < r.entries.length; i++) {
			String id = b.readString();
			byte[] data = b.readBytes();
			// Reusing the seat's object keeps a seated member as one shared Seat in both arrays,
			// so a later setData on one is seen through the other.
			for (Seat s : r.seats) if (s != null && s.getId().equals(id)) r.entries[i] = s;
			if (r.entries[i] == null) r.entries[i] = new Seat(id, data);
		}
		// For example, 9 entries with 6 occupied seats gives 3 kibitzers.
		r.kibitzers = r.entries.length - r.getPlayerCount();
		return r;
	}
}
