/*
 * Starts the next hand on the host. The deal waits on its own daemon thread, so the finished
 * hand's state goes out first and the new stacks include what it paid. Each seat plays on with its
 * stack from the last hand, or else with the table credit it deposited; seats with no chips sit
 * the hand out.
 */
package com.evnovo.hc.deal;

import com.evnovo.client.core.Seat;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TableState;

public class DealManager {

	public static final int DEAL_DELAY = 3000;

	public static void createNewDeal(final HoldemRoom room) {
		Thread deal = new Thread() {
			@Override
			public void run() {
				try {
					sleep(DEAL_DELAY);
				} catch (InterruptedException e) {
					return;
				}
				deal(room);
			}
		};
		deal.setDaemon(true);
		deal.start();
	}

	static void deal(HoldemRoom room) {
		GamePlay game = room.game_play;
		synchronized (game) {
			TableState last = game.state;
			// A hand is running already, for example one queued twice during the pause.
			if (last != null && last.state != 5)
				return;

			String[] names = room.getPlayerIds();
			if (names == null)
				return;
			Seat[] seats = room.getPlayer().getSeats();
			long[] times = new long[names.length];
			int count = 0;

			for (int i = 0; i < names.length; i++) {
				if (names[i] == null)
					continue;
				if (last != null && i < last.names.length && names[i].equals(last.names[i]))
					times[i] = last.times[i];
				if (times[i] == 0) {
					NamedTimes info = room.parsePlayerInfo(seats[i]);
					if (info != null)
						times[i] = info.end;
				}
				if (times[i] == 0)
					names[i] = null;
				else
					count++;
			}

			if (count >= 2)
				game.startHand(names, times, count);
		}
	}
}
