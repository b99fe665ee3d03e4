/*
 * Plays hands between in-process clients. Each Client is a HoldemRoom whose tagged sends go to one
 * shared queue, and pump hands every queued message to every RoomMessageHandler, including the
 * sender's own, so all TableStates move in step. table seats the players in one shared room, deal
 * starts a hand from the host, and act checks whose turn it is before each bid.
 */
package com.evnovo.hc.deal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.client.core.StateMessage;
import com.evnovo.core.net.Connection;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.game.RoomMessageHandler;
import com.evnovo.hc.view.HoldemMainFrame;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TableState;

import standin.Ledger;
import standin.ServicesServer;

/** Hands played through the clients' own GamePlay, with a queue standing in for the room relay. */
public class GamePlayTest {

	/**
	 * The first test waits for a message that another thread adds to this queue while the test
	 * thread sleeps, so the queue has to be concurrent.
	 */
	final ConcurrentLinkedQueue<StateMessage> relay = new ConcurrentLinkedQueue<StateMessage>();
	final List<RoomMessageHandler> handlers = new ArrayList<RoomMessageHandler>();
	final List<String> log = new ArrayList<String>();
	/**
	 * One room object is shared by every client, so seat and owner changes made by a test are seen
	 * by all of them.
	 */
	final RoomInfo2 room = new RoomInfo2();

	class Client extends HoldemRoom implements BaseGameClient.Sink, HoldemRoom.GameListener {
		Client(String id) {
			super(new Connection("localhost", 0));
			getPlayer().playerId = id;
			getPlayer().room = room;
			setListener((BaseGameClient.Sink) this);
			// setListener is overloaded, and the casts pick the Sink registration and the
			// GameListener registration.
			setListener((HoldemRoom.GameListener) this);
			handlers.add(new RoomMessageHandler(this));
		}
		@Override public void sendTaggedAlt(int kind, byte[] payload, String tag) {
			relay.add(new StateMessage(1, kind, getPlayer().getPlayerId(), tag, payload));
		}
		public void showChat(String text) { log.add(text); }
		public void showPrivateChat(String from, String message) {}
		public void showJoinRequest(String lobbyId, int seat) {}
		public void answerOffer(boolean flag) {}
		public void onStateChanged() {}
		public void onSeatChanged() {}
		TableState ts() { return game_play.state; }
	}

