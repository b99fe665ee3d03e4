/*
 * A line segment between two points.
 */
package com.evnovo.view.graphics;

public class Line {
	public Point start = new Point(), end = new Point();
}
