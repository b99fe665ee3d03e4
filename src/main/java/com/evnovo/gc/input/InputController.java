/*
 * Hands out sprites by key, later, through a Callback.
 */
package com.evnovo.gc.input;

import com.evnovo.view.graphics.Sprite;

public abstract class InputController {
	public interface Callback {
		void onResult(Sprite response);
	}

	/** The sprite given when none can be loaded for a key. */
	public Sprite defaultAvatar;

	public abstract void requestInput(String key, Callback callback);
}
