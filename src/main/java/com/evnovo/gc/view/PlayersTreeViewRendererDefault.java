/*
 * Default rendering of the players tree: room titles and player names as plain labels.
 */
package com.evnovo.gc.view;

import javax.swing.tree.DefaultTreeCellRenderer;

public class PlayersTreeViewRendererDefault extends DefaultTreeCellRenderer {
	private static final long serialVersionUID = 1L;
}