	/** Seats the players (null for an empty seat) with their deposited table credit; the first one hosts. */
	Client[] table(long[] credit, String... ids) {
		room.name = "1f";
		room.type = 3;
		room.settings = new SeatStats(10, 20).toBytes();
		room.seats = new Seat[ids.length];
		Client[] clients = new Client[ids.length];
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == null) continue;
			NamedTimes nt = new NamedTimes();
			nt.name = ids[i];
			nt.end = credit[i];
			DataBuffer b = new DataBuffer(30);
			nt.write(b);
			room.seats[i] = new Seat(ids[i], b.bytes);
			// The first non-empty seat becomes the owner. All seats are filled before any client
			// exists, so each resetSeats sees the whole table.
			if (room.owner == null) room.owner = ids[i];
		}
		for (int i = 0; i < ids.length; i++) {
			if (ids[i] == null) continue;
			clients[i] = new Client(ids[i]);
			clients[i].resetSeats();
		}
		return clients;
	}

	void pump() {
		// Messages that handlers add while being delivered are polled by the same loop, so pump
		// returns only when the queue is empty.
		for (StateMessage m; (m = relay.poll()) != null; )
			for (RoomMessageHandler h : handlers) h.onMessage(m);
	}

	void deal(Client host) {
		DealManager.deal(host);
		pump();
	}

	void act(Client c, int action, long amount) {
		// The acting client must be the turn player according to its own state.
		assertEquals("turn", c.getMySeat(), c.game_play.findTurnPlayer(c.ts()));
		c.game_play.placeBid(action, amount);
		pump();
	}

	long sum(long[] a) {
		long s = 0;
		for (long x : a) s += x;
		return s;
	}

	@Test
	public void threeHandedHandPlaysToShowdownAndTheNextDealMovesTheButton() throws Exception {
		Ledger ledger = new Ledger();
		ServicesServer services = new ServicesServer(ledger, 0);
		services.start();
		String address = ConnectionHandle.defaultHandle.address;
		// The address is pointed at the local services server here and restored in finally.
		ConnectionHandle.defaultHandle.address = "localhost:" + services.getPort();
		try {
			Client[] c = table(new long[] { 0, 1000, 1000, 1000 }, null, "p1", "p2", "p3");
			deal(c[1]);
			TableState ts = c[2].ts();
			// seat 0 is empty: the first dealer is seat 1, then the blinds, and the dealer acts first
			assertEquals(1, ts.kind);
			assertArrayEquals(new long[] { 0, 0, 10, 20 }, ts.offsets);
			act(c[1], 3, 60);
			// 40 equals the 60 that seat 1 placed less the 20 big blind.
			assertEquals(40, c[2].ts().winnings);
			act(c[2], 2, 0);
			// After this, seat 3 takes no further part; only seats 2 and 1 act on the later
			// streets.
			act(c[3], 1, 0);
			// the flop: the first live seat after the dealer acts first
			assertEquals(2, c[1].ts().state);
			act(c[2], 2, 0);
			act(c[1], 2, 0);
			for (int phase = 3; phase <= 4; phase++) {
				assertEquals(phase, c[2].ts().state);
				act(c[2], 2, 0);
				act(c[1], 2, 0);
			}
			ts = c[3].ts();
			assertEquals(5, ts.state);
			assertEquals(3000, sum(ts.times));
			// Seat 3 lost only its 20 big blind, so the other two hold 1000 + 1000 + 20 = 2020 and
			// the 3000 total is kept.
			assertEquals(2020, ts.times[1] + ts.times[2]);
			assertTrue(log.toString(), log.get(log.size() - 1).startsWith("#fff10000"));

			// the winnings reach /tcep, and the deferred deal starts from the stacks just paid
			long end = System.currentTimeMillis() + 8000;
			while (relay.isEmpty() && System.currentTimeMillis() < end) Thread.sleep(50);
			pump();
			// Each ledger deposit must equal that player's stack at showdown.
			for (int i = 1; i <= 3; i++) assertEquals(ts.times[i], ledger.find("p" + i).deposit);
			TableState next = c[1].ts();
			assertEquals(1, next.state);
			assertEquals(2, next.kind);
			// The button moved to seat 2, so seat 3 posts the small blind of 10 and seat 1, past
			// the empty seat 0, posts the big blind of 20.
			assertEquals(ts.times[3] - 10, next.times[3]);
			assertEquals(ts.times[1] - 20, next.times[1]);
		} finally {
			ConnectionHandle.defaultHandle.address = address;
			services.stop();
		}
	}

	@Test
	public void headsUpTheDealerPostsTheSmallBlindAndAShortCallIsAllInWithoutReset() {
		Client[] c = table(new long[] { 200, 1000 }, "p0", "p1");
		deal(c[0]);
		assertArrayEquals(new long[] { 10, 20 }, c[0].ts().offsets);
		// a raise no bigger than the call is a call, and the big blind keeps the option
		act(c[0], 3, 10);
		assertEquals(20, c[1].ts().winnings);
		act(c[1], 2, 0);
		assertEquals(2, c[1].ts().state);
		// postflop the big blind acts first
		act(c[1], 3, 500);
		act(c[0], 2, 0);
		// the short call puts the stack in without reopening the betting: the turn comes next
		TableState ts = c[1].ts();
		// Seat 0's 200 is its whole stack, while seat 1 has 20 in from preflop plus its bet of
		// 500.
		assertArrayEquals(new long[] { 200, 520 }, ts.offsets);
		assertEquals(3, ts.state);
		while (c[1].ts().state != 5) act(c[1], 2, 0);
		ts = c[0].ts();
		assertEquals(1200, sum(ts.times));
		// Seat 1 risked only the 200 that seat 0 could match, so it keeps at least 1000 - 200 =
		// 800.
		assertTrue(ts.times[1] >= 800);
	}

	/**
	 * Searches depth first for the first button whose text matches exactly, and returns null if
	 * there is none.
	 */
	static AbstractButton button(Container in, String text) {
		for (Component k : in.getComponents()) {
			if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText())) return (AbstractButton) k;
			AbstractButton b = k instanceof Container ? button((Container) k, text) : null;
			if (b != null) return b;
		}
		return null;
	}

	@Test
	public void aPlayerWhoGoesToTheMainRoomIsFoldedOnHisTurn() throws Exception {
		Client[] c = table(new long[] { 1000, 1000, 1000 }, "p0", "p1", "p2");
		deal(c[0]);
		// dealer 0, blinds 1 and 2: seat 0 is on turn, clicks Main Room and says yes to quitting
		HoldemMainFrame[] frame = new HoldemMainFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new HoldemMainFrame(c[0]);
			button(frame[0], "Main Room").doClick();
		});
		long end = System.currentTimeMillis() + 5000;
		// Keeps answering yes in any showing Quit dialog until a message reaches the relay or 5
		// seconds pass.
		while (relay.isEmpty() && System.currentTimeMillis() < end) {
			// The yes label is read from UIManager so that it matches the look and feel's own
			// button text.
			SwingUtilities.invokeAndWait(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && w instanceof JDialog && "Quit".equals(((JDialog) w).getTitle()))
						button(w, UIManager.getString("OptionPane.yesButtonText")).doClick();
			});
			Thread.sleep(50);
		}
		frame[0].dispose();
		pump();
		// Emptying seat 0 and giving ownership to p1 makes the room look as if p0 had left.
		room.seats[0] = null;
		room.owner = "p1";
		c[1].onRoomUpdated();
		pump();
		assertEquals(GameConstants.ACTION_FOLD, c[2].ts().extra[0]);
		// Seat 0's entry shows a fold, and the turn passes to seat 1.
		assertEquals(1, c[2].game_play.findTurnPlayer(c[2].ts()));
	}
}
