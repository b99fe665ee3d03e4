package com.evnovo.hc.deal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SessionManagerTest {

	SessionManager sm;

	@Test
	public void expiredSessionsAreRemovedOnTheTickThatEndsThem() {
		// as HoldemRoom does through GamePlay.onPlayerQuit: an expired session is removed
		sm = new SessionManager(new SessionManager.SessionListener() {
			public void onExpired(String id) {
				if (sm.sessions.get(id).remaining <= 0)
					sm.removeSession(id);
			}
		});
		sm.addSession("a");
		sm.addSession("b");
		for (int i = 0; i < 10; i++)
			sm.onTick();
		// a second add does not restart the countdown
		sm.addSession("a");
		long left = sm.sessions.get("a").remaining;
		while (sm.sessions.containsKey("b"))
			sm.onTick();
		assertEquals(0, sm.sessions.size());
		assertEquals(SessionManager.SESSION_TIMEOUT / 2, left, 1000);
	}
}
