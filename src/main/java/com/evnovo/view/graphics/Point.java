/*
 * A point with float coordinates; z is 0 unless given.
 */
package com.evnovo.view.graphics;

public class Point {
	public float x, y, z;

	public Point() {
	}

	public Point(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
