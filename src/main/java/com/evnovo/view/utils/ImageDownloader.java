/*
 * Fetches an image from a URL on a background thread, scales it and hands it to the listener on
 * the Swing event thread. A failed fetch calls nothing.
 */
package com.evnovo.view.utils;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

public class ImageDownloader {
	public interface Listener {
		void imageLoaded(BufferedImage image);
	}

	private static final ImageDownloader instance = new ImageDownloader();

	public static ImageDownloader getInstance() {
		return instance;
	}

	public void download(final String url, final Listener listener, final int width, final int height) {
		Thread t = new Thread(new Runnable() {
			public void run() {
				try {
					BufferedImage img = ImageIO.read(new URL(url));
					if (img == null)
						return;
					final BufferedImage scaled = ImageScaler.scale(img, width, height);
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							listener.imageLoaded(scaled);
						}
					});
				} catch (Exception e) {
					System.out.println("ImageDownloader, " + url + ": " + e);
				}
			}
		}, "image download");
		t.setDaemon(true);
		t.start();
	}
}
