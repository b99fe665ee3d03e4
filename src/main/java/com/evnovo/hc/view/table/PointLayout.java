/*
 * Abstract seat layout: maps slot positions to screen points and seat values. create picks the
 * implementation by table size.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Point;

public abstract class PointLayout {
	
	public abstract Point pointAt(int i);
	public abstract int count();
	
	public abstract Point[] getPoints();
	public abstract int valueAt(int i);
	public abstract int indexOf(int slotValue);
	public abstract void scalePoints();
	public abstract void select(int playerIndex);
	
	public static PointLayout create(int size,float width,float height){
		PointLayout layout = null;
		
		// The size-2 test stands apart from the 5/7/9 chain. Any other size returns null.
		if(size==2){
			layout = new TwoSeatLayout(width,height);
		}
		if(size==5){
			layout = new FiveSeatLayout(width,height);
		}else if(size==7){
			layout = new SevenPointLayout(width,height);
		}else if(size==9){
			layout = new NinePointLayout(width,height);
		}
		
		return layout;
	}
	
}
