/*
 * Tracks a countdown per id and reports sessions to a SessionListener from a one-second Ticker
 * that the constructor starts. All map access synchronizes on sessions, so adds, removes and tick
 * passes never interleave, and listener callbacks run while that lock is held. addSession leaves
 * an existing session untouched, so repeated calls do not restart its countdown.
 */
package com.evnovo.hc.deal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SessionManager implements Ticker.TickListener{
	
	public Map<String, Session> sessions;
	public static final int SESSION_TIMEOUT = 20000;
	
	
	public SessionManager( SessionListener listener){
		this.listener = listener;
		ticker = new Ticker( 1000, this);
		ticker.start();
		sessions = new HashMap<String, Session>();
	}
	
	public void addSession( String id){
		synchronized( sessions){
			Session s = sessions.get( id);
			if( s == null){
				s = new Session( SESSION_TIMEOUT);
				sessions.put( id, s);
			}
		}
	}
	
	
	public void removeSession( String id){
		synchronized( sessions){
			sessions.remove( id);
		}
	}
	public static interface SessionListener{
		public void onExpired( String id);
	}
	
	SessionListener listener;
	
	// Counts every session down by one tick and notifies the listener for each.
	@Override
	public void onTick() {
		synchronized( sessions){
			for( Map.Entry<String, Session> entry : new ArrayList<Map.Entry<String, Session>>( sessions.entrySet())){
				Session s = entry.getValue();
				// Each tick subtracts the ticker interval; for example, 20000 ms reaches zero
				// after 20 one-second ticks.
				s.remaining -= ticker.getInterval();
				listener.onExpired( entry.getKey());
			}
		}
		
	}
	
	
	public static class Session{
		public long remaining;
		public Session( long remaining){
			this.remaining = remaining;
		}
	}
	Ticker ticker;

}
