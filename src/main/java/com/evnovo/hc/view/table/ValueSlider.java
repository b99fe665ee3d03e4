/*
 * Same track mapping as the bet slider, but it keeps its own position, draws at that position, and
 * reports values to a ValueListener. Values run from 0 at the left end of the track to maxValue at
 * the right end, rounded to two decimals. onTouch converts event coordinates into slider-local
 * ones by removing both the caller's offset and the slider's own position.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Rect;

public class ValueSlider
{
    /**
     * Receives a whole-number value on each case-2 touch event, capped at maxValue.
     */
    public interface ValueListener
    {
        void onValueChanged(float v);
    }

    float positionX;
    float positionY;

    float width;
    float height;
    public Rect bounds;
    ValueListener listener;

    Sprite drawable;

    int trackColor = -39424;
    int thumbColor = -978414;

    float padding;
    public float value;
    public float maxValue = 1000;
    public float minValue = 0;
    float offset;
    boolean dragging;

    public ValueSlider (ValueListener listener, float width, float height)
    {
        this.listener = listener;

        this.width = width;

        this.height = height;

        this.bounds = new Rect (0, 0, width, height);

        this.padding = height * 0.3f;
    }

    /**
     * Moves the bounds without changing their size.
     */
    public void setPosition (float x, float y)
    {
        this.positionX = x;
        this.positionY = y;

        this.bounds.left = x;
        this.bounds.top = y;

        this.bounds.right = this.bounds.left + width;
        this.bounds.bottom = this.bounds.top + height;
    }

    private void reset ()
    {
    }

    /**
     * The filled part starts inset by padding from the slider's position and extends offset pixels
     * to the right.
     */
    public void draw (Canvas canvas)
    {
        float level = offset;

        int n = canvas.save ();

        canvas.setColor (this.trackColor);

        Rect bounds = new Rect (this.positionX, this.positionY, positionX + width, positionY + height);

        canvas.clipRect (bounds);

        canvas.drawSprite (this.drawable, this.positionX, this.positionY);

        Rect progress = new Rect (bounds);

        progress.top += this.padding;
        progress.left += this.padding;
        progress.right = this.positionX + level + this.padding;
        progress.bottom -= this.padding;

        canvas.setColor (this.thumbColor);

        canvas.fillRect (progress);

        canvas.restoreToCount (n);
    }

    /**
     * With width 200 and height 40, padding is 12 and the track is 176 pixels. A local x of 100
     * gives 88 × 1000 / 176 ≈ 500, and a local x of 200 clamps to 176, giving 1000.
     */
    public float valueAt (float px, float py)
    {
        float x = px - this.padding;
        float y = py - this.padding;

        float drawing_width = this.width - this.padding * 2f;

        float new_level = x;

        if (new_level > 0 && new_level < drawing_width)
        {
            this.offset = new_level;
        }
        else if (new_level <= 0)
        {
            this.offset = 0;
        }
        else if (new_level >= drawing_width)
        {
            this.offset = drawing_width;
        }

        this.value = this.offset * (this.maxValue / drawing_width);

        this.value = Math.round (100 * this.value) / 100f;

        return this.value;
    }

    /**
     * Sets the offset directly from the value without clamping; a value above maxValue pushes the
     * fill past the track.
     */
    public void setValue (float value)
    {
        float drawing_width = this.width - this.padding * 2f;

        this.offset = value * drawing_width / this.maxValue;
        this.value = value;
    }

    public boolean onTouch (TouchEvent event, float offsetX, float offsetY)
    {
        switch (event.getAction () & 0xff)
        {
        case 2: {
            this.dragging = true;

            float x = event.getX ();
            float y = event.getY ();

            // Subtracts both offsets so valueAt measures from the slider's left edge. For example,
            // an event x of 350 with offsetX 50 and positionX 100 becomes 200.
            float test_value = (int) this.valueAt (x + (-offsetX-this.positionX),
                    y + (-offsetY-this.positionY));

            if (test_value > maxValue)
            {
                test_value = maxValue;
            }

            listener.onValueChanged (test_value);
            break;
        }

        case 1: {
            if (this.dragging)
            {
                this.dragging = false;
            }

            break;
        }

        case 6: {
            this.dragging = false;
            break;
        }

        case 3: {
            this.dragging = false;
            break;
        }
        }

        return true;
    }

}
