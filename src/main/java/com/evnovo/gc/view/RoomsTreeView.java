/*
 * The rooms tree: one node per room, labelled by the game's tree model and renderer. It follows
 * room events; a double-click on a room joins it as a watcher (seat -1).
 */
package com.evnovo.gc.view;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.rooms.RoomEvents;
import com.evnovo.gc.control.GameController;
import com.evnovo.gc.model.RoomInfoNode;
import com.evnovo.gc.model.TreeModelBase;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class RoomsTreeView extends JScrollPane implements RoomEvents.RoomStateListener {
	private static final long serialVersionUID = 1L;

	private GameController c;
	/**
	 * The tree starts with no model; refresh's null check makes its first call install one.
	 */
	private JTree tree = new JTree((TreeModel) null);
	/**
	 * String forms of the root's children in the model last installed; refresh compares against
	 * them to skip unchanged updates.
	 */
	private List<String> labels = new ArrayList<String>();

	public RoomsTreeView(GameController c) {
		this.c = c;
		tree.setRootVisible(false);
		tree.setShowsRootHandles(false);
		tree.setCellRenderer(c.getTreeRenderer());
		setViewportView(tree);
		// A double-click joins only when it lands on a RoomInfoNode; clicks elsewhere do nothing.
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (e.getClickCount() == 2 && path != null && path.getLastPathComponent() instanceof RoomInfoNode) {
					RoomsTreeView.this.c.joinRoom(((RoomInfoNode) path.getLastPathComponent()).info.name, -1);
				}
			}
		});
		c.getClient().getPlayer().getRoomEvents().addListener(this);
		// The first fill runs on the constructor's thread; later room events reach refresh through
		// the event queue.
		refresh();
	}

	@Override
	public void onRoomUpdated() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refresh();
			}
		});
	}

	public void refresh() {
		// A copy: the list is the tree's root, and a root that changes under the tree breaks it.
		List<RoomInfo2> rooms = new ArrayList<RoomInfo2>(c.getClient().getPlayer().getRoomList());
		// The game's model takes the copied list as its root, which is why the child queries pass
		// rooms.
		TreeModelBase model = c.buildModel(rooms);
		List<String> now = new ArrayList<String>();
		for (int i = 0; i < model.getChildCount(rooms); i++)
			now.add(String.valueOf(model.getChild(rooms, i)));
		// Same labels with a model in place means nothing is changed, so the selection stays as it
		// is.
		if (now.equals(labels) && tree.getModel() != null)
			return;
		labels = now;
		// The selection is remembered by room name, because the new model brings new node objects.
		// After the swap, the room at list index i with that name is selected again through the
		// model's child i; for example, "Table 2" moving from index 1 to 0 is reselected at 0.
		TreePath selected = tree.getSelectionPath();
		String room = selected != null && selected.getLastPathComponent() instanceof RoomInfoNode
				? ((RoomInfoNode) selected.getLastPathComponent()).info.name : null;
		tree.setModel(model);
		for (int i = 0; i < rooms.size(); i++) {
			if (rooms.get(i).name.equals(room))
				tree.setSelectionPath(new TreePath(new Object[] { rooms, model.getChild(rooms, i) }));
		}
	}
}
