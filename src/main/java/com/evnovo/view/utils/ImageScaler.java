/*
 * Reads and scales images. read never fails: a file that is missing or unreadable gives a blank
 * transparent placeholder, so a missing picture shows as empty space.
 */
package com.evnovo.view.utils;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class ImageScaler {
	public static BufferedImage read(String path) {
		try {
			BufferedImage img = ImageIO.read(new File(path));
			if (img != null)
				return img;
		} catch (IOException e) {
			System.out.println("ImageScaler, cannot read " + path + ": " + e.getMessage());
		}
		return new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
	}

	public static BufferedImage scale(BufferedImage img, int width, int height) throws IOException {
		BufferedImage out = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = out.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
		g.dispose();
		return out;
	}

	public static ImageIcon loadIcon(String path) {
		return new ImageIcon(read(path));
	}
}
