/*
 * Computes screen positions for five seats in a width-by-height area and maps positions to seat
 * values through the slots array of a SlotRing. The constructor stores the size, fills the ring
 * from 0 and builds the base points, which never change afterwards. scalePoints pulls copies of
 * them toward the center into points, which stays null until that call. select refills the ring,
 * and indexOf, valueAt and count then read the refilled slots. The constructor also prints the
 * slots to standard output before and after the initial fill.
 */
package com.evnovo.hc.view.table;

import java.util.Arrays;

import com.evnovo.view.graphics.Point;

public class FiveSeatLayout extends PointLayout {
	
	SlotRing seatCycle;
	Point[] points;
	private Point[] basePoints;
	float width;
	float height;
	
	public FiveSeatLayout(final float width, final float height) {
		this.width = width;
		this.height = height;
		
		seatCycle = new SlotRing(0);

		// Prints the slots before and after fillSlots(0), so both states show on standard output.
		System.out.println("dp: " + Arrays	.toString(seatCycle.slots));
		
		seatCycle.fillSlots(0);

		System.out.println("dp: " + Arrays	.toString(seatCycle.slots));
		
		initBasePoints();
	}

	@Override
	public void select(final int seatIndex) {
		seatCycle.fillSlots(seatIndex);
	}
	
	
	@Override
	public int indexOf(final int seatIndex) {
		// Scans the slots for the seat value and returns the first position holding it, or -1 if
		// none does.
		for (int i = 0; i < seatCycle.slots.length; i++)
			if (seatCycle.slots[i] == seatIndex)
				return i;
		
		return -1;
	}

	@Override
	public int valueAt(final int i) {	return seatCycle.slots[i]; }

	@Override
	public int count() {	return seatCycle.slots.length; }
	
	@Override
	public Point[] getPoints() {	return points; }
	
	// Pulls the base points toward the center of the area.
	@Override
	public void scalePoints() {
		
		// The length must equal the five base points; a larger array would make pointAt throw.
		final Point[] _points = new Point[5];
		final float
			wm = width * 0.5f,
			hm = height * 0.5f,
			scale = 0.6f;
	
		for (int i = 0; i < _points.length; i++) {
			final Point p = new Point();
			final Point np = pointAt(i);
			// Moves the point to 0.6 of its distance from the center: with width 200 and height
			// 100, base point 1 at (30, 50) becomes x = (30 - 100) * 0.6 + 100 = 58; y stays 50
			// because it lies on the vertical center.
			np.x -= wm;
			np.y -= hm;
			np.x *= scale;
			np.y *= scale;
			np.x += wm;
			np.y += hm;
			
			// Only x and y are copied; z keeps Point's default.
			p.x = np.x;
			p.y = np.y;
	
			_points[i] = p;
		}
		
		points = _points;
	}

	private void initPoints() {
		
		final Point
			magicPoint0 = new Point(),
			magicPoint1 = new Point(),
			magicPoint2 = new Point(),
			magicPoint3 = new Point(),
			magicPoint4 = new Point();
		
		magicPoint0.x = width * 0.5f;
		magicPoint0.y = width * 0.4f;
		
		magicPoint1.x = width * 0.25f;
		magicPoint1.y = width * 0.35f;
		
		magicPoint2.x = width * 0.25f;
		magicPoint2.y = width * 0.15f;
		
		magicPoint3.x = width * 0.65f;
		magicPoint3.y = width * 0.15f;
		
		magicPoint4.x = width * 0.65f;
		magicPoint4.y = width * 0.35f;
		
		points = new Point[] {
				magicPoint0,
				magicPoint1,
				magicPoint2,
				magicPoint3,
				magicPoint4 };
	}

	@Override
	public Point pointAt(final int index) {
		// Returns a new Point each call, so callers can change it without altering the stored base
		// points.
		final Point sp = basePoints[index];
		
		return new Point(sp.x, sp.y, sp.z);
	}

	/**
	 * Point 0 is at the horizontal center and 78% of the height. Points 1 and 4 are at half
	 * height, 15% in from the left and right edges. Points 2 and 3 are at 15% of the height, 30%
	 * in from each side, so the layout is mirror-symmetric about the vertical center line.
	 */
	private void initBasePoints() {
		
		final Point
			magicPoint0 = new Point(),
			magicPoint1 = new Point(),
			magicPoint2 = new Point(),
			magicPoint3 = new Point(),
			magicPoint4 = new Point();
		
		magicPoint0.x = width * 0.5f;
		magicPoint0.y = height * 0.78f;
		
		magicPoint1.x = width * 0.15f;
		magicPoint1.y = height * 0.5f;
		
		magicPoint2.x = width * 0.3f;
		magicPoint2.y = height * 0.15f;
		
		magicPoint3.x = width * 0.7f;
		magicPoint3.y = height * 0.15f;
		
		magicPoint4.x = width * 0.85f;
		magicPoint4.y = height * 0.5f;
		
		basePoints = new Point[] {
				magicPoint0,
				magicPoint1,
				magicPoint2,
				magicPoint3,
				magicPoint4 };
	}

	private void initAltBasePoints() {
		
		final Point
			magicPoint0 = new Point(),
			magicPoint1 = new Point(),
			magicPoint2 = new Point(),
			magicPoint3 = new Point(),
			magicPoint4 = new Point();
		
		magicPoint0.x = width * 0.5f;
		magicPoint0.y = width * 0.5f;
		
		magicPoint1.x = width * 0.23f;
		magicPoint1.y = width * 0.4f;
		
		magicPoint2.x = width * 0.15f;
		magicPoint2.y = width * 0.2f;
		
		magicPoint3.x = width * 0.85f;
		magicPoint3.y = width * 0.2f;
		
		magicPoint4.x = width * 0.77f;
		magicPoint4.y = width * 0.4f;
		
		basePoints = new Point[] {
				magicPoint0,
				magicPoint1,
				magicPoint2,
				magicPoint3,
				magicPoint4 };
	}

	private Point seatPoint(final int index) {
		final Point p = new Point();
		final float xTrans2 = width * 0.2f * 1.5f;
		
		if (index == 0) {
			p.x = width * 0.5f;
			p.y = width * 0.45f;
		}
		
		if (index == 1) {
			p.x = width * 0.15f;
			p.y = width * 0.4f;
		}

		if (index == 2) {
			p.x = width * 0.15f;
			p.y = width * 0.2f;
		}

		if (index == 3) {
			p.x = width * 0.85f;
			p.y = width * 0.2f;
		}
		
		if (index == 4) {
			p.x = width * 0.85f;
			p.y = width * 0.4f;
		}
		
		return p;
	}

	private Point altSeatPoint(final int index) {
		final Point p = new Point();
		final float xTrans2 = width * 0.2f * 1.5f;
		
		if (index == 0) {
			p.x = width * 0.35f;
			p.y = width * 0.4f;
		}
		
		if (index == 1) {
			p.x = width * 0.02f;
			p.y = width * 0.3f;
		}

		if (index == 2) {
			p.x = width * 0.02f;
			p.y = width * 0.02f;
		}

		if (index == 3) {
			p.x = width * 0.7f;
			p.y = width * 0.02f;
		}
		
		if (index == 4) {
			p.x = width * 0.7f;
			p.y = width * 0.3f;
		}
		
		return p;
	}

	
}
