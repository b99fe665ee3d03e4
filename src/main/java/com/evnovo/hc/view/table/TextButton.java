/*
 * Fixed-size button whose bounds move with setPosition. Drawing paints only the label, centered
 * horizontally at 65 percent of the height, and afterwards restores the painter's previous color.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public class TextButton
{

	public Rect bounds;
	public String label = "eee";

	float width;
	float height;

	private boolean selected = false;

	public boolean isSelected()
	{
		return this.selected;
	}

	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	TableView2 table;
	int normalColor = 0xA1FFFF00;
	int pressedColor = 0xA1AAAA00;
	public int currentColor = normalColor;
	int textColor = 0xF1F1F1F1;
	int fillColor = 0xA1121212;

	public TextButton(TableView2 table, float width, float height)
	{
		this.table = table;
		this.width = width;
		this.height = height;
		bounds = new Rect(0, 0, this.width, this.height);
	}

	/**
	 * Resetting first means any earlier translation is dropped, so bounds end up shifted by
	 * exactly x and y.
	 */
	public void drawAt(float x, float y, Transform matrix)
	{
		matrix.reset();
		matrix.translate(x, y);
		Transform.mapRect(bounds, matrix);
	};

	public void setPosition(float xx, float yy)
	{
		// Only the origin moves; right and bottom are rebuilt from the width and height fixed in
		// the constructor.
		bounds.left = xx;
		bounds.top = yy;
		bounds.right = bounds.left + this.width;
		bounds.bottom = bounds.top + this.height;
		float h50 = this.height * 0.5f;

	}

	public boolean hitTest(float x, float y)
	{
		return false;
	}

	public void draw(Canvas canvas)
	{
		float padding = this.width * 0.01f;
		float tpadding = this.width * 0.01f;
		// Kept so the colors set below do not leak into whatever the painter draws next.
		int color = canvas.getColor();
		canvas.setColor(fillColor);
		canvas.setColor(textColor);
		canvas.drawTextAligned(label, bounds.left + this.width * 0.5f, bounds.top
				+ this.height * 0.65f, Canvas.ALIGN_CENTER);

		canvas.setColor(color);

	}

}
