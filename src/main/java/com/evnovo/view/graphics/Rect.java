/*
 * A float rectangle given by its four edges.
 */
package com.evnovo.view.graphics;

public class Rect {
	public float left, top, right, bottom;

	public Rect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public Rect(Rect r) {
		this(r.left, r.top, r.right, r.bottom);
	}

	public float width() {
		return right - left;
	}

	public float height() {
		return bottom - top;
	}

	public boolean contains(float x, float y) {
		// The test is half-open: a point on the right or bottom edge is outside, so two rects
		// sharing an edge never both contain it.
		return x >= left && x < right && y >= top && y < bottom;
	}
}
