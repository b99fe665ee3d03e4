/*
 * The receive side of BaseGameClient: kind 3 is a text (room chat, or a private message when it
 * is addressed to this player), kind 11 a seat request to the host and kind 12 the host's answer.
 * Each goes to the client's Sink through the matching BaseGameClient method.
 */
package com.evnovo.gc.base;

import com.evnovo.client.core.StateMessage;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.io.DataBuffer;
import com.evnovo.net.client.MessageRouter;

public class BaseMessageHandler implements MessageRouter.Listener {
	private final BaseGameClient client;

	public BaseMessageHandler(BaseGameClient client) {
		this.client = client;
	}

	@Override
	public void onMessage(StateMessage m) {
		DataBuffer buf = new DataBuffer(m.getPayload());
		switch (m.getType()) {
		case 3:
			if (m.isRoom()) client.showNotice(m.from + ": " + buf.readString());
			else if (m.isGame()) client.receivePrivateText(m.from, buf.readString());
			break;
		case 11:
			client.receiveSeatRequest(m.from, buf.readInt());
			break;
		case 12:
			client.receiveOfferAnswer(buf.readBoolean());
			break;
		}
	}
}
