/*
 * Loads a player's avatar (100x100) by name through ImageDownloader. The callback is not called
 * when the avatar cannot be had.
 */
package com.evnovo.gc.util;

import com.evnovo.view.utils.ImageDownloader;

import java.awt.image.BufferedImage;

public class AvatarLoader {
	public interface Callback {
		void onImage(BufferedImage image);
	}

	public static String AVATAR_ROOT = "http://game-host.example/images/avatars/";
	private static final AvatarLoader instance = new AvatarLoader();

	public static AvatarLoader instance() {
		return instance;
	}

	public void load(String name, final Callback callback) {
		ImageDownloader.getInstance().download(AVATAR_ROOT + name + ".png", new ImageDownloader.Listener() {
			@Override
			public void imageLoaded(BufferedImage image) {
				callback.onImage(image);
			}
		}, 100, 100);
	}
}
