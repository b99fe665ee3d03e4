/*
 * Player avatars by name. A name with no loaded avatar gets the default avatar at once, and its
 * own avatar once AvatarLoader has it; loaded avatars are kept.
 */
package com.evnovo.gc.graphics;

import com.evnovo.gc.input.InputController;
import com.evnovo.gc.util.AvatarLoader;
import com.evnovo.view.graphics.Sprite;

import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AvatarImages extends InputController {
	private final Map<String, Sprite> avatars = new ConcurrentHashMap<>();

	@Override
	public void requestInput(final String name, final Callback callback) {
		Sprite avatar = avatars.get(name);
		if (avatar != null) {
			callback.onResult(avatar);
			return;
		}
		callback.onResult(defaultAvatar);
		AvatarLoader.instance().load(name, new AvatarLoader.Callback() {
			@Override
			public void onImage(BufferedImage image) {
				if (image != null) {
					Sprite loaded = new Sprite(image);
					avatars.put(name, loaded);
					callback.onResult(loaded);
				}
			}
		});
	}
}
