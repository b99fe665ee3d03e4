/*
 * Runs on its own thread to show the winning hands once a hand ends. The constructor reads the
 * table state and scores each seat still in play on its seven cards. It then splits the pot across
 * the seats, sorts them and starts the thread. run walks the sorted seats and, for each seat
 * holding chips, keeps revealing its best five cards on the board view and on that seat's view
 * while refreshing the table. The running flag is true only while that loop runs.
 */
package com.evnovo.hc.view.table;

import com.evnovo.shared.game.data.TableState;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.pot.Card;
import com.evnovo.hc.pot.HandEvaluator;
import com.evnovo.hc.pot.HandEvaluator.HandResult;
import com.evnovo.hc.pot.PotSplitter;
import com.evnovo.hc.pot.PotSplitter.Seat;
import com.evnovo.hc.pot.PotSplitter.SeatComparator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HighlightThread extends Thread
{
	TableView2 table;
	HoldemRoom game;
	private volatile boolean running = false;

	public boolean isRunning()
	{
		return running;
	}

	/**
	 * Seats sorted by SeatComparator after the pot split, or null when no seat could be scored, in
	 * which case run returns at once.
	 */
	Seat[] highlights;

	public HighlightThread(TableView2 table)
	{
		this.table = table;
		this.game = table.holdem_game;
		// Built before start() so the thread only ever sees a finished array; game must be
		// assigned first because buildHighlights reads it.
		this.highlights = buildHighlights(game.game_play.state);
		start();

	}

	@Override
	public void run()
	{
		if (highlights == null)
			return;
		running = true;
		HandEvaluator eva = new HandEvaluator();

		System.out.println("======================== HIGHLIGHT===================");
		for (int i = 0; i < highlights.length; i++)
		{

			if (highlights[i] != null){
				System.out.println("win hl: " + highlights[i].chips);

			}
		}
		
		for (int i = 0; i < highlights.length; i++)
		{
			if (highlights[i] == null || highlights[i].chips == 0)
				continue;
			// Forty passes of 50 ms each, about two seconds per winning seat; the best cards are
			// chosen and set again on every pass.
			for (int j = 2000; j > 0; j -= 50)
			{
				int[] hand = eva.selectCards(highlights[i].hand);
				table.phaseView.setRevealed(hand);
				int k = highlights[i].index;
				System.out.println("winm player: " + table.holdem_game.game_play.state.names[k]);
				System.out.println("winm ptv.dplayers[k]: " + table.seats[k]);
				System.out.println("winm ptv.dplayers[k].hand: " + table.seats[k].hand);
				table.seats[k].hand.setRevealed(hand);
				table.refreshView();
				try
				{
					Thread.sleep(50);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
		System.out.println("======================== HIGHLIGHT===================");

		running = false;
	}

	private Seat[] buildHighlights(TableState state)
	{
		// Two payload cards per player, so with 3 players this is 6 and the board sits at
		// payload[6] to payload[10]; it is also the seats array length, so slots past the player
		// count stay null.
		int boardStart = state.names.length * 2;
		// the five community cards follow the two cards of every player
		int[] communityCards = { state.payload[boardStart], state.payload[boardStart + 1],
				state.payload[boardStart + 2], state.payload[boardStart + 3], state.payload[boardStart + 4] };
		HandEvaluator handEvaluator = new HandEvaluator();
		List<HandResult> bestHands = new ArrayList<>();
		Seat[] seats = new Seat[boardStart];

		for (int i = 0; i < state.names.length; i++)
		{

			// A seat whose extra flag is 1 is not scored and keeps a null slot; seat i's own cards
			// are payload[i*2] and payload[i*2+1].
			if (state.extra[i] != GameConstants.ACTION_FOLD)
			{
				int[] holeCards = { state.payload[i * 2], state.payload[i * 2 + 1] };
				int[] allCards = new int[holeCards.length + communityCards.length];
				allCards[0] = holeCards[0];
				allCards[1] = holeCards[1];
				System.arraycopy(communityCards, 0, allCards, 2, 5);
				HandEvaluator.HandResult handResult = handEvaluator.evaluateSevenCardHand(allCards);
				Seat seat = new Seat(i, handResult);
				seats[i] = seat;
				bestHands.add(handResult);
			}
		}

		// With no scored seat the method returns null before any pot split, and run then does
		// nothing.
		if (bestHands.size() == 0)
			try
			{
				throw new Exception("results.size() == 0");
			} catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}

		Collections.sort(bestHands);
		System.out.println("------------------------------------------------ results.size(): " + bestHands.size());
		for (int i = 0; i < bestHands.size(); i++)
		{
			HandResult handResult = bestHands.get(i);
			Card.printCards(handResult.cards);
			System.out.println(handResult);

		}
		System.out.println("------------------------------------------------");

		PotSplitter potSplitter = new PotSplitter();
		int[] offsets = new int[state.offsets.length];
		// The offsets are cast to int one by one before they are handed to splitPot.
		for (int i = 0; i < offsets.length; i++)
			offsets[i] = (int) state.offsets[i];

		potSplitter.splitPot(offsets, state.extra, seats);

		Arrays.sort(seats, new SeatComparator());

		return seats;
	}
}
