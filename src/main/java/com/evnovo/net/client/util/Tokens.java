/*
 * Request tokens: the player id, the time and a counter, so no two are alike.
 */
package com.evnovo.net.client.util;

import java.util.concurrent.atomic.AtomicInteger;

public class Tokens {
	private static final AtomicInteger counter = new AtomicInteger();

	public static String forPlayer(String id) {
		return id + "-" + System.currentTimeMillis() + "-" + counter.incrementAndGet();
	}
}
