/*
 * Where the client engine hands each relayed message.
 */
package com.evnovo.net.client;

import com.evnovo.client.core.StateMessage;

public class MessageRouter {
	public interface Listener {
		void onMessage(StateMessage m);
	}
}
