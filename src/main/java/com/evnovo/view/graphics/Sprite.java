/*
 * An image that a Canvas draws.
 */
package com.evnovo.view.graphics;

import java.awt.image.BufferedImage;

public class Sprite {
	/**
	 * The image is protected so that subclasses such as PixelRaster can read and write its pixels
	 * directly.
	 */
	protected BufferedImage image;

	public Sprite(BufferedImage image) {
		this.image = image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}
}
