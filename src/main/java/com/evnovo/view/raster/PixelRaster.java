/*
 * A Sprite built from ARGB pixels in row-major order.
 */
package com.evnovo.view.raster;

import com.evnovo.view.graphics.Sprite;

import java.awt.image.BufferedImage;

public class PixelRaster extends Sprite {

	public PixelRaster(int width, int height) {
		super(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
	}

	public void setPixels(int[] pixels) {
		// Pixels are row-major with a stride equal to the width, so pixel (x, y) is pixels[y *
		// width + x]. The array must hold width times height values.
		image.setRGB(0, 0, getWidth(), getHeight(), pixels, 0, getWidth());
	}

	public int[] getPixels() {
		// A null destination makes getRGB allocate a fresh array on each call.
		return image.getRGB(0, 0, getWidth(), getHeight(), null, 0, getWidth());
	}
}
