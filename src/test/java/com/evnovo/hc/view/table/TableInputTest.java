/*
 * Builds table "1a", owned by ann, with ann and bob seated at 500 credit each. The HoldemRoom is
 * connected to a loopback socket and given a TableState in which the local player has the turn. A
 * TableView2 gets fixed asset sizes, solid-colour card sprites and a TableFacade that records
 * joins, sounds and returns to the lobby. Tests feed TouchEvents through TableInputHandler and
 * check the recorded calls, widget state and pixels of a painted frame. For the buy-in, they also
 * check the DATA message read from the socket.
 */
package com.evnovo.hc.view.table;

import static org.junit.Assert.*;

import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.Seat;
import com.evnovo.client.core.engine.ClientCore;
import com.evnovo.core.net.Connection;
import com.evnovo.core.net.Message;
import com.evnovo.gc.input.InputController;
import com.evnovo.hc.controller.HoldemViewController;
import com.evnovo.hc.controller.TableFacade;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.view.IconLabel;
import com.evnovo.hc.view.TableInputHandler;
import com.evnovo.io.DataBuffer;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TableState;
import com.evnovo.view.JView;
import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.raster.PixelRaster;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** A five-seat table with ann and bob, built and wired as HoldemGameManager does it. */
public class TableInputTest {
	final List<String> calls = new ArrayList<>();
	ServerSocket server;
	Socket peer;
	HoldemRoom room;
	TableState gs = new TableState();
	TableView2 table;
	TableInputHandler input;

	@Before
	public void openTable() throws Exception {
		server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Connection c = new Connection("localhost", server.getLocalPort());
		room = new HoldemRoom(c);
		c.connect();
		peer = server.accept();
		RoomInfo me = room.getPlayer();
		me.room.name = "1a";
		me.room.type = 3;
		me.room.owner = "ann";
		me.room.settings = new SeatStats(2, 40).toBytes();
		me.room.seats = new Seat[] {seat("ann", 500), seat("bob", 500), null, null, null};
		// The entries are the same Seat objects as the first two seats.
		me.room.entries = new Seat[] {me.room.seats[0], me.room.seats[1]};
		gs.names = new String[] {"ann", "bob", null, null, null};
		gs.times = new long[] {1000, 1000, 0, 0, 0};
		gs.offsets = new long[5];
		gs.extra = new byte[] {0, 0, 1, 1, 1};
		gs.indices = new int[] {-2, -2, -2, -2, -2};
		gs.payload = new byte[] {0, 1, 2, 3, -1, -1, -1, -1, -1, -1, 10, 11, 12, 13, 14};
		gs.state = 1;
		gs.winnings = gs.stake = 20;
		room.game_play.state = gs;
		// The local player is whoever findTurnPlayer picks, so the tests act on their own turn,
		// and ownSeat is that player's seat.
		me.playerId = gs.names[room.game_play.findTurnPlayer(gs)];
		me.ownSeat = me.room.seats[room.getMySeat()];

		TableFacade facade = new TableFacade(new HoldemViewController(room, null)) {
			@Override public void joinRoom(String id, int seat) { calls.add("join " + id + " " + seat); }
			@Override public void playSound(int code) { calls.add("sound " + code); }
			@Override public void returnToMainRoom() { calls.add("main room"); }
		};
		table = new TableView2(facade, room.getMySeat());
		// 9% of the 792-pixel width, about 71.3.
		table.baseSize = 792 * 0.09f;
		table.assets = new TableAssets(792, 462);
		table.assets.buttonWidth = 95;
		table.assets.buttonHeight = 43;
		table.assets.smallButtonWidth = 126;
		table.assets.smallButtonHeight = 63;
		table.assets.sliderWidth = 475;
		table.assets.sliderHeight = 23;
		table.inputController = new InputController() {
			@Override public void requestInput(String key, Callback cb) { cb.onResult(defaultAvatar); }
		};
		table.createView(new JView(), room.getMySeat(), 792, 462);
		// Card faces are solid red and the back solid blue, so one pixel tells a face-up card from
		// a face-down one; sprite(0) is fully transparent.
		table.cardImages = new PixelRaster[52];
		Arrays.fill(table.cardImages, sprite(FACE));
		table.cardBackImage = sprite(BACK);
		table.highlightIcon = table.chipIcon = table.dealerImage = sprite(0);
		input = new TableInputHandler(table);
	}

	static final int FACE = 0xffff0000, BACK = 0xff0000ff;

	static PixelRaster sprite(int argb) {
		PixelRaster p = new PixelRaster(40, 60);
		int[] px = new int[40 * 60];
		Arrays.fill(px, argb);
		p.setPixels(px);
		return p;
	}

