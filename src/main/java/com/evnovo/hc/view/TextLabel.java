/*
 * A fixed-size, rounded, coloured text label that can be placed, hit-tested and drawn on a Canvas.
 * The active flag picks the fill colour and also gates hit tests, while visible only gates
 * drawing. draw saves and restores the canvas colour and text size, leaving the caller's canvas
 * state unchanged.
 */
package com.evnovo.hc.view;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Transform;

public class TextLabel {

	public Rect bounds;
	
	public String text;
	public int textColor = 0xff000000;

	public int align = Canvas.ALIGN_LEFT;

	float width;
	float height;
	private boolean active = true;
	private boolean visible = true;
	int activeColor = 0xb1ffff00;
	int inactiveColor = 0xa1aaaa00;
	
	/**
	 * Field initialisers run in order, so activeColor is already set here; after construction only
	 * setActive swaps between the two colours.
	 */
	public int color = activeColor;
	public float cornerRadius;
	
	public TextLabel(String text, float width, float height) { 
		this.text = text;
		this.width = width;
		this.height = height;
		// Half the height; draw also uses this value as the text size.
		this.cornerRadius = height * 0.5f;
		bounds = new Rect(0, 0, width, height);
	}
	
	public void setVisible(boolean v) {
		visible = v;
	}
	
	public boolean isActive() {
		return active;
	}
	
	public void setActive(boolean active) {
		this.active = active;
		if (active) {
			color = activeColor;
		} else {
			color = inactiveColor;
		}
	}

	/**
	 * Resets the given transform to a pure translation by (x, y) before mapping bounds with it, so
	 * no earlier state of that transform affects the result.
	 */
	public void transform(float x, float y, Transform canvas) {
		canvas.reset();
		canvas.translate(x, y);
		
		Transform.mapRect(bounds, canvas);
	}
	
	/**
	 * Places the rect absolutely, keeping the width and height given at construction.
	 */
	public void setPosition(float x, float y) {
		bounds.left = x;
		bounds.top = y;
		bounds.right = bounds.left + width;
		bounds.bottom = bounds.top + height;
	}
	
	public boolean contains(float x, float y) {
		if (!active) {
			return false;
		}
		
		if (bounds.contains(x, y)) {
			return true;
		} else {
			return false;
		}
	}
	
	public void draw(Canvas canvas) {
		if (!visible) {
			return;
		}
		
		// Arcs are 20% of the height, and the baseline sits at 70% of it, 10% of the width in. For
		// example, height 40 gives arcs of 8, text size 20 and a baseline 28 below the top.
		float pl = height * 0.20f;
		float pt = height * 0.20f;
		
		int c = canvas.getColor();
		float w = canvas.getTextSize();
		
		canvas.setColor(color);
		
		canvas.fillRoundRect(bounds, pl, pt);
		canvas.setTextSize(cornerRadius);
		
		canvas.setColor(textColor);
		// Concatenating with "" turns a null text into the string "null" instead of passing null
		// to drawText.
		canvas.drawText("" + text, bounds.left + width * 0.1f, bounds.top + height * 0.7f);
		
		canvas.setColor(c);
		canvas.setTextSize(w);
	}
	
	

	

}
