/*
 * Formats a room as a tree label: rooms of type 1 show name, participant and player counts, while
 * every other room decodes its settings bytes into SeatStats to build the stake label.
 */
package com.evnovo.hc.model;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.gc.model.RoomInfoNode;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.game.HoldemRoom;

public class RoomInfoNodeHoldem extends RoomInfoNode
{
	private static final long serialVersionUID = -3319468807144985837L;

	public RoomInfoNodeHoldem(RoomInfo2 info)
	{
		super(info);
	}

	@Override
	public String toString()
	{
		int playerCount = info.getPlayerCount();

		// rooms of type 1 only list their participants
		if(info.type == 1)
		{
			return info.name+", participants: "+info.kibitzers+", players: "+playerCount;
		}
		else
		{
			SeatStats stats = new SeatStats();
			stats.fromBytes(info.settings);

			// Each stake bound is the decoded value times 50, so blinds 2 and 4 give "2/4
			// 100-200".
			int minStake = stats.smallBlind*HoldemRoom.CHIPS_PER_UNIT;
			int maxStake = stats.bigBlind*HoldemRoom.CHIPS_PER_UNIT;

			int kibitzers = info.kibitzers;

			String label = stats.smallBlind+"/"+stats.bigBlind;

			return "HOLEM NL "+label+" "+minStake+"-"+maxStake+", kibs: "+kibitzers+", players: "+playerCount+"/"+info.seats.length;
		}
	}
}
