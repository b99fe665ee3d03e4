/*
 * Connects a ProfileService to a ProfileView. The constructor opens a loader on the profile
 * connection and registers itself as its listener. createView gets the view from the
 * GameController. Names passed to requestProfile come back through set_profile into that view.
 * createView must run first, because view is null until then.
 */
package com.evnovo.hc.view;

import com.evnovo.gc.control.GameController;
import com.evnovo.gc.net.ConfigDefaults;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.gc.net.ProfileService;
import com.evnovo.gc.view.ProfilePanelProvider;
import com.evnovo.gc.view.ProfileView;
import com.evnovo.api.data.player.PlayerInfo;

import javax.swing.JPanel;

public class ProfilePanelHolder implements ProfileService.Listener, ProfilePanelProvider {
	ProfileView view;
	ProfileService loader;
	GameController factory;

	public ProfilePanelHolder(GameController gc) {
		// the GameController creates the particular profile view objects.
		this.factory = gc;
		ConnectionHandle h = ConfigDefaults
				.getConnection(ConfigDefaults.PLAYER_SERVICE);

		this.loader = new ProfileService(h);
		this.loader.setListener(this);
	}

	@Override
	public void createView(int preferred_width, int preferred_height) {
		this.view = this.factory.getProfileView(preferred_width,
				preferred_height);
	}

	@Override
	public JPanel getPanel() {
		// Returns null if createView has not been called.
		return this.view;
	}

	@Override
	public void setProfile(Object object) {
		this.view.set_profile(object);
	}

	@Override
	public void requestProfile(String with_name) {
		this.loader.fetch(with_name);
	}

	@Override
	public void onResult(PlayerInfo info) {
		this.view.set_profile(info);
	}
}
