/*
 * Static helpers that draw this package's float Rect and Line shapes with AWT Graphics2D by
 * casting their coordinates to int. They also provide centred text and an in-place affine
 * transform of a rect's two corners.
 */
package com.evnovo.hc.view;

import com.evnovo.view.graphics.Line;
import com.evnovo.view.graphics.Rect;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class Draw {
	public static int ALIGN_CENTER = 0;
	public static int ALIGN_LEFT = 1;
	public static int ALIGN_RIGHT = 2;
	
	public static void drawRect(Graphics2D g, Rect r) {
		// The int casts truncate toward zero, so a rect with left 10.9 and width 5.9 is drawn at
		// 10 with width 5.
		g.drawRect((int)r.left, (int)r.top, (int)r.width(), (int)r.height());
	}
	public static void drawRoundRect(Graphics2D g, Rect r, float arcw, float arch) {
		g.drawRoundRect((int)r.left, (int)r.top, (int)r.width(), (int)r.height(), (int)arcw, (int)arch);
	}
	public static void fillRect(Graphics2D g, Rect r) {
		g.fillRect((int)r.left, (int)r.top, (int)r.width(), (int)r.height());
	}
	public static void fillRoundRect(Graphics2D g, Rect r, float arcw, float arch) {
		g.fillRoundRect((int)r.left, (int)r.top, (int)r.width(), (int)r.height(), (int)arcw, (int)arch);
	}
	public static void drawLine(Graphics2D g, Line l) {
		g.drawLine((int)l.start.x, (int)l.start.y, (int)l.end.x, (int)l.end.y);
	}
	public static void drawText(Graphics2D g, String text, float x, float y, int align) {
		if (align == ALIGN_CENTER) {
			// Centres by subtracting half the string width in the current font. The integer
			// division drops the half pixel, so a width of 41 shifts by 20.
			g.drawString(text, x - g.getFontMetrics().stringWidth(text) / 2 , y);
		}
	}
	public static void transform(Rect bounds, AffineTransform af) {
		float[] tmp = new float[4];
		tmp[0] = bounds.left;
		tmp[1] = bounds.top;
		tmp[2] = bounds.right;
		tmp[3] = bounds.bottom;
		// Maps two points in one call, (left, top) and (right, bottom), writing back over the same
		// array. Only these corners are mapped, so under a mirroring scale left can end up greater
		// than right.
		af.transform(tmp, 0, tmp, 0, 2);
		bounds.left = tmp[0];
		bounds.top = tmp[1];
		bounds.right = tmp[2];
		bounds.bottom = tmp[3];
	}
	
	
}
