/*
 * A room tree node wrapping one room; a subclass's toString gives its label.
 */
package com.evnovo.gc.model;

import com.evnovo.client.core.RoomInfo2;

import java.io.Serializable;

public class RoomInfoNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public RoomInfo2 info;

	public RoomInfoNode(RoomInfo2 info) {
		this.info = info;
	}
}
