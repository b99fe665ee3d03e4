/*
 * Runs the poker hand on top of a shared TableState whose arrays are indexed by seat: names, times
 * (chip stacks), offsets (chips committed this hand), extra (last action). The field indices holds
 * rows of one bet per seat. onServerUpdate decodes each incoming state. When this client owns the
 * room, it detects the end of a betting round, moves the phase (1 to 4 for betting, 5 for
 * finished), runs showdown and the pot split, reports stacks and starts the next deal. placeBid
 * changes this.state for the local seat and broadcasts it through sendGameState. Only
 * onServerUpdate is synchronized.
 */
package com.evnovo.hc.deal;

import com.evnovo.shared.game.data.TableState;
import com.evnovo.client.core.RoomInfo;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.client.core.StateMessage;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.game.MessageTypes;
import com.evnovo.hc.net.ServerConfig;
import com.evnovo.hc.net.TableUpdateHandler;
import com.evnovo.hc.pot.Card;
import com.evnovo.hc.pot.HandEvaluator;
import com.evnovo.hc.pot.PotSplitter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class GamePlay {

	/**
	 * Last accepted state; null until the first accepted update or newGameState, and placeBid,
	 * getCallAmount and sendGameState read it without a null check.
	 */
	public TableState state;

	HoldemRoom context;
	RoomInfo roomState;

	/**
	 * Per-seat flags where 1 marks a player to fold when their turn comes; checkQuitFolds does
	 * nothing while this is null, and markQuitFold needs it allocated with sp.seat in range.
	 */
	public int[] quitFolds;

	public GamePlay(HoldemRoom context) {
		this.context = context;
		this.roomState = context.getPlayer();


	}

	public void markQuitFold(SavedState sp){

		quitFolds[sp.seat] = 1;

	}

	/**
	 * Prefixes prepended to the text passed to showNotice.
	 */
	String winColor = "#fff10000";
	String actionColor = "#ff00f100";

	public synchronized void onServerUpdate(StateMessage payload) {

		TableState game_state = new TableState();
		// Filters run in order: the game start time must match the current state, the main room is
		// skipped, then the start time must match this room's id.
		game_state.fromBytes(payload.getPayload());

		// The new state belongs to another game.
		if(state != null && state.startTime != game_state.startTime)
			return;

		// Updates for the main room are ignored.
		if("MAIN_ROOM".equals(context.getPlayer().getRoomInfo().name))
			return;


		// The room name is read as hexadecimal, e.g. "1a" gives 26; the MAIN_ROOM check above runs
		// first so that name never reaches parseLong.
		long room_id = Long.parseLong(context.getPlayer().getRoomInfo().name, 16);
		if(game_state.startTime != room_id)
			return;

		System.out.println("phase: " + game_state.state);

		syncSeats(game_state);
		// Runs before this.state is replaced, so checkQuitFolds works on the previous state, not
		// on game_state.
		checkQuitFolds();

		String host_id = context.getPlayer().getRoomInfo().owner;
		boolean is_host = roomState.getPlayerId().equals(host_id);
		System.out.println("is_host: " + is_host);

		// Only the owner drives transitions; finished hands (phase 5) and other clients just store
		// the state below.
		if(is_host && game_state.state != 5){

			TableState ts = game_state;

			boolean ex_al_fold = allFolded(ts);
			System.out.println("al_fold: " + ex_al_fold);

			boolean check_all = isBettingOver(ts);
			System.out.println("check_all: " + check_all);

			// The hand ends when only one player has not folded.
			int fold = countFolded(ts);
			int n_players = ts.names.length;
			System.out.println("fold: " + fold);
			System.out.println("n_players: " + n_players);

			// Empty and broke seats are marked folded at the deal, so they count here; e.g. 6
			// seats with 5 folds ends the hand with the last player winning, and showdown is told
			// to print "mucks" lines.
			if(fold + 1 == n_players){
				game_state.state = 5;
				showdown(game_state, true);
				reportWinnings(game_state);
				startGameIfReady();

				// Assigned before sendGameState, which serializes this.state.
				state = game_state;

				sendGameState();

				return;

			}

			// Start a new phase of betting after all players have either folded or matched the bet.
			if(check_all){
				// one phase after another...
				if(game_state.state == 1){
					game_state.state = 2;
				}
				else if(game_state.state == 2){
					game_state.state = 3;
				}
				else if(game_state.state == 3){
					game_state.state = 4;
				}
				else if(game_state.state == 4){
					game_state.state = 5;
					showdown(game_state, false);
					reportWinnings(game_state);
					startGameIfReady();
				}

				if(game_state.state != 5){
					// Clears every non-folded action so all players act again in the new phase,
					// and sets the raise minimum to the big blind.
					resetRound(game_state, game_state.stake); 
				}

				state = game_state;
				sendGameState();

				return;
			}
			else{
				int phase = ts.state;
			}

		}

		System.out.println("game Play, update game state, phase: " + game_state.state);

		// States that caused no transition are stored as they arrived.
		state = game_state;

	}


	// Remove players, who disconnected while their turn was active.
	private void checkQuitFolds() {

		System.out.println("check_quit_folds " + Arrays.toString(quitFolds));
		if (quitFolds == null || state == null) return;

		TableState gs = state;

		// A flagged seat is folded only while it is the turn seat of the stored state; otherwise
		// the flag stays set for a later update.
		for (int i = 0; i < quitFolds.length; i++) {
			if(quitFolds[i] == 1){

				String email = gs.names[i];

				int seat = i;
				int turn = findTurnPlayer(gs);
				boolean on_turn = turn == seat;
				System.out.println("check_quit_folds, on turn: " + on_turn);

				if(on_turn){

					// The session is dropped even when this client is not the owner; only the
					// owner changes the fold and broadcasts.
					context.manager.removeSession(email);

					if(seat == GameConstants.NO_SEAT)
						return;

					// Only the host marks the player as folded.
					String host_id = context.getPlayer().getRoomInfo().owner;					
					boolean is_host = roomState.getPlayerId().equals(host_id);

					if(is_host){									
						gs.extra[seat] = GameConstants.ACTION_FOLD;
						sendGameState();
					}

					// Cleared only after handling, so each quit is acted on once.
					quitFolds[i] = 0;
				}

			}		

		}


	}

	/**
	 * Keeps the session manager in step with the seats: a player listed in the state and still
	 * seated loses any session entry, while a listed player who left the seat gets one unless
	 * already folded.
	 */
	private void syncSeats(TableState game_state) {

		SessionManager sm = this.context.manager;
		Seat[] seats = this.context.getPlayer().getSeats();

		for (int i = 0; i < game_state.names.length; i++) {

			String name = game_state.names[i];

			if(name == null)
				continue;

			// Assumes the seat array is at least as long as game_state.names.
			if(seats[i] != null && name.equals(seats[i].getId())){
				// The player still sits on this seat.
				sm.removeSession(name);
			}
			else{		
				// The player left the seat; folded players are not tracked.
				if(game_state.extra[i] != GameConstants.ACTION_FOLD){
					sm.addSession(name);
				}

			}

		}


	}

	/**
	 * Acts only for a player whose session exists and has no remaining time; if that player holds
	 * the turn, the owner folds them and broadcasts.
	 */
	public void onPlayerQuit(String player_id, TableState game_state) {

		if(game_state == null)
			return;

		// Only players whose session has no remaining time are handled.
		SessionManager.Session s = this.context.manager.sessions.get(player_id);

		if(s == null || s.remaining > 0)
			return;

		int seat = indexOfPlayer(player_id, game_state);
		int turn = findTurnPlayer(game_state);
		// If the player is not in the state and nobody holds the turn, both values are NO_SEAT, so
		// on_turn is true; the session is then removed and the seat check below returns.
		boolean on_turn = turn == seat;

		if(on_turn){

			context.manager.removeSession(player_id);


			if(seat == GameConstants.NO_SEAT)
				return;

			// Only the host marks the player as folded.
			String host_id = context.getPlayer().getRoomInfo().owner;					
			boolean is_host = roomState.getPlayerId().equals(host_id);

			if(is_host){									
				game_state.extra[seat] = GameConstants.ACTION_FOLD;
				sendGameState();
			}

		}

	}

	private void prepareBets(TableState game_state) {

		context.getMySeat();

		int[] bets = new int[game_state.payload.length - 2];
		for (int i = 0; i < game_state.payload.length; i++) {
			bets[i] = game_state.payload[i];
		}

	}

	/**
	 * Returns the Seat object whose id matches, or null when the player is not seated.
	 */
	private Seat findPlayer(String playerId) {

		Seat player = null;
		Seat[] seats = context.getPlayer().getSeats();

		for (int i = 0; i < seats.length; i++) {				

			if(seats[i] != null && playerId.equals(seats[i].getId())){

				player = seats[i];
				break;
			}		
		}

		return player;
	}

	/**
	 * Returns the first seat whose name equals name, or NO_SEAT; empty seats are skipped so name
	 * must be non-null.
	 */
	public int indexOfPlayer(String name, TableState game_state) {			

		int seat_index = GameConstants.NO_SEAT;			

		String[] names = game_state.names;

		for (int i = 0; i < names.length; i++) {
			if(names[i] == null)
				continue;

			if(name.equals( names[i])){			
				seat_index = i;
				break;
			}		
		}

		return seat_index;
	}

	/**
	 * Evaluates each non-folded seat's seven cards, splits the pot by committed chips and adds
	 * each seat's share to its stack; the flag only changes the messages ("mucks" instead of
	 * "shows", no hand in the win line).
	 */
	private void showdown(TableState game_state, boolean showdown) {

		// Nothing committed means nothing to split.
		if(totalBidding(game_state) == 0){

			return;

		}

		int n_players = this.context.getPlayer().getSeats().length;
		// The payload holds two hole cards per seat at 2i and 2i+1, then five community cards;
		// with 6 seats the board is payload[12] to payload[16].
		int card_index = n_players * 2;
		int[] community = new int[]{
				game_state.payload[card_index], 
				game_state.payload[card_index + 1],
				game_state.payload[card_index + 2], 
				game_state.payload[card_index + 3], 
				game_state.payload[card_index + 4], 
		};


		HandEvaluator evaluator = new HandEvaluator();
		ArrayList<HandEvaluator.HandResult> results = new ArrayList<HandEvaluator.HandResult>();
		PotSplitter.Seat[] seats = new PotSplitter.Seat[card_index];

		// Showdown
		for (int i = 0; i < this.context.getPlayer().getSeats().length; i++) {

			// Folded seats get no entry, leaving null in seats for PotSplitter and the payout
			// loop.
			if(game_state.extra[i] == GameConstants.ACTION_FOLD)
				continue;

			int[] hand = new int[]{
					game_state.payload[i*2],
					game_state.payload[i*2+1]
			};
			String msg = game_state.names[i] + " shows " + Card.cardsToString(hand) + "\n";

			if(showdown){
				msg = game_state.names[i] + " mucks";
			}

			this.context.showNotice(this.actionColor + msg);



			HandEvaluator.HandResult lp = evaluator.evaluateSevenCardHand(new int[]{
					hand[0], hand[1], 
					community[0],
					community[1],
					community[2],
					community[3],
					community[4],
			});
			seats[i] = new PotSplitter.Seat(i, lp);

			results.add(lp);        	

		}

		// Should not happen, but throw an error just in case...
		if(results.size() == 0){
			// Logs a stack trace and returns without paying anyone.
			try {
				throw new Exception("results.size() == 0");
			} catch (Exception e) {			
				e.printStackTrace();
				return;
			}
		}

		// The sorted list is used only for the printout below; payouts come from seats.
		Collections.sort(results);
		System.out.println("------------------------------------------------ results.size(): " + results.size());
		for (int i = 0; i < results.size(); i++) {
			HandEvaluator.HandResult h = results.get(i);

			Card.printCards(h.cards);
			System.out.println(h);
		}
		System.out.println("------------------------------------------------");


		PotSplitter rdr = new PotSplitter();
		// Each seat's total committed chips for the hand, copied to int for splitPot, which sets
		// chips on the seat entries.
		int[] bidding = new int[game_state.offsets.length];

		for (int i = 0; i < bidding.length; i++) {

			bidding[i] = (int)game_state.offsets[i];

		}

		rdr.splitPot(bidding, game_state.extra, seats);

		for (int i = 0; i < seats.length; i++) {

			if(seats[i] == null)
				continue;

			if(seats[i].chips != 0){

				String go_msg = game_state.names[seats[i].index];
				go_msg += ", wins: " + seats[i].chips ;

				if(!showdown){
					go_msg += "   " + seats[i].hand;
				}

				// Winnings go back into the seat's stack, which reportWinnings sends out
				// afterwards.
				game_state.times[seats[i].index] += seats[i].chips;

				this.context.showNotice(this.winColor + go_msg);
				System.out.println(go_msg);
			}

		}


	}

	/**
	 * The owner rebroadcasts the current state on any room change, then starts a deal when no hand
	 * is running and at least two seats are taken.
	 */
	public void onRoomInfoUpdate(RoomInfo2 roomInfo2) {

		String host_id = context.getPlayer().getRoomInfo().owner;					
		boolean is_host = roomState.getPlayerId().equals(host_id);

		if(state != null && is_host)		
			sendGameState();

		int countSeats = 0;
		Seat[] seats = context.getPlayer().getSeats();

		for (int i = 0; i < seats.length; i++) {		
			if(seats[i] != null){
				countSeats++;
			}			
		}

		// A hand counts as running only when a state exists and is not in phase 5.
		boolean game_in = state != null && state.state != 5;

		System.out.println("GamePlay.updateRoomInfo NEW GAME");
		System.out.println("GamePlay.updateRoomInfo is host: " + is_host);
		System.out.println("GamePlay.updateRoomInfo game_in: " + game_in);

		if(state != null)
			System.out.println("GamePlay.updateRoomInfo  game_state.phase: " + state.state);



		if(is_host && !game_in && countSeats > 1){
			startGameIfReady();
		}

	}

	/**
	 * Counts occupied seats and asks DealManager for a new deal when there are at least two;
	 * onServerUpdate also calls this right after a hand ends.
	 */
	public void startGameIfReady() {

		String host_id = context.getPlayer().getRoomInfo().owner;					
		boolean is_host = roomState.getPlayerId().equals(host_id);

		int countSeats = 0;
		Seat[] seats = context.getPlayer().getSeats();

		for (int i = 0; i < seats.length; i++) {		
			if(seats[i] != null){
				countSeats++;
			}			
		}

		System.out.println("GamePlay. NEW GAME");

		int max = this.context.getPlayer().getSeats().length;

		if(countSeats> 1){
			launchRoom();
		}

	}

	public void sendGameState() {
		
		System.out.println("game play, send game state, phase: " + state.state);
		
		// Requires this.state to be set; the bytes are sent tagged with the room name.
		byte[] state_data = this.state.toBytes();		

		this.context.sendTaggedAlt(
				MessageTypes.TYPE_ROOM_UPDATE,
				state_data,
				this.context.getPlayer().getRoomInfo().name
				);


	}

	/**
	 * Opens a new connection for each named seat and sends that player's current stack with the
	 * room id parsed from the hex room name.
	 */
	private void reportWinnings(TableState payload){

		String[] names = payload.names;		

		for (int i = 0; i < names.length; i++) {

			if(names[i] == null)
				continue;

			ConnectionHandle con = ServerConfig.createConnection(ServerConfig.TCEP_TYPE);


			TableUpdateHandler tuh = new TableUpdateHandler(con); 
			tuh.sendTableUpdate(
					names[i], 
					Long.parseLong(this.context.getPlayer().getRoomInfo().name, 16),    
					payload.times[i], 
					0
					);

		}


	}

	private void launchRoom() {

		DealManager.createNewDeal(this.context);

	}
	
	

	// Start new hand immediately.
	public void startHand(String[] names, long[] times, int n_players) {

		// One shuffled deck sized for the seat count, so the hole card and board offsets in
		// showdown line up.
		byte[] cards =  Deck.shuffledBytesForCount(this.context.getPlayer().getSeats().length);

		newGameState(names, times, cards, n_players);		
		sendGameState();

	}

	/**
	 * Returns the stack of the first seat named email, or 0 when no seat matches.
	 */
	private double balanceOf(String email, TableState game_state){

		double credits = 0;

		for (int i = 0; i < game_state.names.length; i++) {
			if(email.equals(game_state.names[i])) {

				credits = game_state.times[i];

				break;
			}
		}

		return credits;
	}

	/**
	 * Prints indices as rows of names.length entries, one row per betting pass.
	 */
	public static void printBets(TableState b) {

		System.out.println("----------------------- BETS ------------------------");
		System.out.println(Arrays.toString(b.indices));

		int c = b.names.length;

		for (int i = 0; i < b.indices.length; i++) {
			if(i % c == 0)
				System.out.println("\n");

			System.out.print(b.indices[i] + ", \t");
		}

		System.out.println("\n");

	}

	/**
	 * Checks that for each seat the positive entries of its column in indices add up to
	 * offsets[seat]; fold (-1) and empty (-2) entries are skipped, and a mismatch throws.
	 */
	private void verifyBiddingSums(TableState b) {

		int seats = b.names.length;
		int levels = this.state.indices.length / this.state.names.length;

		for (int seat = 0; seat < seats; seat++) {

			int sum = 0;

			for (int level = 0; level < levels ; level++) {

				int index = level * seats + seat;
				int bet = this.state.indices[index];

				if(bet > 0)
					sum += bet;
			}

			if(this.state.offsets[seat] != sum){
				
				printBets(this.state);

				System.out.println("----------------------- BIDDINg ------------------------");
				System.out.println(Arrays.toString(b.offsets));
				System.out.println("game_state.bidding[i]: " + this.state.offsets[seat]);
				System.out.println("sum: " + sum);

				throw new RuntimeException("swrong sum");
			}

		}

	}

	/**
	 * Returns the highest index holding a real bet (0 or more), or -1 when all entries are fold or
	 * empty markers.
	 */
	private int lastBetIndex(TableState b) {

		int last_index = -1;

		for (int i = b.indices.length-1; i >= 0; i--) {

			if(b.indices[i] >= 0){
				last_index = i;
				break;
			}		
		}

		return last_index;
	}
	/**
	 * Appends one row of -2 (empty) entries, e.g. 4 seats grow indices from 8 to 12.
	 */
	private void expandBetArray(TableState b) {

		int[] new_indices = new int[b.indices.length + b.names.length];

		for (int i = 0; i < new_indices.length; i++) {

			if(i < b.indices.length)
				new_indices[i] = b.indices[i];
			else
				new_indices[i] = -2;
		}

		b.indices = new_indices;

	}

	// Make and save a bet.
	public void placeBid(int action, long amount) {

		// Values in indices:
		// -1: fold
		// -2: undefined
		// other: amount bet


		int seat = this.context.getMySeat();
		// seats is computed but every index below uses names.length directly.
		int seats = this.state.names.length;
		int last_bet = lastBetIndex(this.state);

		// Add a new row of bets when this seat already has a bet in the last row.
		if(this.state.indices.length - this.state.names.length + seat <= last_bet)
			expandBetArray(this.state);

		// The bet made in this.state.indices
		int bet_index = this.state.indices.length - this.state.names.length + seat;

		// Calculate the values needed to determine the player action.
		long max_bid = maxBidAmount(this.state);
		// Chips this seat still owes to match the highest commitment; e.g. max 100 and own 40
		// gives 60.
		long bid_offset = max_bid - this.state.offsets[seat];
		// A raise no larger than the amount owed is treated as a call, e.g. owing 60 and raising
		// 50 becomes a check.
		if(action == GameConstants.ACTION_RAISE && amount <= bid_offset) action = GameConstants.ACTION_CHECK;

		// A fold is recorded as -1.
		if(action == GameConstants.ACTION_FOLD){
			this.state.indices[bet_index] = -1;
		}

		// A player who cannot cover the call goes all in (4).
		if(action != GameConstants.ACTION_FOLD){

			// A stack smaller than the amount owed turns any non-fold action into all in (4).
			if(this.state.times[seat] < bid_offset)
				action = 4;
		}

		// Check or call: match the highest bid.
		if(action == GameConstants.ACTION_CHECK){
			long call = (max_bid - this.state.offsets[seat]);

			// Records only the chips added now, so the column sum still matches offsets.
			this.state.indices[bet_index] = (int)call;
			this.state.times[seat] -= bid_offset;            			
			this.state.offsets[seat] = max_bid;
		}

		// Raise by the given amount; the other players have to act again.
		if(action == GameConstants.ACTION_RAISE){            		

			// amount is the full chip count put in now; the raise part stored as the new minimum
			// is amount - bid_offset, e.g. owing 60 and putting in 200 stores 140, and every other
			// seat must act again.
			this.state.indices[bet_index] = (int)amount;
			this.state.times[seat] -= amount;
			this.state.offsets[seat] += amount;
			resetRound(this.state, amount - bid_offset);

			// The raiser is marked as having acted so the turn search passes over them.
			action = GameConstants.ACTION_CHECK;
		}

		// All in (4): bet all remaining chips.
		if(action == 4){

			long chips = this.state.times[seat];


			this.state.indices[bet_index] = (int)chips;			
			this.state.offsets[seat] += chips;
			this.state.times[seat] = 0;

			// The all-in sets the new minimum raise to the larger of the old minimum and its
			// excess over the call; e.g. owing 60 with 300 chips and minimum 100 gives 240.
			long min_raise = 0;
			if(this.state.winnings != 0)
				min_raise = this.state.winnings;

			if(chips - bid_offset > min_raise)
				min_raise = chips - bid_offset;

			// An all-in that does not exceed the call reopens nothing, so other actions are kept.
			if(chips > bid_offset){
				resetRound(this.state, min_raise);
			}

			action = GameConstants.ACTION_CHECK;
		}

		// Raise and all-in were converted to CHECK above, so the stored code is the caller's FOLD,
		// CHECK or any other value passed.
		this.state.extra[seat] = (byte)action;

		System.out.println("game play, BID: " + this.state.state);

		sendGameState();
		// Runs after the broadcast, so a mismatch throws only once the state is already sent.
		verifyBiddingSums(this.state);

	}

	/**
	 * Chips the local seat must add to match the highest commitment; 0 when already matched.
	 */
	public long getCallAmount() {

		int seat = this.context.getMySeat();
		long max_bid = maxBidAmount(this.state);

		return max_bid - this.state.offsets[seat];

	}

	// Finds the seat of the player who 
	// has to make an action (check, raise, etc)
	public int findTurnPlayer(TableState b) {

		int action_seat = GameConstants.NO_SEAT;

		if(b.state == 5)
			return action_seat;

		if(isBettingOver(b))
			return action_seat;

		// The betting starts from the first actor.
		int seat = firstActor(b);
		int start_seat = seat;

		int a_seat = -1;
		int first_actor = seat;
		a_seat = nextOccupiedSeat(b.names, first_actor); 		

		byte earlier_action = b.extra[first_actor];
		// A fold by the first actor also counts as a found actor here, unlike the check-only
		// update inside the loop.
		boolean has_actor_found = b.extra[first_actor] == GameConstants.ACTION_CHECK || b.extra[first_actor] == GameConstants.ACTION_FOLD;

		// Walk around the table until the first actor is reached again.
		while(first_actor != a_seat){

			if((b.extra[a_seat] == GameConstants.ACTION_CHECK || b.extra[a_seat] == GameConstants.ACTION_FOLD)){

				earlier_action = b.extra[a_seat];

			}

			// Wait for a player who has not acted, after one who has.
			else{
				if((earlier_action == GameConstants.ACTION_CHECK || earlier_action == GameConstants.ACTION_FOLD) && has_actor_found){

					action_seat = a_seat;

					return action_seat;
				}
			}

			if(!has_actor_found)
				has_actor_found = b.extra[a_seat] == GameConstants.ACTION_CHECK;

			a_seat = nextOccupiedSeat(b.names, a_seat);		
		}

		action_seat = start_seat;

		return action_seat;
	}


	// Counts the folded players.
	public int countFolded(TableState b) {
		// Counts FOLD entries across extra, which includes empty seats marked folded at the deal.
		int fold = 0;		

		// Last seat that did not fold.
		int seat = -1;
		for (int i = 0; i < b.extra.length; i++) {

			if(b.extra[i] != GameConstants.ACTION_FOLD){
				seat = i;			
			}

			if(b.extra[i] == GameConstants.ACTION_FOLD)
				fold++;
		}

		return fold;
	}

	// Counts the players who checked.
	private int countChecks(TableState b){
		int count = 0;

		for (int i = 0; i < b.extra.length; i++) {

			if(b.extra[i] == GameConstants.ACTION_CHECK){
				count++;
			}

		}

		return count;
	}

	// True when every player has checked, folded or has no chips left.
	public boolean isBettingOver(TableState b) {

		// A seat with an empty stack counts as done even without an action, which lets all-in
		// players be passed over; a reset ACTION_NONE keeps the round open.
		boolean check_all = true;            		

		for (int i = 0; i < b.extra.length; i++) {

			boolean no_money = b.times[i] == 0;

			if(!(b.extra[i] == GameConstants.ACTION_CHECK || b.extra[i] == GameConstants.ACTION_FOLD || no_money)){
				check_all = false;
				break;
			}

		}

		return check_all;
	}

	// True when every seat has folded.
	public boolean allFolded(TableState b) {

		boolean al_fold = true;

		for (int i = 0; i < b.extra.length; i++) {
			if(b.extra[i] != GameConstants.ACTION_FOLD){
				al_fold = false;
				break;
			}
		}

		return al_fold;
	}

	// Resets all actions except folds and stores the given amount.
	public void resetRound(TableState b, long amount) {


		for (int i = 0; i < b.extra.length; i++) {

			if(b.extra[i] != GameConstants.ACTION_FOLD)
				b.extra[i] = GameConstants.ACTION_NONE;
		} 

		b.winnings = amount;

	}

	// Find the maximal amount of chips invested by a player
	public long maxBidAmount(TableState game_state) {	


		// Starts at 0, so the result is 0 when nothing has been committed.
		long max = 0;            		

		for (int i = 0; i < game_state.names.length; i++) {

			if(game_state.offsets[i] > max){            			
				max = game_state.offsets[i];
			}

		}

		return max;
	}

	// Find the number of chips invested to the pot
	public int totalBidding(TableState game_state) {

		// The compound += narrows each long commitment into the int sum.
		int sum = 0;
		for (int i = 0; i < game_state.offsets.length; i++) {
			sum += game_state.offsets[i];
		}

		return sum;
	}

	/**
	 * Builds a fresh hand and makes it this.state: it moves the dealer, folds empty and broke
	 * seats, then posts the blinds into offsets, times and indices.
	 */
	private void newGameState(String[] names, long[] times, byte[] cards, int n_players) {

		TableState game_state;
		game_state = new TableState();


		game_state.startTime = Long.parseLong(this.context.getPlayer().getRoomInfo().name, 16);

		game_state.names = names;
		
		if(this.state != null){
			// The dealer moves to the next occupied seat after the last one; on the first hand,
			// base -1 picks the lowest occupied seat.
			game_state.kind = nextOccupiedSeat(names, this.state.kind);
		}
		else game_state.kind = nextOccupiedSeat(names, -1);
		
		
		game_state.payload = cards;

		RoomInfo2 info2 = this.context.getPlayer().getRoomInfo();
		
		SeatStats stats = this.context.toSeatStats(info2);
		game_state.balance = stats.smallBlind;
		game_state.stake = stats.bigBlind;
		// The first raise in a hand must be at least the big blind.
		game_state.winnings = game_state.stake;
		
		game_state.times = times;
		game_state.state = 1;
		game_state.flags = 0;



		// Assigned before the remaining fields are filled; the same object is filled in below.
		this.state = game_state;

		int seats = names.length;        	

		System.out.println("GamePlay, create game state, players ids: " + Arrays.toString(names));

		game_state.offsets = new long[seats];
		game_state.extra = new byte[seats];

		for (int i = 0; i < seats; i++) {

			if(names[i] == null)
				game_state.extra[i] = GameConstants.ACTION_FOLD;

			if(game_state.times[i] == 0){
				game_state.extra[i] = GameConstants.ACTION_FOLD;
			}

		}

		// Indices and offsets have the same order as sockets
		game_state.indices = new int[seats];


		for (int i = 0; i < seats; i++) {   

			// One row of empty markers; bets fill it in seat order.
			game_state.indices[i] = -2;

		}

		// With fewer than two players no blinds are posted.
		if(n_players < 2 )
			return;

		// The order of blinds depends on who was dealer in the previous round
		int dealer = game_state.kind;
		int blind0 = nextOccupiedSeat(names, dealer);
		// Heads-up, the dealer posts the small blind and the other player the big blind.
		if(n_players == 2)   // Heads_Up
			blind0 = dealer;        		

		int blind1 = nextOccupiedSeat(names, blind0);


		// Each blind is capped at the player's stack, e.g. a stack of 30 with small blind 50 posts
		// 30 and leaves 0.
		long value0 = game_state.times[blind0] < game_state.balance ? game_state.times[blind0] : game_state.balance;
		long value1 = game_state.times[blind1] < game_state.stake ? game_state.times[blind1] : game_state.stake;

		game_state.offsets[blind0] = value0;
		game_state.offsets[blind1] = value1;					
		game_state.times[blind0] -= value0;
		game_state.times[blind1] -= value1;

		game_state.indices[blind0] = (int)value0;        		

		// When the big blind wraps to a lower seat it needs a later row so it stays after the
		// small blind in bet order; e.g. 4 seats, dealer 2, blinds at 3 and 0 give indices of 8
		// with the big blind at 4.
		if(blind0 > blind1){

			expandBetArray(game_state);
		}

		int big_blind_index = game_state.indices.length - game_state.names.length + blind1;        		
		game_state.indices[big_blind_index] = (int)value1;

	}

	/**
	 * Picks who starts the betting: in phase 1 the dealer starts if they posted the small blind
	 * and have not acted (heads-up). Otherwise it is the seat after the dealer, and in phase 1 the
	 * seat after both blinds; e.g. 5 occupied seats with dealer 0 give seat 3 in phase 1 and seat
	 * 1 later.
	 */
	private int firstActor(TableState game_state) {

		int seat = game_state.kind;
		boolean is_his_bid = game_state.state == 1 && game_state.offsets[seat] == game_state.balance && (game_state.extra[seat] != GameConstants.ACTION_CHECK && game_state.extra[seat] != GameConstants.ACTION_FOLD);

		if(is_his_bid)
			return seat;

		// The first player is the one after the dealer
		seat = nextOccupiedSeat(game_state.names, seat); 

		if(game_state.state == 1){	// Blind_Bidding
			// Skip the two blinds.
			int bb_seat = nextOccupiedSeat(game_state.names, seat);
			seat = nextOccupiedSeat(game_state.names, bb_seat);
		}            		

		return seat;
	}

	private int nextOccupiedSeat(String[] names, int base) {

		int new_seat = GameConstants.NO_SEAT;

		int seats = names.length;

		// Start from the next seat in order
		for (int k = 0; k < seats; k++) {

			// The scan wraps around and reaches base itself last (k = seats - 1); base -1 starts
			// at seat 0, and NO_SEAT is returned only when every name is null.
			int u_seat = (base + 1 + k) % seats;

			String player_id = names[u_seat];

			if(player_id != null){
				new_seat = u_seat;
				break;
			}

		}

		return new_seat;
	}

	private int nextActiveSeat(TableState game_state) {

		int new_seat = GameConstants.NO_SEAT;

		int seats = game_state.names.length;

		// Start from the next seat in order
		for (int k = 0; k < seats; k++) {

			// Skips folded and empty seats; in phase 1 the scan starts three seats after the
			// dealer to pass both blinds.
			int u_seat = (game_state.kind + 1 + k) % seats;

			if(game_state.state == 1){	// Blind_Bidding
				// Skip the two blinds.
				u_seat = (game_state.kind + 3 + k) % seats;
			}

			if(game_state.names[u_seat] != null && game_state.extra[u_seat] != GameConstants.ACTION_FOLD){
				new_seat = u_seat;
				break;
			}

		}

		return new_seat;

	}


	private int nextBidderSeat(TableState game_state) {

		int k = GameConstants.NO_SEAT;

		// With offsets present the result wraps by names.length; without them kind + 1 is returned
		// unwrapped.
		if(game_state.offsets == null)
			k = game_state.kind + 1;
		else
			k = (game_state.kind + 1 + game_state.offsets.length) % game_state.names.length;

		return k;

	}

	// Determine who should make next action (check, raise, etc).
	private int getBidTurn(TableState b) {
		if(b.state == 5)
			return -1;

		boolean check_all = isBettingOver(b);            		
		System.out.println("get_bid_turn, check_all " + check_all);
		if(check_all){            			

			// The current round is over, no turn to be returned
			return -1;
		}

		// The betting starts from the first actor.
		int seat = firstActor(b);

		int a_seat = -1;
		byte earlier_action = b.extra[seat];
		boolean has_actor_found = b.extra[seat] == GameConstants.ACTION_CHECK;

		// Walk once around the table.
		for (int k = 0; k < b.names.length; k++) {

			a_seat = (k + seat + 1) % b.names.length;

			if(b.names[a_seat] == null)
				continue;

			System.out.println("vvv, check_found:  " + has_actor_found);

			boolean has_not_acted = !(b.extra[a_seat] == GameConstants.ACTION_CHECK || b.extra[a_seat] == GameConstants.ACTION_FOLD);

			// Wait for a player who has not acted, after one who has.
			if(has_not_acted){
				if((earlier_action == GameConstants.ACTION_CHECK || earlier_action == GameConstants.ACTION_FOLD) && has_actor_found){
					return a_seat;
				}
			}   
			else{
				earlier_action = b.extra[a_seat];
			}

			if(!has_actor_found)
				has_actor_found = b.extra[a_seat] == GameConstants.ACTION_CHECK;

		}

		return seat;
	}


}
