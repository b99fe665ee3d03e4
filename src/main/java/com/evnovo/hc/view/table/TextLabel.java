/*
 * A rounded, coloured label with text that can be moved, shown, hidden and disabled. It starts
 * invisible, so setVisible(true) is needed before draw(Canvas) paints anything.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public class TextLabel {
    public String text;
    public Rect bounds;
    public int textColor = 0xff000000;
    public int backgroundColor = Canvas.DEFAULT_COLOR;
    float width;
    float height;
    private boolean enabled = true;
    private boolean visible = false;
    int normalColor = 0xb1ffff00;
    int disabledColor = 0xa1aaaa00;
    /**
     * Field initialisers run in order, so color picks up normalColor, which is declared above it.
     */
    public int color = normalColor;
    public TextLabel(String text, float width, float height) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.bounds = new Rect(0, 0, width, height);

    }
    public void setVisible(boolean value) {
        visible = value;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            color = normalColor;
        } else {
            color = disabledColor;
        }
    }
    /**
     * Resets the transform to a pure translation by (left, top) and passes the bounds through
     * Transform.mapRect.
     */
    public void draw(float left, float top, Transform matrix) {
        matrix.reset();
        matrix.setTranslate(left, top);
        Transform.mapRect(bounds, matrix);
    }
    public void setPosition(float x, float y) {
        bounds.left = x;
        bounds.top = y;
        bounds.right = bounds.left + this.width;
        bounds.bottom = bounds.top + this.height;
    }
    /**
     * A disabled label never reports a hit, whatever its bounds.
     */
    public boolean contains(float x, float y) {
        if (enabled && bounds.contains(x, y)) return true;
        return false;
    }
    public void draw(Canvas canvas) {
        if (!visible) return;
        float e = this.height * 0.2f;
            float r = this.height * 0.2f;
            int savedColor = canvas.getColor();
            canvas.setColor(color);
            canvas.fillRoundRect(bounds, e, r);
            canvas.setColor(textColor);
            // Text starts 10% of the width in, with its baseline at 80% of the height. Joining
            // with an empty string prints a null text as the word null. The caller's colour is
            // restored afterwards.
            canvas.drawText(text + "", bounds.left + width * 0.1f, bounds.top + this.height * 0.8f);
            canvas.setColor(savedColor);
    }
}
