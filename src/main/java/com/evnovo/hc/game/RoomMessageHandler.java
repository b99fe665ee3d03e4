/*
 * Routes incoming state messages for a HoldemRoom once the base handler has seen them. Room or
 * game messages of type TYPE_ROOM_UPDATE go whole to onRoomUpdate. TYPE_GAME_MESSAGE payloads are
 * read as one byte block, decoded into a SavedState and passed to onGameMessage.
 */
package com.evnovo.hc.game;

import com.evnovo.net.client.MessageRouter;
import com.evnovo.client.core.StateMessage;
import com.evnovo.io.DataBuffer;
import com.evnovo.gc.base.BaseMessageHandler;
import com.evnovo.hc.deal.SavedState;

public class RoomMessageHandler extends BaseMessageHandler implements MessageRouter.Listener {
	private HoldemRoom room;
	public RoomMessageHandler( HoldemRoom room) {
		super(room);
		this.room = room;
		
	}
	@Override
	public void onMessage( StateMessage m) {
		// Base handling runs first, before any room callback.
		super.onMessage( m);
		if( m.isRoom() || m.isGame()){
			DataBuffer buf = new DataBuffer( m.getPayload());

			int type = m.getType();
			if( type == MessageTypes.TYPE_ROOM_UPDATE){
				room.onRoomUpdate(m);
			}
			if( type == MessageTypes.TYPE_GAME_MESSAGE){
				byte[] bytes = buf.readBytes();
				SavedState msg = new SavedState();
				msg.fromBytes( bytes);
				room.onGameMessage( msg);
			}
		}
		if( m.isControl()){
			DataBuffer buf = new DataBuffer( m.getPayload());
			int cmt = m.getType();
			
		}
	}
}
