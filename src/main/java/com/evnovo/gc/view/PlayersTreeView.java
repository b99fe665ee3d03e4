/*
 * The players tree: a branch per room with its members. It follows room events. A right-click on a
 * player opens a popup with the player's profile and a Chat button.
 */
package com.evnovo.gc.view;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.client.rooms.RoomEvents;
import com.evnovo.gc.control.GameController;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PlayersTreeView extends JScrollPane implements RoomEvents.RoomStateListener {
	private static final long serialVersionUID = 1L;

	private GameController c;
	/**
	 * The root is a hidden, unlabeled node; below it, each room is a row at path depth 2 and each
	 * of its players a row at depth 3.
	 */
	private JTree tree = new JTree(new DefaultMutableTreeNode());
	private ProfilePanelProvider reg;
	/**
	 * Text form of the tree last installed. The root's form always begins with "null[", so it
	 * never equals this empty start, and the first rebuild always installs a model.
	 */
	private String shown = "";

	public PlayersTreeView(GameController c) {
		this.c = c;
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		setViewportView(tree);
		setPreferredSize(new Dimension(180, 500));
		// Only a right mouse press on a player row opens the popup: a path count of 3 means root,
		// room, player, so room rows are ignored. The row's label is the player's id.
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				TreePath path = tree.getPathForLocation(e.getX(), e.getY());
				if (SwingUtilities.isRightMouseButton(e) && path != null && path.getPathCount() == 3)
					showPopup(path.getLastPathComponent().toString(), e.getX(), e.getY());
			}
		});
		c.getClient().getPlayer().getRoomEvents().addListener(this);
		update_participants_list();
	}

	public JTree getTree() {
		return tree;
	}

	@Override
	public void onRoomUpdated() {
		update_participants_list();
	}

	/**
	 * Queued on the event thread, and it walks a copy of the room list. Null seats are skipped.
	 * When the text form matches the one shown, the current model is kept, with its selection and
	 * expansion. Otherwise the new model is set and every row expanded; the loop rereads
	 * getRowCount each pass, so the player rows an expanded room adds are reached too.
	 */
	public void update_participants_list() {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				DefaultMutableTreeNode root = new DefaultMutableTreeNode();
				for (RoomInfo2 info : new ArrayList<RoomInfo2>(c.getClient().getPlayer().getRoomList())) {
					DefaultMutableTreeNode room = new DefaultMutableTreeNode(info.name);
					for (Seat s : info.entries)
						if (s != null)
							room.add(new DefaultMutableTreeNode(s.getId()));
					root.add(room);
				}
				String now = toText(root);
				if (now.equals(shown))
					return;
				shown = now;
				tree.setModel(new DefaultTreeModel(root));
				for (int i = 0; i < tree.getRowCount(); i++)
					tree.expandRow(i);
			}
		});
	}

	/**
	 * Each node's label is followed by its children in brackets. A room "T1" with ann and bob
	 * gives "T1[ann[]bob[]]", and the whole tree "null[T1[ann[]bob[]]]", since the root's user
	 * object is null.
	 */
	private static String toText(DefaultMutableTreeNode node) {
		StringBuilder sb = new StringBuilder().append(node.getUserObject()).append('[');
		for (int i = 0; i < node.getChildCount(); i++)
			sb.append(toText((DefaultMutableTreeNode) node.getChildAt(i)));
		return sb.append(']').toString();
	}

	/**
	 * The provider is fetched and its 300x250 view created at the first popup, then reused. Each
	 * popup clears the previous profile before requesting this player's, and adds the panel the
	 * controller builds for the player, which is handed the popup itself.
	 */
	private void showPopup(String key, int x, int y) {
		if (reg == null) {
			reg = c.getPanelRegistry();
			reg.createView(300, 250);
		}
		JPopupMenu popup = new JPopupMenu();
		popup.add(reg.getPanel());
		popup.add(c.createPanel(key, popup));
		reg.setProfile(null);
		reg.requestProfile(key);
		popup.show(tree, x, y);
	}
}
