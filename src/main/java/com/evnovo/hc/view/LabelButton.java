/*
 * A fixed-size button drawn as a rounded bar with a square block at its left end. The label sits
 * to the right of the square, and an optional subtitle sits inside it. selected only changes the
 * bar's colour, and hit testing is a plain bounds check. draw restores the canvas colour but
 * leaves the text size it set.
 */
package com.evnovo.hc.view;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Transform;

public class LabelButton {
 
	public Rect bounds;
	
	public boolean selected = false;
	public String subtitle;
	public String label;
	float width;
	float height;
	
	int backgroundColor = 0xff102e4c;
	int borderColor = 0xf1336699;
	int selectedBorderColor = 0xf1a1a100;
	
	public LabelButton(String label, float width, float height) { 
		this.label = label;
		this.width = width;
		this.height = height;
		bounds = new Rect(0, 0, width, height);
	}

	public void transform(float x, float y, Transform canvas) {
		canvas.reset();
		canvas.translate(x, y);
		
		Transform.mapRect(bounds, canvas);
	}
	
	public void setPosition(float x, float y) {
		bounds.left = x;
		bounds.top = y;
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;
	}
	
	public boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}
	
	public void draw(Canvas canvas) {
		
		float pl = height * 0.20f;
		float pt = height * 0.20f;
	
		int c = canvas.getColor();
		
		canvas.setColor(borderColor);
		// The border colour is set first and replaced when selected, so the outer bar takes the
		// selected colour.
		if (selected) canvas.setColor(selectedBorderColor);
		canvas.fillRoundRect(bounds, pl, pt);
		
		canvas.setColor(backgroundColor);
		// The block is height wide, making it a square; a 200×40 button gets a 40×40 block, and
		// the label starts 40 units in.
		canvas.fillRoundRect(new Rect(bounds.left, bounds.top, bounds.left + height, bounds.bottom), pl, pt);
		
		canvas.setTextSize(height * 0.5f);
		canvas.setColor(0xff000000);
		canvas.setColor(0xffffffff);
		
		// The subtitle starts 30% of the height in, inside the square; both texts share a baseline
		// at 80% of the height.
		if (subtitle != null) canvas.drawText(subtitle, bounds.left + height * 0.3f, bounds.top + height * 0.8f);
		canvas.drawText("" + label, bounds.left + height, bounds.top + height * 0.8f);
		
		canvas.setColor(c);
	}
}