	/** Paints the table as the Table tab does and reads the colour at the first card of a seat. */
	int firstCardOf(int seat) {
		JView view = (JView) table.view;
		view.panel.setSize(792, 462);
		BufferedImage img = new BufferedImage(792, 462, BufferedImage.TYPE_INT_ARGB);
		view.panel.paint(img.createGraphics());
		InfoPanel board = table.seats[seat].board;
		// Samples 2 pixels in from a point 5% across the board and 64.8 pixels (1.08 times the
		// 60-pixel sprite height) above its bottom.
		return img.getRGB((int) (board.bounds.left + board.width * 0.05f) + 2, (int) (board.bounds.bottom - 60 * 1.08f) + 2);
	}

	static Seat seat(String name, long credit) {
		NamedTimes t = new NamedTimes();
		t.name = name;
		t.start = credit;
		DataBuffer b = new DataBuffer(30);
		t.write(b);
		return new Seat(name, b.bytes);
	}

	@After
	public void close() throws Exception {
		peer.close();
		server.close();
	}

	void touch(int action, float x, float y) {
		input.onInput(new TouchEvent(action, x, y));
	}

	void press(Rect r) {
		// Action 0 is a press, aimed at the rectangle's centre.
		touch(0, (r.left + r.right) / 2, (r.top + r.bottom) / 2);
	}

	void press(IconLabel key, float dx, float dy) {
		// Key bounds are relative to their panel, so the panel origin is passed as the offset.
		touch(0, dx + (key.bounds.left + key.bounds.right) / 2, dy + (key.bounds.top + key.bounds.bottom) / 2);
	}

	@Test
	public void aPressOnASeatAsksToJoinItAndADragDoesNot() {
		// A drag (action 2) over seat 3 must not request a join; only the press that follows does.
		touch(2, table.seats[3].bounds.left + 5, table.seats[3].bounds.top + 5);
		press(table.seats[3].bounds);
		assertEquals(List.of("join 1a 3"), calls);
	}

	@Test
	public void onMyTurnRaiseOpensTheBetPanelWhoseSliderAndKeySendTheAmount() {
		press(table.buttons.raiseButton.bounds);
		// Before updateGameState has run, pressing raise opens no bet panel.
		assertNull(table.betPanel);
		table.updateGameState();
		assertTrue(table.buttons.raiseButton.isActive());
		int me = room.getMySeat();
		// Only the local player's card shows its face: red at its seat, blue at the other one.
		assertEquals(FACE, firstCardOf(me));
		assertEquals(BACK, firstCardOf(1 - me));
		press(table.buttons.raiseButton.bounds);
		KeypadPanel panel = table.betPanel;
		assertTrue(panel.isActive());
		assertEquals("20", panel.input.text);
		// Drag to the middle of the track: half of the 1000 chips on the table.
		Rect s = panel.slider.bounds;
		touch(2, panel.originX + (s.left + s.right) / 2, panel.originY + (s.top + s.bottom) / 2);
		assertEquals("500", panel.input.text);
		// While the bet panel is open, a press on a seat does not ask to join it.
		press(table.seats[3].bounds);
		assertFalse(calls.contains("join 1a 3"));
		press(panel.thirdKey, panel.originX, panel.originY);
		// Confirming with the third key moves 500 into the player's offset and lowers its times
		// entry from 1000 to 500.
		assertEquals(500, gs.offsets[me]);
		assertEquals(500, gs.times[me]);
	}

	@Test
	public void theCreditPanelTakesTheBuyInAndSendsIt() throws Exception {
		// Before the table's first hand, a seated player with no table credit is asked too.
		room.game_play.state = null;
		table.updateGameState();
		assertTrue(table.creditPanel.isVisible());
		room.game_play.state = gs;
		gs.state = 5;
		// State 5 with zero credit at the player's seat shows the credit panel again.
		gs.times[room.getMySeat()] = 0;
		table.updateGameState();
		CreditPanel credit = table.creditPanel;
		assertTrue(credit.isVisible());
		// The showdown turns every hand face up (under the panel).
		assertTrue(table.seats[0].hand.isActive() && table.seats[1].hand.isActive());
		TableAssets a = table.assets;
		// The track is centred in the panel and lies one button height below its top; sx, sy is
		// its left end at mid-height.
		float sx = credit.x + (a.panelWidth - a.sliderWidth) / 2, sy = credit.y + a.buttonHeight + a.sliderHeight / 2;
		// Dragging to the track's last pixel selects the largest amount, which the sent record
		// shows as 500.
		touch(2, sx + a.sliderWidth - 1, sy);
		// A press 5 pixels inside the lower left of the centred button pair hits the first button,
		// which hides the panel and sends the buy-in.
		touch(0, credit.x + (credit.width - 2 * a.buttonWidth) / 2 + 5, credit.y + credit.height - 5);
		assertFalse(credit.isVisible());
		DataInputStream in = new DataInputStream(peer.getInputStream());
		Message m;
		do {
			m = Connection.read(in);
		} while (m.getType() != ClientCore.DATA);
		DataBuffer b = new DataBuffer(m.getData());
		b.readString();
		NamedTimes sent = new NamedTimes();
		sent.read(new DataBuffer(b.readBytes()));
		// The buy-in is carried in the end field of the record that follows the name.
		assertEquals(500, sent.end);
	}
}
