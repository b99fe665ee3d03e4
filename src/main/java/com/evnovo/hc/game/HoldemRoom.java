/*
 * Client-side controller for one hold'em table. It extends BaseGameClient, keeps a GamePlay for
 * the current hand, and reads and rewrites each seat's data blob, decoded as NamedTimes (start and
 * end fields) or as SeatStats (small and big blind). Incoming room updates and game messages reach
 * onRoomUpdate and onGameMessage through the RoomMessageHandler the constructor installs, and
 * room updates reach onRoomUpdated because the constructor registers with the room events.
 * Outgoing actions serialise state and hand it to the base client's send methods. Session expiries
 * remove the player from GamePlay, and onRoomUpdate calls the listener unconditionally, so
 * setListener must be called before updates arrive.
 */
package com.evnovo.hc.game;

import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.core.net.Connection;
import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.client.core.ServerCommand;
import com.evnovo.client.core.StateMessage;
import com.evnovo.client.rooms.RoomEvents;
import com.evnovo.io.DataBuffer;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.deal.GamePlay;
import com.evnovo.hc.deal.SavedState;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.deal.SessionManager;

public class HoldemRoom extends BaseGameClient implements RoomEvents.RoomStateListener{
	/**
	 * Chip multiplier for the SeatStats blinds; for example, small blind 3 gives getMinEntry 150 and
	 * a hasEnoughChips minimum of 150.
	 */
	public static final int CHIPS_PER_UNIT = 50;
	
	/**
	 * resetSeats replaces this whole object, so references taken earlier keep pointing at the old
	 * GamePlay.
	 */
	public GamePlay game_play = new GamePlay( this);
	RoomInfo table = getPlayer();
	/**
	 * Its constructor starts a one-second ticker, so expiry callbacks can begin as soon as the
	 * room exists.
	 */
	public SessionManager manager;
	
	private GameListener gameListener;
	
	/**
	 * Bridges SessionManager expiries to the game: it removes the expired id from the current hand
	 * and asks the listener to refresh seats, and it ignores expiries until a listener is set.
	 */
	class DCallback implements SessionManager.SessionListener{
		@Override
		public void onExpired(String id) {
			if( gameListener != null){
				game_play.onPlayerQuit( id, game_play.state);
				gameListener.onSeatChanged();
			}
		}
	}
	
	
	public HoldemRoom(Connection ctx) {
		super(ctx);
		manager = new SessionManager(new DCallback());
		setMessageHandler(new RoomMessageHandler(this));
		// Registration is what makes onRoomUpdated receive room updates.
		getPlayer().getRoomEvents().addListener(this);
	}
	
	public static interface GameListener{
		void onStateChanged();
		void onSeatChanged();
	}
	
	public void setListener(GameListener listener){
		gameListener = listener;
	}

