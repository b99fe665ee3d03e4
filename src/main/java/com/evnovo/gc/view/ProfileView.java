/*
 * Base of a player's profile card; the game's subclass paints it.
 */
package com.evnovo.gc.view;

import javax.swing.JPanel;

public abstract class ProfileView extends JPanel {
	private static final long serialVersionUID = 1L;

	protected int width;

	public ProfileView(int width, int height) {
		this.width = width;
	}

	public abstract void set_profile(Object profile);
}
