/*
 * The room listeners, called in the order they were added.
 */
package com.evnovo.client.rooms;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Each listener kind has its own list and fire method; ClientCore calls the fire methods on the
 * connection's reader thread.
 */
public class RoomEvents {
	public interface ConnectionListener {
		void onReconnect();
	}

	public interface RoomChangeListener {
		void onRoomChanged();
	}

	public interface RoomStateListener {
		void onRoomUpdated();
	}

	/**
	 * Copy-on-write lists let a listener add another listener while a fire call runs; the newcomer
	 * is first called in the next round, because iteration uses a snapshot.
	 */
	private final List<ConnectionListener> reconnect = new CopyOnWriteArrayList<>();
	private final List<RoomChangeListener> changed = new CopyOnWriteArrayList<>();
	private final List<RoomStateListener> updated = new CopyOnWriteArrayList<>();

	public void addListener(ConnectionListener l) {
		reconnect.add(l);
	}

	public void addListener(RoomChangeListener l) {
		changed.add(l);
	}

	public void addListener(RoomStateListener l) {
		updated.add(l);
	}

	public void fireReconnect() {
		for (ConnectionListener l : reconnect) l.onReconnect();
	}

	public void fireRoomChanged() {
		for (RoomChangeListener l : changed) l.onRoomChanged();
	}

	public void fireRoomUpdated() {
		for (RoomStateListener l : updated) l.onRoomUpdated();
	}
}
