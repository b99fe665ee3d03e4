/*
 * Shows a flat list of rooms as a two-level Swing tree. The list itself is the root, and each
 * child is a new RoomInfoNodeHoldem built around the room at that index. Nothing below a room has
 * children. Edits and listener registration are ignored, so the tree never announces changes by
 * itself.
 */
package com.evnovo.hc.model;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.gc.model.RoomInfoNode;
import com.evnovo.gc.model.TreeModelBase;

import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class RoomInfoTreeModel extends TreeModelBase
{
	public RoomInfoTreeModel(List<RoomInfo2> l)
	{
		super(l);
	}

	@Override
	public Object getRoot()
	{
		return rooms;
	}

	@Override
	public Object getChild(Object parent, int index)
	{
		if(parent instanceof List)
		{
			// A fresh wrapper is created on every call, so repeated calls for one index return
			// different objects.
			return new RoomInfoNodeHoldem(rooms.get(index));
		}

		if( parent instanceof RoomInfo2)
		{
		}

		return null;
	}

	@Override
	public int getChildCount(Object parent)
	{
		if(parent instanceof List)
		{
			return rooms.size();
		}

		if(parent instanceof RoomInfo2)
		{
			return 0;
		}

		return 0;
	}

	@Override
	public boolean isLeaf(Object node)
	{
		// Only the root list has children; any other node counts as a leaf, including the wrappers
		// that getChild returns.
		if(node instanceof List)
		{
			return false;
		}

		if(node instanceof RoomInfo2)
		{
			return true;
		}

		return true;
	}

	@Override
	public void valueForPathChanged(TreePath path, Object newValue)
	{

	}

	@Override
	public int getIndexOfChild(Object parent, Object child)
	{
		if(parent instanceof List)
		{
			for (int i = 0; i < rooms.size(); i++)
			{
				RoomInfo2 tableInfo = rooms.get(i);

				if( child instanceof RoomInfoNode && tableInfo.equals(((RoomInfoNode) child).info) )
				{
					return i;
				}
			}

			return -1;
		}

		return -1;
	}

	@Override
	public void addTreeModelListener(TreeModelListener l)
	{

	}

	@Override
	public void removeTreeModelListener(TreeModelListener l)
	{

	}
}
