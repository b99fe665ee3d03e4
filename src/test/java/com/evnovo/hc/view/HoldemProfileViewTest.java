/*
 * Points AvatarLoader.AVATAR_ROOT at a temporary folder holding only ann.png, then switches the
 * profile view from ann to bob on the Swing thread. Checks that ann's avatar, which finishes
 * loading later, is not shown for bob.
 */
package com.evnovo.hc.view;

import static org.junit.Assert.assertNull;

import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.gc.util.AvatarLoader;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class HoldemProfileViewTest {
	static PlayerInfo player(String name) {
		PlayerInfo p = new PlayerInfo();
		p.name = name;
		p.country = "";
		return p;
	}

	@Test
	public void anAvatarThatArrivesAfterTheProfileChangedIsDropped() throws Exception {
		// ann has an avatar and bob has none.
		File dir = Files.createTempDirectory("avatars").toFile();
		ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB), "png", new File(dir, "ann.png"));
		String root = AvatarLoader.AVATAR_ROOT;
		AvatarLoader.AVATAR_ROOT = dir.toURI().toString();
		HoldemProfileView view = new HoldemProfileView(300, 250);
		try {
			SwingUtilities.invokeAndWait(() -> {
				view.set_profile(player("ann"));
				view.set_profile(player("bob"));
			});
			// Joining each thread named "image download" waits for loading to end; the empty
			// invokeAndWait then runs whatever it queued on the event thread before the assertion.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("image download")) t.join();
			SwingUtilities.invokeAndWait(() -> {});
		} finally {
			AvatarLoader.AVATAR_ROOT = root;
		}
		assertNull(view.avatar_icon);
	}
}
