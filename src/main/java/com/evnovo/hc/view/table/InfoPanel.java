/*
 * Fixed-size panel showing an icon with a value line and a label line drawn over it. setPosition
 * moves the outer bounds and rebuilds the title and value areas. draw paints everything relative
 * to bounds and restores the painter's color when done.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Transform;

public class InfoPanel
{

	public Rect bounds;
	public Rect titleBounds;
	public Rect valueBounds;

	public Sprite icon;
	public int cardCount;

	public String labelText = "eee";
	public String valueText = "100";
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
	int fillColor = 0xF1F1F1F1;
	int textColor = 0xF1121212;

	public InfoPanel(TableView2 table, float width, float height)
	{
		this.table = table;
		this.width = width;
		this.height = height;
		// All three areas start at the origin, and draw reads bounds, so the panel paints at the
		// origin until setPosition is called.
		bounds = new Rect(0, 0, this.width, this.height);
		titleBounds = new Rect(0, 0, this.width, this.height);
		valueBounds = new Rect(0, 0, this.width, this.height);
	}

	public void drawAt(float x, float y, Transform matrix)
	{
		matrix.reset();
		matrix.translate(x, y);
		Transform.mapRect(bounds, matrix);
	};

	public void setPosition(float xx, float yy)
	{
		bounds.left = xx;
		bounds.top = yy;
		bounds.right = bounds.left + this.width;
		bounds.bottom = bounds.top + this.height;
		float h50 = this.height * 0.5f;
		// The title area is the top half of the panel, while the value area covers the whole
		// panel.
		titleBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom - h50);
		valueBounds = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);

	}

	public boolean hitTest(float x, float y)
	{
		return false;
	}

	public void draw(Canvas canvas)
	{
		float padding = this.width * 0.01f;
		float tpadding = this.width * 0.01f;
		
		// Saved here and restored at the end so the panel's colors do not carry over to later
		// drawing.
		int color = canvas.getColor();
		canvas.setColor(fillColor);
		canvas.drawSprite(icon, bounds.left, bounds.top);
		
		canvas.setColor(fillColor);
		// Value text sits 80 percent down in fillColor and the label 45 percent down in textColor;
		// with height 100 the baselines fall 80 and 45 below the top.
		canvas.drawText("" + valueText, bounds.left+this.width * 0.07f, bounds.top + this.height * 0.80f);
		canvas.setColor(textColor);
		canvas.drawText("" + labelText, bounds.left+this.width * 0.11f, bounds.top + this.height * 0.45f);
		
		canvas.setColor(color);

	}

}
