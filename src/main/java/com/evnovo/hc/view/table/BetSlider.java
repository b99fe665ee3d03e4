/*
 * A horizontal bet slider drawn as a dark box with a filled track whose length shows the current
 * value. updateValueAt turns a touch x into a clamped thumb offset and a value, and setValue does
 * the reverse. draw renders from thumbOffset at the position given by setPosition.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;

public class BetSlider {
    public boolean enabled = true;
    public float value;
    public float maxValue = 1000f;
    public float minValue = 0f;
    float thumbOffset;
    float width;
    float height;
    public Rect bounds;
    ValueListener listener;
    float positionX;
    float positionY;
    int trackColor = 0xff12b100;
    int thumbColor = 0xa1121212;
    private float padding;
    public interface ValueListener {
        void onValueChanged(float value);
    }
    public BetSlider(ValueListener listener, float width, float height) {
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.bounds = new Rect(0, 0, width, height);
        this.padding = height * 0.2f;
        this.value = 2f;
        setValue(value);
    }
    public void setPosition(float x, float y) {
        this.positionX = x;
        this.positionY = y;
        bounds.left = x;
        bounds.top = y;
        bounds.right = bounds.left + width;
        bounds.bottom = bounds.top + height;
    }
    public void draw(Canvas canvas) {
        float level = thumbOffset;
        int nColor = canvas.getColor();
        canvas.setColor(thumbColor);
        // Box and track both start at positionX/positionY, which setPosition keeps equal to
        // bounds.left/top; the previous colour is restored at the end.
        Rect box = new Rect(positionX, positionY, positionX + width, positionY + height);
        canvas.fillRect(box);
        box = new Rect(box);
        box.top += padding;
        box.left += padding;
        box.right = positionX + level + padding;
        box.bottom -= padding;
        canvas.setColor(trackColor);
        canvas.fillRect(box);
        canvas.setColor(nColor);
    }
    /**
     * x must already be relative to the slider's left edge, since only padding is removed.
     * Example: width 220 and height 50 give padding 10 and track 200; with maxValue 1000, x = 110
     * gives offset 100 and value 500, rounded to two decimals.
     */
    public float updateValueAt(float x, float y) {
        x -= padding;
        y -= padding;
        float w = width - padding * 2;
        if (x > 0 && x < w) {
            thumbOffset = x;
        } else if (x <= 0) {
            thumbOffset = 0f;
        } else if (x >= w) {
            thumbOffset = w;
        }
        float mid = maxValue / (w);
        value = thumbOffset * mid;
        value = (float)Math.round(value * 100)/(float)100;
        return value;
    }
    public void setValue(float value) {
        float w = width - padding * 2;
        thumbOffset = value * w / maxValue;
        this.value = value;
    }
}
