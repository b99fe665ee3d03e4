/*
 * Draws each room node by its label (toString), with no leaf icon.
 */
package com.evnovo.gc.model;

import javax.swing.tree.DefaultTreeCellRenderer;

public class DefaultGameTreeCellRenderer extends DefaultTreeCellRenderer implements GameTreeCellRenderer {
	private static final long serialVersionUID = 1L;

	public DefaultGameTreeCellRenderer() {
		setLeafIcon(null);
	}
}
