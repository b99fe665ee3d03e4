/*
 * A fixed-size label that draws an icon sprite with centred text over it, and can be placed,
 * hit-tested and shown or hidden. The active flag gates hit tests, while visible only gates
 * drawing. draw saves and restores the canvas colour and text size.
 */
package com.evnovo.hc.view;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Transform;

public class IconLabel {
 
	public Rect bounds;
	
	/**
	 * Empty by default, so draw always has a string to pass.
	 */
	public String text = "";
	public int textColor = 0xff000000;

	public int align = Canvas.ALIGN_LEFT;
	public Sprite icon;
	
	float width;
	float height;
	private boolean active = true;
	private boolean visible = true;
	int activeColor = 0xb1ffff00;
	int inactiveColor = 0xa1aaaa00;
	
	/**
	 * setActive swaps this between the two colours; hit testing uses only the active flag.
	 */
	public int color = activeColor;
	
	public IconLabel(Sprite icon, float width, float height) { 
		this.icon = icon;
		this.width = width;
		this.height = height;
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
		
		// The icon is drawn first at the top-left, so the text drawn afterwards lies over it.
		canvas.drawSprite(icon, bounds.left, bounds.top);
		
		float pl = height * 0.20f;
		float pt = height * 0.20f;
		
		int c = canvas.getColor();
		float w = canvas.getTextSize();
		
		// Text size is 18% of the height, centred at half the width with the baseline at 55% of
		// the height. For example, height 100 at top 0 gives size 18 and baseline 55.
		canvas.setTextSize(height * 0.18f);
		canvas.setColor(textColor);
		canvas.drawTextAligned(text, bounds.left + width * 0.5f, bounds.top + height * 0.55f, Canvas.ALIGN_CENTER);
		
		canvas.setColor(c);
		canvas.setTextSize(w);
	}
}
