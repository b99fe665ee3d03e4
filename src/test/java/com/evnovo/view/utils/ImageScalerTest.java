/*
 * Checks that reading a missing file still gives an image rather than throwing, and that scaling
 * it to width 0 and height 5 gives 1 by 5.
 */
package com.evnovo.view.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class ImageScalerTest {
	@Test
	public void aMissingFileGivesABlankImageThatScales() throws Exception {
		BufferedImage img = ImageScaler.read("assets/icons/no_such_file.png");
		assertNotNull(img);
		BufferedImage scaled = ImageScaler.scale(img, 0, 5);
		assertEquals(1, scaled.getWidth());
		assertEquals(5, scaled.getHeight());
	}
}
