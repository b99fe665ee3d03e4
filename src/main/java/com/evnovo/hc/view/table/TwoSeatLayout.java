/*
 * Computes screen positions for two seats in a width-by-height area and tracks which seat value
 * sits at each position through a TwoSeatCycle. The constructor stores the size, fills the cycle
 * starting at seat 0 and builds the fixed base points. select refills the cycle, which changes
 * what indexOf and valueAt report. getPoints returns null until scalePoints has run.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Point;

public class TwoSeatLayout extends PointLayout {

	TwoSeatCycle seatCycle;
	Point[] points;
	private Point[] basePoints;
	float width;
	float height;
	
	public TwoSeatLayout(final float width, final float height) {
		this.width = width;
		this.height = height;
		
		seatCycle = new TwoSeatCycle(0);
		seatCycle.fill(0);

		initBasePoints();
	}

	@Override
	public void select(final int seatIndex) {
		seatCycle.fill(seatIndex);
	}
	
	
	@Override
	public int indexOf(final int seatIndex) {
		// Returns the position that holds the given seat value, or -1 if no position holds it.
		for (int i = 0; i < seatCycle.seats.length; i++)
			if (seatCycle.seats[i] == seatIndex)
				return i;
		
		return -1;
	}

	@Override
	public int valueAt(final int i) {	return seatCycle.seats[i]; }

	@Override
	public int count() {	return seatCycle.seats.length; }
	
	@Override
	public Point[] getPoints() {	return points; }
	
	// Pulls the base points toward the center of the area.
	@Override
	public void scalePoints() {
		
		// The length must match basePoints, or pointAt throws ArrayIndexOutOfBoundsException.
		final Point[] _points = new Point[2];
		final float
			wm = width * 0.5f,
			hm = height * 0.5f,
			scale = 0.6f;
	
		for (int i = 0; i < _points.length; i++) {
			final Point p = new Point();
			// pointAt returns a copy, so the edits below leave basePoints unchanged.
			final Point np = pointAt(i);
			// Shrinks the point toward the center by 0.6: with height 200, base point 0 has y 156,
			// which becomes (156 - 100) * 0.6 + 100 = 133.6, while x stays at the center, 50 for
			// width 100.
			np.x -= wm;
			np.y -= hm;
			np.x *= scale;
			np.y *= scale;
			np.x += wm;
			np.y += hm;
			
			// Only x and y are copied; z keeps the default set by Point's constructor.
			p.x = np.x;
			p.y = np.y;
	
			_points[i] = p;
		}
		
		points = _points;
	}

	@Override
	public Point pointAt(final int index) {
		final Point sp = basePoints[index];
		
		return new Point(sp.x, sp.y, sp.z);
	}

	private void initBasePoints() {
		
		final Point
			magicPoint0 = new Point(),
			magicPoint1 = new Point();
		
		magicPoint0.x = width * 0.5f;
		magicPoint0.y = height * 0.78f;
		
		magicPoint1.x = width * 0.5f;
		magicPoint1.y = height * 0.15f;
		
		basePoints = new Point[] {
				magicPoint0,
				magicPoint1 };
	}
}
