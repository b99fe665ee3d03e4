/*
 * Draws a ChatPanel into a Canvas whose drawText records the current colour with each text. A
 * leading '#' with eight hex digits sets the colour and is stripped, while "#1" is drawn as-is in
 * white.
 */
package com.evnovo.hc.view;

import static org.junit.Assert.assertEquals;

import com.evnovo.view.graphics.Canvas;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChatPanelTest {
	@Test
	public void aHashWithoutEightHexDigitsIsPlainWhiteText() {
		ChatPanel chat = new ChatPanel(null, 400, 60);
		chat.appendMessage("#ff00ff00ann wins 40");
		chat.appendMessage("#1 hand tonight");
		List<String> drawn = new ArrayList<>();
		chat.draw(new Canvas(new BufferedImage(400, 60, BufferedImage.TYPE_INT_ARGB).createGraphics(), null) {
			@Override
			public void drawText(String text, float x, float y) {
				drawn.add(Integer.toHexString(getColor()) + " " + text);
			}
		});
		assertEquals(List.of("ff00ff00 ann wins 40", "ffffffff #1 hand tonight"), drawn.subList(drawn.size() - 2, drawn.size()));
	}
}
