/*
 * A horizontal slider inside a KeypadPanel that maps a touch position to a bet between 0 and
 * maxValue and writes it into the parent's input text. The usable track is the width minus padding
 * at both ends, and valueAt and setValue convert between pixel offset and value on that track.
 * Drawing uses local coordinates from (0, 0), and onTouch subtracts the caller's offsets to reach
 * them.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Rect;

public class BetSlider2
{
    float width;
    float height;
    public Rect bounds;
    KeypadPanel parent;

    Sprite drawable;

    int trackColor = -39424;
    int thumbColor = -978414;

    /**
     * 30% of the height, applied on every side of the track.
     */
    float padding;
    public float value;
    public float maxValue = 1500;
    float offset;
    boolean dragging;

    public BetSlider2 (KeypadPanel parent, float width, float height)
    {
        this.parent = parent;
        this.width = width;

        this.height = height;

        this.bounds = new Rect (0, 0, width, height);

        this.padding = height * 0.3f;

        this.value = 2;

        this.setValue (this.value);
    }

    public void setBounds (float x, float y)
    {
        this.bounds.left = x;
        this.bounds.top = y;

        this.bounds.right = this.bounds.left + width;
        this.bounds.bottom = this.bounds.top + height;
    }

    private void reset ()
    {
    }

    public void draw (Canvas canvas)
    {
        float level = offset;

        int n = canvas.save ();

        canvas.setColor (this.trackColor);

        Rect bounds = new Rect (0, 0, width, height);

        canvas.clipRect (bounds);

        canvas.drawSprite (this.drawable, 0, 0);

        Rect progress = new Rect (padding,
                padding,
                level + this.padding,
                this.height - this.padding);

        canvas.setColor (this.thumbColor);

        canvas.fillRect (progress);

        canvas.restoreToCount (n);
    }

    /**
     * Clamps the touch x, less padding, to the track, then scales it to the value range rounded to
     * two decimals. For example, width 200 and height 40 give padding 12 and a 176-pixel track,
     * and a touch at x 100 yields 88 × 1500 / 176 = 750.
     */
    public float valueAt (float px, float py)
    {
        float x = px - this.padding;
        float y = py - this.padding;

        float drawing_width = this.width - this.padding * 2;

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
     * The inverse of valueAt, without clamping, so a value above maxValue puts the offset past the
     * track's end.
     */
    public void setValue (float value)
    {
        float drawing_width = this.width - this.padding * 2;

        this.offset = value * drawing_width / this.maxValue;
        this.value = value;
    }

    /**
     * Only the low 8 bits of the action select the case, and every event reports as handled.
     */
    public boolean onTouch (TouchEvent event, float offsetX, float offsetY)
    {
        switch (event.getAction () & 0xff)
        {
        case 2: {
            this.dragging = true;

            float x = event.getX () + -offsetX;
            float y = event.getY () + -offsetY;

            // Cut to a whole number, so the text reads, for example, "750.0". The offset was
            // already moved by valueAt.
            float test_value = (int) this.valueAt (x, y);

            if (test_value > maxValue)
            {
                test_value = maxValue;
            }

            this.parent.input.text = String.valueOf (test_value);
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
