/*
 * Player avatars by name. A name asked for the first time gets the default avatar at once and
 * its own avatar once AvatarLoader has it; later requests get whichever the name holds by then,
 * so each avatar is fetched once.
 */
package com.evnovo.gc.graphics;

import com.evnovo.gc.input.InputController;
import com.evnovo.gc.util.AvatarLoader;
import com.evnovo.view.graphics.Sprite;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

public class AvatarImages extends InputController {
	private final Map<String, Sprite> avatars = new HashMap<>();

	@Override
	public synchronized void requestInput(final String name, final Callback callback) {
		if (!avatars.containsKey(name)) {
			avatars.put(name, defaultAvatar);
			AvatarLoader.instance().load(name, new AvatarLoader.Callback() {
				@Override
				public void onImage(BufferedImage image) {
					if (image == null) return;
					Sprite loaded = new Sprite(image);
					synchronized (AvatarImages.this) {
						avatars.put(name, loaded);
					}
					callback.onResult(loaded);
				}
			});
		}
		callback.onResult(avatars.get(name));
	}
}
