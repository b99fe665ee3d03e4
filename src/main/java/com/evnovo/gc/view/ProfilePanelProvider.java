/*
 * Hands out a profile view and fills it with a player's profile on request.
 */
package com.evnovo.gc.view;

import javax.swing.JPanel;

public interface ProfilePanelProvider {
	void createView(int width, int height);

	JPanel getPanel();

	void setProfile(Object profile);

	void requestProfile(String name);
}
