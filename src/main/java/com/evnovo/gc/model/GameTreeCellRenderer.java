/*
 * The renderer a game supplies for its rooms tree.
 */
package com.evnovo.gc.model;

import javax.swing.tree.TreeCellRenderer;

public interface GameTreeCellRenderer extends TreeCellRenderer {
}
