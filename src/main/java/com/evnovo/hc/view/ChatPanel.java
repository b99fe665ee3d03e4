/*
 * A chat strip. appendMessage reads an optional colour prefix, wraps the text into lines and
 * appends them to a message list that all ChatPanels share through a static field, keeping only
 * the newest ten lines. draw paints the background and the font sprite, then the last three lines
 * in their own colours. The first constructor creates the list, so an instance must exist before
 * appendMessage or draw runs. appendMessage also records the time and sets the locked flag.
 */
package com.evnovo.hc.view;

import com.evnovo.gc.util.TextWrapper;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Transform;

import java.util.LinkedList;

public class ChatPanel {

	public Rect bounds;
	
	private String[] lines;

	public float width;
	public float lineHeight;
	
	private boolean interactive = true;
	private boolean locked = false;
	int backgroundColor = 0xa1ffff00;
	int borderColor = 0xa1aaaa00;
	
	public int color = backgroundColor;
	Sprite font;
	
	long lastUpdate;
	
	/**
	 * Static, so every panel shows the same history; appendMessage locks on this list while adding
	 * and trimming.
	 */
	private static LinkedList<ChatLine> messages;
	
	private static int maxMessages = 10;
	private static int wrapWidth = 40;
	private static int maxVisibleLines = 3;
	
	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	private static class ChatLine {
		public String text;
		public int color;
		public ChatLine(String text, int color) {
			this.text = text;
			this.color = color;
		}
	}
	
	public ChatPanel(Sprite font, float width, float lineHeight) { 
		this.font = font;
		this.width = width;
		this.lineHeight = lineHeight;

		bounds = new Rect(0, 0, width, lineHeight);
		
		// The first panel built creates the list, and later panels reuse it.
		if (messages == null) {
			messages = new LinkedList<ChatLine>();
		}
	}
	
	public void appendMessage(String text) {
		String cleanText = new String(text);
		int color = 0xffffffff;
		// "#" followed by eight hex digits gives the line's ARGB colour; any other text stays white
		if (text.matches("(?s)#[0-9a-fA-F]{8}.*")) {
			String chex = text.substring(1, 9);
			cleanText = text.substring(9, text.length());
			long ic = Long.parseLong(chex, 16);
			color = (int)(ic & 0xffffffffL);
		}
		
		// Wraps at 40 columns with TextWrapper.wrap and splits on newlines, so one message can add
		// several lines.
		lines = wrapText(cleanText);
		lastUpdate = System.currentTimeMillis();
		setLocked(true);
		
		synchronized (messages) {
			for (int i=0; i<lines.length; i++) {
				System.out.println("CHAT, setText: " + lines[i]);
				messages.add(new ChatLine(lines[i], color));
				// Trimming after each added line keeps the list at maxMessages or fewer; a message
				// longer than ten wrapped lines keeps only its last ten.
				if (messages.size() > maxMessages) {
					messages.removeFirst();
				}
			}
		}
		
	}
	
	private String[] wrapText(String text) {
		String wrapped = TextWrapper.wrap(text, wrapWidth);
		return wrapped.split("\n");
	}
	
	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
		if (interactive) {
			color = backgroundColor;
		} else {
			color = borderColor;
		}
	}

	public void transform(float x, float y, Transform canvas) {
		canvas.reset();
		canvas.translate(x, y);
		
		Transform.mapRect(bounds, canvas);
	}
	
	public void setPosition(float x, float y) {
		bounds.left = x;
		bounds.top = y;
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + lineHeight;
	}
	
	public boolean contains(float x, float y) {
		if (!interactive) {
			return false;
		}
		
		if (bounds.contains(x, y)) {
			return true;
		} else {
			return false;
		}
	}
	
	public void draw(Canvas canvas) {
		
		// Corner arcs are 2% of the width, and text starts 5% of the width in from the left.
		float pl = width * 0.02f;
		float pt = width * 0.02f;
		
		int c = canvas.getColor();
		float w = canvas.getTextSize();
		
		canvas.setColor(color);
		canvas.fillRoundRect(bounds, pl, pt);
		
		canvas.drawSprite(font, bounds.left, bounds.top);
		canvas.setTextSize(lineHeight * 0.3f);
		canvas.setColor(0xffffffff);
		
		float x = width * 0.05f;
		
		float lh = lineHeight * 0.3f;
		float y = 0;
		
		// Only the newest maxVisibleLines entries are drawn; with 7 messages, start is 4, so
		// indices 4 to 6 are drawn.
		int start = 0;
		if (maxVisibleLines < messages.size()) {
			start = messages.size() - maxVisibleLines;
		}
		
		for (int i=start; i<messages.size(); ++i) {
			ChatLine line = messages.get(i);
			if (line != null) {
				canvas.setColor(line.color);
				// The baseline steps down by 30% of lineHeight before each line; with lineHeight
				// 60, lines fall at 18, 36 and 54 below the top.
				y += lh;
				canvas.drawText(line.text, bounds.left + x, bounds.top + y);
			}
		}
		canvas.setColor(c);
		canvas.setTextSize(w);
	}
}
