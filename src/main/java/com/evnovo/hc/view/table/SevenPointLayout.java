/*
 * Places seven seats around a width x height table. buildBase fixes base points as fractions of
 * the size, and pointAt hands out copies of them. scalePoints pulls each copy 40% toward the
 * centre into scaledPoints, which getPoints returns; it is null until scalePoints runs. A
 * SevenSlotRing maps seat positions to player values: select rotates it, and indexOf finds where a
 * value sits.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Point;
import java.util.Arrays;

public class SevenPointLayout extends PointLayout {
	
	Point[] scaledPoints;
	private Point[] basePoints;
	
	SevenSlotRing ring;

	float width;
	float height;
	
	public SevenPointLayout(float width, float height) {
		
		this.width = width;
		this.height = height;
		
		ring = new SevenSlotRing(0);
		System.out.println("dp: "+Arrays.toString(ring.slots));
		// The ring is selected for player 0 before the points are built.
		ring.select(0);
		System.out.println("dp: "+Arrays.toString(ring.slots));
		
		buildBase();
	}
	
	@Override
	public void select(int playerIndex) {
		ring.select(playerIndex);
	}
	
	@Override
	public int indexOf(int slotValue){
		int result = -1;
		
		for(int i=0;i<ring.slots.length;i++){
			int v = ring.slots[i];
			if(v==slotValue){
				result = i;break;
			}
		}
		
		
		return result;
	}
	
	@Override
	public int valueAt(int i) {
		
		return ring.slots[i];
	}

	@Override
	public int count() {
		
		return ring.slots.length;
	}
	
	@Override
	public Point[] getPoints(){
		return scaledPoints;
	}

	@Override
	public void scalePoints() {
		// Always builds seven points. Each k copies only x and y from the shifted point.
		Point[] result = new Point[7];
		
		float tx = width * 0.5f;
		float ty = height * 0.5f;
		float factor = 0.6f;
		
		for(int i=0;i<result.length;i++){
			Point k = new Point();
			
			// pointAt returns a copy, so the shifts below leave basePoints unchanged.
			Point p = pointAt(i);
			p.x -= tx;
			p.y -= ty;
			
			// Example: width 1000, height 500, seat 0 at (500,390). The offset (0,140) shrinks to
			// (0,84), giving (500,334).
			p.x *= factor;
			p.y *= factor;
			
			p.x += tx;
			p.y += ty;
			
			k.x = p.x; k.y = p.y;
			
			result[i] = k;
		}
		scaledPoints = result;
	}
	
	@Override
	public Point pointAt(int i) {
		Point p0 = basePoints[i];
		return new Point(p0.x,p0.y,p0.z);
	}
	
	private void buildOutline(){
		
		Point s0 = new Point();
		Point s1 = new Point();
		Point s2 = new Point();
		Point s3 = new Point();
		Point s4 = new Point();
		Point s5 = new Point();
		Point s6 = new Point();
		
		s0.x = width * 0.5f; s0.y = width * 0.4f;
		s1.x = width * 0.25f; s1.y = width * 0.35f;
		s2.x = width * 0.25f; s2.y = width * 0.15f;
		s3.x = width * 0.65f; s3.y = width * 0.15f;
		s4.x = width * 0.65f; s4.y = width * 0.35f;
		
		s5.x = width * 0.65f; s5.y = width * 0.15f;
		s6.x = width * 0.65f; s6.y = width * 0.35f;
		
		scaledPoints = new Point[]{s0,s1,s2,s3,s4,s5,s6};
	}
	
	private void buildBase(){
		
		Point s0 = new Point();
		Point s1 = new Point();
		Point s2 = new Point();
		Point s3 = new Point();
		Point s4 = new Point();
		
		Point s5 = new Point();
		Point s6 = new Point();
		
		//base
		s0.x = width * 0.5f; s0.y = height * 0.78f;
		s1.x = width * 0.18f; s1.y = height * 0.67f;
		
		s2.x = width * 0.13f; s2.y = height * 0.35f;
		
		s3.x = width * 0.35f; s3.y = height * 0.1f;
		s4.x = width * 0.65f; s4.y = height * 0.1f;
		
		s5.x = width * 0.87f; s5.y = height * 0.35f;
		s6.x = width * 0.82f; s6.y = height * 0.67f;
		
		basePoints = new Point[]{s0,s1,s2,s3,s4,s5,s6};
		
	}
}
