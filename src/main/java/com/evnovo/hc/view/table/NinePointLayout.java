/*
 * Places nine seats around a width x height table. buildCompact fills basePoints as fractions of
 * the size, and pointAt hands out copies. scalePoints shrinks each copy 40% toward the centre into
 * scaledPoints, which getPoints returns; it is null until scalePoints runs. A NineSlotRing maps
 * seat positions to player values: select rotates it, valueAt reads it, and indexOf searches it.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Point;

public class NinePointLayout extends PointLayout {
	
	Point[] scaledPoints;
	private Point[] basePoints;
	
	NineSlotRing ring;

	float width;
	float height;
	
	public NinePointLayout(float width, float height) {
		
		this.width = width;
		this.height = height;
		
		ring = new NineSlotRing(0);
		// The ring is selected for player 0 before any point is built.
		ring.select(0);
		
		// Only buildCompact runs here, so basePoints comes from it.
		buildCompact();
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
		// Always builds nine points, one per base point. Each k takes only x and y from the
		// shifted copy.
		Point[] result = new Point[9];
		
		float tx = width * 0.5f;
		float ty = height * 0.5f;
		float factor = 0.6f;
		
		for(int i=0;i<result.length;i++){
			Point k = new Point();
			
			// pointAt returns a copy, so shifting p does not disturb basePoints.
			Point p = pointAt(i);
			p.x -= tx;
			p.y -= ty;
			
			// Example: width 800, height 600, seat 2 at (80,270). The offset (-320,-30) scales to
			// (-192,-18), giving (208,282).
			p.x *= factor;
			p.y *= factor;
			
			p.x += tx;
			p.y += ty;
			
			k.x = p.x; k.y = p.y;
			
			result[i] = k;
		}
		scaledPoints = result;
	}
	
	private void buildOutline(){
		
		Point s0 = new Point();
		Point s1 = new Point();
		Point s2 = new Point();
		Point s3 = new Point();
		Point s4 = new Point();
		Point s5 = new Point();
		Point s6 = new Point();
		Point s7 = new Point();
		Point s8 = new Point();

		
		Point p = null;
		p = pointAt(0); s0.x = p.x; s0.y = p.y;
		p = pointAt(1); s1.x = p.x; s1.y = p.y;
		p = pointAt(2); s2.x = p.x; s2.y = p.y;
		p = pointAt(3); s3.x = p.x; s3.y = p.y;
		p = pointAt(4); s4.x = p.x; s4.y = p.y;
		p = pointAt(5); s5.x = p.x; s5.y = p.y;
		p = pointAt(6); s6.x = p.x; s6.y = p.y;
		p = pointAt(7); s7.x = p.x; s7.y = p.y;
		p = pointAt(8); s8.x = p.x; s8.y = p.y;
		scaledPoints = new Point[]{s0,s1,s2,s3,s4,s5,s6,s7,s8};
	}
	
	private void buildBase(){
		
		Point s0 = new Point();
		Point s1 = new Point();
		Point s2 = new Point();
		Point s3 = new Point();
		Point s4 = new Point();
		
		Point s5 = new Point();
		Point s6 = new Point();
		Point s7 = new Point();
		Point s8 = new Point();
		
		//base
		s0.x = width * 0.5f; s0.y = width * 0.4f;
		s1.x = width * 0.25f; s1.y = width * 0.35f;
		s2.x = width * 0.25f; s2.y = width * 0.15f;
		s3.x = width * 0.65f; s3.y = width * 0.15f;
		s4.x = width * 0.65f; s4.y = width * 0.35f;
		
		s5.x = width * 0.65f; s5.y = width * 0.35f;
		s6.x = width * 0.65f; s6.y = width * 0.35f;
		s7.x = width * 0.65f; s7.y = width * 0.35f;
		s8.x = width * 0.65f; s8.y = width * 0.35f;
	
		scaledPoints = new Point[]{s0,s1,s2,s3,s4,s5,s6,s7,s8};
		
	}
	
	private void buildCompact(){
		
		Point s0 = new Point();
		Point s1 = new Point();
		Point s2 = new Point();
		Point s3 = new Point();
		Point s4 = new Point();
		
		
		
		Point s5 = new Point();
		Point s6 = new Point();
		Point s7 = new Point();
		Point s8 = new Point();
		
		// Seats go from bottom centre up the left side, across the top and down the right. Left
		// and right x values mirror about 0.5: 0.23/0.77, 0.1/0.9, 0.15/0.85, 0.37/0.63.
		s0.x = width * 0.5f; s0.y = height * 0.78f;
		s1.x = width * 0.23f; s1.y = height * 0.73f;
		
		s2.x = width * 0.1f; s2.y = height * 0.45f;
		
		s3.x = width * 0.15f; s3.y = height * 0.2f;
		s4.x = width * 0.37f; s4.y = height * 0.1f;
		
		
		s5.x = width * 0.63f; s5.y = height * 0.1f;
		s6.x = width * 0.85f; s6.y = height * 0.2f;
		
		s7.x = width * 0.9f; s7.y = height * 0.45f;
		s8.x = width * 0.77f; s8.y = height * 0.73f;
		
		basePoints = new Point[]{s0,s1,s2,s3,s4,s5,s6,s7,s8};
		
	}
	
	@Override
	public Point pointAt(int i) {
		// Copies x, y and z, so callers may change the result freely.
		Point p0 = basePoints[i];
		return new Point(p0.x,p0.y,p0.z);
	}
	
	private Point buildPoint(int index) {	
		
		Point p0 = new Point();
		
		if(index==0){
			p0.x = width * 0.5f; p0.y = height * 0.85f;
		}
		if(index==1){
			p0.x = width * 0.23f; p0.y = height * 0.8f;
		}
		if(index==2){
			p0.x = width * 0.1f; p0.y = height * 0.5f;
		}
		if(index==3){
			p0.x = width * 0.15f; p0.y = height * 0.2f;
		}
		if(index==4){
			p0.x = width * 0.35f; p0.y = height * 0.1f;
		}
		if(index==5){
			p0.x = width * 0.65f; p0.y = height * 0.1f;
		}
		if(index==6){
			p0.x = width * 0.85f; p0.y = height * 0.2f;
		}
		if(index==7){
			p0.x = width * 0.9f; p0.y = height * 0.5f;
		}
		if(index==8){
			p0.x = width * 0.77f; p0.y = height * 0.8f;
		}
		
		return p0;
	}
}
