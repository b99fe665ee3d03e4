/*
 * A drawing area that paints through a Callback and hands its pointer events to an InputHandler.
 */
package com.evnovo.view;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public interface Surface {
	interface Callback {
		void draw(Canvas canvas);
	}

	void setCallback(Callback callback);

	void setInputHandler(InputHandler handler);

	/** Returns a new identity transform. */
	Transform newTransform();

	/** Returns the affine part of a row-major 3x3 matrix. */
	Transform createTransform(float[] m);

	/** Asks for a repaint; any thread may call it. */
	void invalidate();
}
