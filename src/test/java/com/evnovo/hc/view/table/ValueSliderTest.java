/*
 * Checks a slider's touch mapping and drawing: touches must map the track onto 0 to 1000 and clamp
 * at both ends, with each reported value landing in heard, and both ValueSlider and BetSlider2
 * must draw their level in the thumb color without leaving a clip that hides later drawing.
 */
package com.evnovo.hc.view.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ValueSliderTest {
	final List<Float> heard = new ArrayList<>();
	// 200 by 40: padding 12, so the track runs 176 pixels from x 12.
	final ValueSlider slider = new ValueSlider(heard::add, 200, 40);

	@Test
	public void dragMapsTheTrackOntoZeroToMaxAndClampsAtBothEnds() {
		slider.setPosition(100, 0);
		// Each x adds the 50 passed to onTouch and the position 100 to a local x; local 100 is
		// track x 88, half of 176, so 500 is heard.
		slider.onTouch(new TouchEvent(2, 50 + 100 + 12 + 88, 20), 50, 0);
		// Local x 5 lies left of the track start at 12, so it clamps to 0.
		slider.onTouch(new TouchEvent(2, 50 + 100 + 5, 20), 50, 0);
		// Local x 199 lies past the track end at 188, so it clamps to 1000.
		slider.onTouch(new TouchEvent(2, 50 + 100 + 199, 20), 50, 0);
		// This kind-0 event at track x 44 would mean 250, but the assertions show it is not heard
		// and the value stays 1000.
		slider.onTouch(new TouchEvent(0, 50 + 100 + 12 + 44, 20), 50, 0);
		assertEquals(List.of(500f, 0f, 1000f), heard);
		assertEquals(1000f, slider.value, 0);
	}

	@Test
	public void drawFillsTheLevelAndLeavesNoClipBehind() {
		BufferedImage img = new BufferedImage(300, 40, BufferedImage.TYPE_INT_ARGB);
		Canvas canvas = new Canvas(img.createGraphics(), null);
		// Half of the range must fill the image at x 50 but not at x 150.
		slider.setValue(500);
		slider.draw(canvas);
		assertLevelFilledAndNoClipLeft(img, canvas, slider.thumbColor);
	}

	@Test
	public void theBetSliderFillsItsLevelAndRestoresTheCanvas() {
		BufferedImage img = new BufferedImage(300, 40, BufferedImage.TYPE_INT_ARGB);
		Canvas canvas = new Canvas(img.createGraphics(), null);
		BetSlider2 bet = new BetSlider2(null, 200, 40);
		bet.setValue(750);
		bet.draw(canvas);
		assertLevelFilledAndNoClipLeft(img, canvas, bet.thumbColor);
	}

	// The level is filled up to x 50 but not to x 150, and a later fill past the bar still shows.
	static void assertLevelFilledAndNoClipLeft(BufferedImage img, Canvas canvas, int thumbColor) {
		// With hasalpha true, Color keeps thumbColor's alpha byte, so this is the exact ARGB int
		// that getRGB reports for a filled pixel.
		int level = new Color(thumbColor, true).getRGB();
		assertEquals(level, img.getRGB(50, 20));
		assertNotEquals(level, img.getRGB(150, 20));
		canvas.setColor(0xff0000ff);
		canvas.fillRect(new Rect(250, 0, 300, 40));
		assertEquals(0xff0000ff, img.getRGB(270, 20));
	}
}
