/*
 * Base of a room tree model: it holds the room list, and the subclass lays it out as a tree.
 */
package com.evnovo.gc.model;

import com.evnovo.client.core.RoomInfo2;

import java.util.List;

import javax.swing.tree.TreeModel;

public abstract class TreeModelBase implements TreeModel {
	protected List<RoomInfo2> rooms;

	public TreeModelBase(List<RoomInfo2> rooms) {
		this.rooms = rooms;
	}
}
