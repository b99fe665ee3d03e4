/*
 * Horizontal slider drawn as a dark box with a bar whose length follows thumbPos. A touch sets
 * thumbPos and maps it linearly onto 0 to maxValue, and setValue maps a value back to thumbPos.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Sprite;

public class Slider
{

	public Rect bounds;
	public Sprite icon;
	public boolean revealed;

	float positionX;
	float positionY;

	float width;
	float height;

	int trackColor = 0xFF12B100;
	int thumbColor = 0xA1121212;
	/**
	 * Bar length measured from the inner left edge, kept within 0 to width minus twice the margin
	 * by updateValueAt.
	 */
	float thumbPos;
	float margin;
	ValueListener listener;

	public float value;
	public float maxValue = 1000;
	public float minValue = 0;

	public boolean visible = true;

	public interface ValueListener
	{
		void onValueChanged(float currentValue);
	}

	public Slider(ValueListener listener, float width, float height)
	{
		this.listener = listener;
		this.width = width;
		this.height = height;
		bounds = new Rect(0, 0, this.width, this.height);
		margin = this.height * 0.3f;
		value = 2;
		setValue(value);
	}

	public void setPosition(float xx, float yy)
	{
		positionX = xx;
		positionY = yy;

		bounds.left = positionX;
		bounds.top = positionY;
		bounds.right = bounds.left + this.width;
		bounds.bottom = bounds.top + this.height;

	}

	public void draw(Canvas canvas)
	{
		float x = thumbPos;

		int color = canvas.getColor();

		canvas.setColor(thumbColor);
		Rect bounds = new Rect(positionX, positionY, positionX + width, positionY + height);
		canvas.fillRect(bounds);
		canvas.drawSprite(icon, bounds.left, bounds.top);

		Rect thumb = new Rect(bounds);
		thumb.top += margin;
		thumb.left += margin;

		// The bar's right edge tracks thumbPos, so at thumbPos 0 the bar has zero width.
		thumb.right = positionX + x + margin;
		thumb.bottom -= margin;

		canvas.setColor(trackColor);
		canvas.fillRect(thumb);
		canvas.setColor(color);
	}

	public float updateValueAt(float touchX, float touchY)
	{
		// The touch is made relative to the inner track; with width 200 and height 50 the margin
		// is 15 and w is 170, so touchX 100 gives x 85.
		touchX -= margin;
		touchY -= margin;
		float w = width - margin * 2;
		float x = touchX;
		if (x > 0 && x < w)
		{
			thumbPos = x;
		} else if (x <= 0)
		{
			thumbPos = 0;
		} else if (x >= w)
		{
			thumbPos = w;
		}
		// Continuing that example, 85 * 1000 / 170 gives 500; the next line rounds the value to
		// two decimals.
		float delta = (maxValue / w);
		value = thumbPos * delta;
		value = (float) (Math.round(value * 100)) / 100F;

		return value;
	}

	public void setValue(float value)
	{
		thumbPos = value * (width - 2F * margin) / maxValue;
		this.value = value;
	}
}
