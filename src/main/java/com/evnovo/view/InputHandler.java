/*
 * Receives the pointer events of a Surface.
 */
package com.evnovo.view;

public abstract class InputHandler {
	public abstract boolean onInput(TouchEvent event);
}
