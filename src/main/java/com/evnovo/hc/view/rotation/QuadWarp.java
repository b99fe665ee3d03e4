/*
 * Builds a row-major 3x3 perspective matrix that maps the rectangle (0,0)-(w,h) onto the
 * quadrilateral p0..p3. Corner (w,0) goes to p1, (w,h) to p2 and (0,h) to p3.
 */
package com.evnovo.hc.view.rotation;

public class QuadWarp {
	public static float[] solveMatrix(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3, float w, float h) {
		float dx1 = x1 - x2;
		float dx2 = x3 - x2;
		float dx3 = x0 - x1 + x2 - x3;
		float dy1 = y1 - y2;
		float dy2 = y3 - y2;
		float dy3 = y0 - y1 + y2 - y3;
		
		// When dx3 and dy3 are both zero the quad is a parallelogram, so g and h1 are zero and the
		// matrix is affine.
		float g = (dx3 * dy2 - dy3 * dx2) / (dx1 * dy2 - dy1 * dx2);
		float h1 = (dx1 * dy3 - dy1 * dx3) / (dx1 * dy2 - dy1 * dx2);
		float a = (x1 - x0 + g * x1) / w;
		float b = (x3 - x0 + h1 * x3) / h;
		float c = x0;
		float d = (y1 - y0 + g * y1) / w;
		float e = (y3 - y0 + h1 * y3) / h;
		float f = y0;
		float g1 = g / w;
		float h2 = h1 / h;
		float matrix[] = new float[]{a, b, c, d, e, f, g1, h2, 1};
		
		return matrix;
	}
}
