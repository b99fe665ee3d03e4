/*
 * Checks PointLayout for tables of 2, 5, 7 and 9 seats on a 792 by 462 area.
 */
package com.evnovo.hc.view.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evnovo.view.graphics.Point;
import org.junit.Test;

public class SeatLayoutTest {
	static final float W = 792, H = 462;

	@Test
	public void selectRotatesTheSlotsSoTheChosenSeatSitsAtTheBottom() {
		for (int n : new int[] {2, 5, 7, 9}) {
			PointLayout layout = PointLayout.create(n, W, H);
			assertEquals(n, layout.count());
			for (int k = -1; k < n; k++) {
				layout.select(k);
				// select(k) makes slot i show seat (k + i) mod n, and -1 acts like 0; for example,
				// five seats with select 3 give 3, 4, 0, 1, 2.
				int first = Math.max(k, 0);
				for (int i = 0; i < n; i++) {
					assertEquals(n + " seats, select " + k, (first + i) % n, layout.valueAt(i));
					assertEquals(i, layout.indexOf(layout.valueAt(i)));
				}
			}
		}
	}

	@Test
	public void pointsStartAtTheBottomCentreAreDistinctAndScaleTowardTheCentre() {
		for (int n : new int[] {2, 5, 7, 9}) {
			PointLayout layout = PointLayout.create(n, W, H);
			layout.scalePoints();
			Point[] scaled = layout.getPoints();
			assertEquals(n, scaled.length);
			// Slot 0 sits at half the width and 78% of the height, that is 396 by 360.36.
			assertEquals(W * 0.5f, layout.pointAt(0).x, 0.01f);
			assertEquals(H * 0.78f, layout.pointAt(0).y, 0.01f);
			for (int i = 0; i < n; i++) {
				Point p = layout.pointAt(i);
				// scalePoints pulls each point 40% of the way toward the centre and leaves pointAt
				// returning the unscaled positions.
				assertEquals(W / 2 + (p.x - W / 2) * 0.6f, scaled[i].x, 0.01f);
				assertEquals(H / 2 + (p.y - H / 2) * 0.6f, scaled[i].y, 0.01f);
				for (int j = 0; j < i; j++) {
					Point q = layout.pointAt(j);
					assertFalse(n + " seats: " + i + " on " + j, p.x == q.x && p.y == q.y);
				}
			}
		}
	}
}