	/**
	 * Starts a fresh GamePlay and sizes quitFolds to the current seat count; for example, 6 seats
	 * give six zeroed entries. Any exception is printed and swallowed.
	 */
	public void resetSeats(){
		try{
			game_play = new GamePlay( this);
			if( table.getSeats() != null){
				game_play.quitFolds = new int[table.getSeats().length];
			}
		
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * True only when the room type is 3 (a table), the local id occupies a seat, a hand state exists,
	 * and that hand lists the local id at the same seat index.
	 */
	public boolean isSeated() {
		if( getPlayer().getRoomInfo().type != 3) return false;
		if( getMySeat() == GameConstants.NO_SEAT) return false;
		if( game_play == null || game_play.state == null) return false;
		
		String p = table.getPlayerId();
		int pos = getMySeat();
		if( p.equals( game_play.state.names[ pos])){
			if( game_play.state.state != 5 && game_play.state.extra[ pos] != 1){
				// a player still in the hand counts as seated as well
			}
			return true;
		}
		return false;
	}
	
	// The player's credit must be at least smallBlind * CHIPS_PER_UNIT.
	public boolean hasEnoughChips( SeatStats stats) {
		// Compares against the start field of the local player's own data, whatever stats are
		// passed; for example, small blind 4 needs a start of at least 200, and missing seat data gives
		// false.
		int min = stats.smallBlind*CHIPS_PER_UNIT;
		NamedTimes info = getPlayerInfo( table.getPlayerId());
		if( info == null) return false;
		if( info.start < min) return false;
		return true;
		
	}
	
	public Seat findPlayer( String id){
		return getPlayer().findEntry( id);
	}
	
	/**
	 * The local player's data comes from the own seat and everyone else's through findPlayer; a
	 * null seat from findPlayer fails inside parsePlayerInfo.
	 */
	public NamedTimes getPlayerInfo( String id){
		Seat sc = null;
		if( table.getPlayerId().equals( id)){
			sc = table.getOwnSeat();
		}else{
			sc = findPlayer( id);
		}
		return parsePlayerInfo( sc);
	}
	
	/**
	 * Returns null when the seat carries no data, so callers such as sendHoldemCredit need data to
	 * be present.
	 */
	public NamedTimes parsePlayerInfo( Seat sc){
		byte[] bytes = sc.getData();
		if( bytes != null){
			DataBuffer buf = new DataBuffer( bytes);
			NamedTimes info = new NamedTimes();
			info.read( buf);
			System.out.println( "666666666666 received_player_info, hc.crdt: " + info.start);
			System.out.println( "666666666666 received_player_info, hc.dpt: " + info.end);
			return info; 
		}else{
			System.out.println("player info is NULL");
		}
		return null;
	}
	
	/**
	 * Returns the end field, whereas hasEnoughChips tests start.
	 */
	public long getPlayerCredit( String id){
		if( table.getPlayerId().equals( id)) return readCredit( table.getOwnSeat());
		return readCredit( findPlayer( id));
	}
	
	/**
	 * Has no null-data branch, unlike parsePlayerInfo.
	 */
	public long readCredit( Seat sc){
		byte[] bytes = sc.getData();
		DataBuffer buf = new DataBuffer( bytes);
		NamedTimes info = new NamedTimes();
		info.read( buf);
		long credit = info.end;
		return credit;
	}
	
	
	public SeatStats getStatsFor( String id){
		RoomInfo2 info = table.findRoom( id);
		return toSeatStats( info);
	}
	
	public SeatStats toSeatStats( RoomInfo2 info){
		SeatStats stats = new SeatStats();
		stats.fromBytes( info.settings);
		return stats;
	}

	public int getSmallBlind( RoomInfo2 info){
		SeatStats stats = toSeatStats( info);
		return stats.smallBlind;
	}
	public int getBigBlind( RoomInfo2 info){
		SeatStats stats = toSeatStats( info);
		return stats.bigBlind;
	}
	/**
	 * Derived amounts: for example, a big blind of 7 gives getMaxEntry of 350.
	 */
	public int getMinEntry( RoomInfo2 info){
		int blind = getSmallBlind( info);
		return blind * CHIPS_PER_UNIT;
	}
	public int getMaxEntry( RoomInfo2 info){
		int blind = getBigBlind( info);
		return blind * CHIPS_PER_UNIT;
	}

	/**
	 * Index-aligned with the seats, so empty seats leave null entries; returns null when seats are
	 * unknown.
	 */
	public String[] getPlayerIds() {
		Seat[] seats = table.getSeats();
		if( seats == null) return null;
		String[] ids = new String[ seats.length];
		for( int i = 0; i < ids.length; i++){
			System.out.println( "getPlayersIds, PLAYER: " + seats[ i]);
			if( seats[ i] != null){
				ids[ i] = seats[ i].getId();
			}
		}
		return ids;
	}
	
	/**
	 * Sends only while the link is connected and returns the generated token, or null when
	 * offline. The seat count fills both seat and index, and the stats travel as the
	 * 8-byte payload.
	 */
	public String createTable( int seats, SeatStats stats){
		String token = null;
		if( getConnection().isConnected()) {
			String p = getPlayer().getPlayerId();
			token = com.evnovo.net.client.util.Tokens.forPlayer( p);
			ServerCommand cmd = new ServerCommand();
			cmd.token = token;
			cmd.room = "MAIN_ROOM";
			cmd.roomId = p;
			cmd.payload = stats.toBytes();
			cmd.seat = seats;
			cmd.index = seats;
			cmd.kind = 3;
			cmd.option = 0;
			sendServerCommand( cmd);
		}
		return token;
	}
	
	public void sendPlayerInfo(){
		System.out.println("pHLDEM)GAME, send_player_info_server ");
		Seat s = table.getOwnSeat();
		byte[] bytes = s.getData();
		
		sendData( s.getId(), bytes);

	}
	/**
	 * Moves credit from start to end and sends the rewritten blob; for example, start 500, end 0
	 * and credit 120 give start 380 and end 120. A credit above start throws before anything is
	 * sent.
	 */
	public void sendHoldemCredit( long credit){
		System.out.println("pHLDEM)GAME, send_holdem_credit ");
		Seat sc = table.getOwnSeat();
		NamedTimes info = parsePlayerInfo( sc);
		if( credit > info.start){
			throw new RuntimeException("(credit > hc.crdt)");
		}
		info.start -= credit;
		info.end += credit;
		
		DataBuffer buf = new DataBuffer( 30);
		info.write( buf);
		buf.finish();
		System.out.println( "pHLDEM)GAME, send_holdem_credit, hc.dpt: " + info.end);
	
		sendData( sc.getId(), buf.bytes);
	}
	
	public void resetPendingCredit(){
		Seat sc = table.getOwnSeat();
		NamedTimes info = parsePlayerInfo( sc);
		info.end = 0;
		DataBuffer buf = new DataBuffer( 30); info.write( buf); byte[] bytes = buf.bytes;
		sendData( sc.getId(), bytes);
	}
	
	/**
	 * Announces the local seat as a SavedState with seat set to the seat index and amount 1;
	 * RoomMessageHandler decodes this same layout with readBytes. Does nothing unless the protocol
	 * state is 3 and the player is seated.
	 */
	public void sendSeatMessage(){
		int pos = getMySeat();
		if( getPlayer().getRoomInfo().type != 3 || pos == GameConstants.NO_SEAT) return;
		SavedState m = new SavedState();
		m.playerId = table.getPlayerId();
		m.seat = pos;
		m.amount = 1;
		byte[] bytes = m.toBytes();
		
		DataBuffer buf = new DataBuffer( 8 + bytes.length);
		buf.writeBytes( bytes);
		buf.finish();
		
		sendTaggedAlt( MessageTypes.TYPE_GAME_MESSAGE, buf.bytes, getPlayer().getRoomInfo().name);
		
	}

	/**
	 * Stores the bytes on the own seat when the id is local, then on the matching player entry.
	 * Only in a room of type 3 does it also place that entry's seat into every seats slot with the
	 * same id. Unknown ids stop after the own-seat step.
	 */
	public void updatePlayerInfo( String id, byte[] bytes){
		if( table.getPlayerId().equals( id)){
			table.getOwnSeat().setData( bytes);
		}
		
		Seat entry = table.findEntry( id);
		if( entry == null) return;
		
		entry.setData( bytes);
		if( getPlayer().getRoomInfo().type != 3){
			return;
		}
		
		Seat[] seats = table.getSeats();
		for( int i = 0; i < seats.length; ++i){
			if( seats[ i] != null && entry.getId().equals( seats[ i].getId())){
				seats[ i] = entry;
			}
		}
		
	}
	
	/**
	 * Returns -1 when not seated or when seats are unknown; isSeated and sendSeatMessage rely on
	 * that value.
	 */
	public int getMySeat(){
		return indexOfPlayer( table.getPlayerId());
	}
	/**
	 * Linear scan returning the first match; null seats are skipped, and a null id throws at the
	 * first non-null seat.
	 */
	public int indexOfPlayer( String id){
		Seat[] seats = table.getSeats();
		
		if( seats != null){
			for( int i = 0; i < seats.length; ++i){
				if( seats[ i] != null && id.equals( seats[ i].getId())){
					return i;
				}
			}
		}
		return GameConstants.NO_SEAT;
	}

	/**
	 * Updates GamePlay before notifying, so the listener reads the new state.
	 */
	public void onRoomUpdate(StateMessage sm){
		
		game_play.onServerUpdate(sm);
		gameListener.onStateChanged();
	}
	
	/**
	 * Only markQuitFold affects state; the remaining lines just print the fields.
	 */
	public void onGameMessage( SavedState msg){
		game_play.markQuitFold( msg);
		
	
		System.out.println("if (type == HoldemGameMessage.MT_PREBID)");
		System.out.println( "p: " + msg.playerId);
		System.out.println( "p: " + msg.seat);
		System.out.println( "p: " + msg.amount);
	
	}
	
	
	@Override
	public String describe(int index) {
		
		return "Open Seat";
	}

	/**
	 * Forwards room info only when its type is 3 (a table) and it has seats; other table changes are
	 * ignored.
	 */
	@Override
	public void onRoomUpdated() {
		RoomInfo2 info = getPlayer().getRoomInfo();
		
		if( info.type == 3 && info.seats != null){
			game_play.onRoomInfoUpdate( info);
		}
		
	}	
}
