/*
 * Adds game-level messaging on top of ProtocolClient. It packs text, flags and seat numbers into
 * DataBuffer payloads and sends them under fixed payload kinds, either tagged for one target or
 * sent to the room under the local player's own tag. Several methods only hand values to a Sink
 * listener, which must be set through setListener before they run. Turn and time-limit questions
 * are answered from the current RoomInfo.
 */
package com.evnovo.gc.client;

import com.evnovo.core.net.Connection;
import com.evnovo.client.core.ProtocolClient;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.io.DataBuffer;

import java.util.List;

public abstract class BaseGameClient extends ProtocolClient
{
	public static interface Sink
	{
		public void showChat(String text);
		public void showPrivateChat(String from, String message);
		public void showJoinRequest(String playerId, int seat);
		public void answerOffer(boolean flag);		
	}
	
	protected Sink listener;
	
	public abstract String describe(int kind);
	
	public void setListener(Sink listener)
	{
		this.listener = listener;
	}		
	
	public BaseGameClient(Connection connection)
	{
		super(connection);
	}	
	
	/**
	 * The join that moves the player to the room goes out first; the note then follows as a
	 * kind-3 text whose tag is the player.
	 */
	public void sendJoinWithNote(String playerId, String roomId, int seat, String privateNote)
	{			
		sendJoin(playerId, roomId, seat);
		sendTextWithTag(privateNote, playerId);		
	}
	
	public void sendTextWithTag(String message, String targetId)
	{
		DataBuffer buffer = new DataBuffer(30);
		buffer.writeString(message);
		buffer.finish();							
		sendTagged(3, buffer.bytes, targetId);
	}
	
	public void sendText(String message)
	{
		DataBuffer buffer = new DataBuffer(30);
		buffer.writeString(message);
		buffer.finish();
		sendBytesToRoom(3, buffer.bytes);
	}
	
	/**
	 * Uses the local player's tag from getPlayer() for the room-wide send.
	 */
	public void sendBytesToRoom(int kind, byte[] data)
	{
		sendTaggedAlt(kind, data, getPlayer().getRoomInfo().name);		
	}
	
	public void sendFlagWithTag(boolean flag, String targetId)
	{
		DataBuffer buffer = new DataBuffer(1);			
		buffer.writeBoolean(flag);
		buffer.finish();
		sendTagged(12, buffer.bytes, targetId);
	}
	
	/**
	 * Sends nothing when the room is unknown or its type is not 3. A seat of 0 or more needs
	 * permissionToPlay, and -1 needs permissionToKibitz. Any other negative seat is ignored.
	 * Example: seat -1 with permissionToKibitz true sends a 4-byte int under kind 11 to the owner.
	 */
	public void sendSeatChange(String roomId, int seat)
	{
		RoomInfo2 target = getPlayer().findRoom(roomId);
		if (target != null)
		{
			if (target.type != 3)			
				return;
			
			if ((target.permissionToPlay && (seat >= 0)) || (target.permissionToKibitz && (seat == -1)))
			{
				DataBuffer buffer = new DataBuffer(4);			
				buffer.writeInt(seat);
				buffer.finish();				
				sendTagged(11, buffer.bytes, target.owner);
			}
		}
	}
	
	/**
	 * Goes to the listener's showJoinRequest. The cast keeps only the low 32 bits, so 4294967297
	 * arrives as 1.
	 */
	public void receiveSeatRequest(String playerId, long seat)
	{
		listener.showJoinRequest(playerId, (int)seat);
	}
	
	public void receiveOfferAnswer(boolean flag)
	{
		listener.answerOffer(flag);
	}
	
	public void showNotice(String message)
	{
		listener.showChat(message);
	}
	
	public void receivePrivateText(String from, String message)
	{					
		listener.showPrivateChat(from, message);					
	}
	
	public boolean isUnlimited()
	{
		// Only a limit of exactly -1 counts as unlimited; any other value, including 0, makes
		// isTimed true.
		if (getPlayer().getTimeLimit() == -1)
			return true;
		else
			return false;
	}
	
	public boolean isTimed()
	{
		return !isUnlimited();
	}
	
	public boolean isMyTurn()
	{
		final String playerKey = getPlayer().getPlayerId();
		// Evaluated as turnKey.equals(playerKey), so a null turn key throws, while a null player
		// key just gives false.
		return getPlayer().getRoomInfo().owner.equals(playerKey);					
	}
	
	public String findTitleByKey(String key)
	{
		// Returns the title of the first room holding an entry whose key equals key, or null when
		// none matches. Null entry arrays and null entries are skipped. key must not be null.
		List<RoomInfo2> list = getPlayer().getRoomList();
		for (int i = 0; i < list.size(); i++)
		{
			RoomInfo2 info = list.get(i);			
			if (info.entries != null)
			{
				for (int j = 0; j < info.entries.length; j++)
				{
					if (info.entries[j] != null)
					{
						if (key.equals(info.entries[j].getId()))
						{							
							return info.name;
						}
					}
				}
			}
		}
		return null;
	}	
}
