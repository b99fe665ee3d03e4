/*
 * Draws the table's shapes, text and sprites on a Java2D Graphics2D.
 */
package com.evnovo.view.graphics;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayDeque;

public class Canvas {
	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_LEFT = 1;
	public static final int DEFAULT_COLOR = 0xffffffff;

	private Graphics2D g;
	/**
	 * This stack holds the Graphics states pushed by save, while g always holds the current,
	 * innermost copy.
	 */
	private final ArrayDeque<Graphics2D> saved = new ArrayDeque<>();

	public Canvas(Graphics2D g, Font font) {
		this.g = g;
		// A null font keeps whatever font g already has.
		if (font != null) g.setFont(font);
	}

	public int getColor() {
		return g.getColor().getRGB();
	}

	public void setColor(int argb) {
		g.setColor(new Color(argb, true));
	}

	public void setStrokeWidth(float w) {
		g.setStroke(new BasicStroke(w));
	}

	public float getTextSize() {
		return g.getFont().getSize2D();
	}

	public void setTextSize(float size) {
		g.setFont(g.getFont().deriveFont(size));
	}

	public float getTextHeight() {
		return g.getFontMetrics().getHeight();
	}

	public void translate(float x, float y) {
		g.translate(x, y);
	}

	public int save() {
		// save pushes the current Graphics and draws on a copy from then on. It returns the new
		// depth, for example 1 for the first save.
		saved.push(g);
		g = (Graphics2D) g.create();
		return saved.size();
	}

	public void restoreToCount(int count) {
		// restoreToCount pops and disposes every level down to and including the one whose save
		// returned count, so restoreToCount(1) undoes all saves. A count above the depth pops
		// nothing.
		while (saved.size() >= count) {
			g.dispose();
			g = saved.pop();
		}
	}

	public void clipRect(Rect r) {
		g.clip(new Rectangle2D.Float(r.left, r.top, r.width(), r.height()));
	}

	public void fillRect(Rect r) {
		g.fill(new Rectangle2D.Float(r.left, r.top, r.width(), r.height()));
	}

	public void fillRoundRect(Rect r, float arcw, float arch) {
		g.fill(new RoundRectangle2D.Float(r.left, r.top, r.width(), r.height(), arcw, arch));
	}

	public void drawText(String text, float x, float y) {
		g.drawString(text, x, y);
	}

	public void drawTextAligned(String text, float x, float y, int align) {
		float w = g.getFontMetrics().stringWidth(text);
		// Centre shifts the text left by half its width, and any value other than the two
		// constants right-aligns it. A 40-pixel string at x 100 starts at 80 centred, at 100
		// left-aligned and at 60 otherwise.
		if (align == ALIGN_CENTER) x -= w / 2;
		else if (align != ALIGN_LEFT) x -= w;
		g.drawString(text, x, y);
	}

	public void drawSprite(Sprite s, float x, float y) {
		// A null sprite draws nothing, and the sprite's top-left corner lands at (x, y).
		if (s != null) g.drawImage(s.image, AffineTransform.getTranslateInstance(x, y), null);
	}

	public void drawSprite(Sprite s, Transform t) {
		if (s != null) g.drawImage(s.image, t, null);
	}
}
