/*
 * A panel with a ValueSlider on top and a bottom row of OK, QUIT and info labels, drawn translated
 * to (x, y) and hit-tested in the same local space. Slider changes are echoed into the info label;
 * OK and QUIT only log and consume the touch.
 */
package com.evnovo.hc.view.table;

import com.evnovo.hc.view.TextLabel;
import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;

public class ResultPanel implements ValueSlider.ValueListener {

    public float x;
    public float y;

    float width;
    float height;

    public Rect bounds;
    private boolean visible = false;
    public void setVisible(boolean value) {
        visible = value;
    }
    public boolean isVisible() {
        return visible;
    }

    TableView2 table;

    private ValueSlider slider;

    private TextLabel okLabel;
    private TextLabel quitLabel;
    private TextLabel infoLabel;
    private void noop() {}
    public void updateSlider(float lastAmount, float maxValue) {
        slider.setValue(lastAmount);
        slider.maxValue = maxValue;
    }
    public ResultPanel(TableView2 tableView, float x, float y, float width, float height) {
        this.table = tableView;
        this.width = width;
        this.height = height;

        this.x = x; this.y = y;
        this.bounds = new Rect(0, 0, width, height);
        // Sizes come from height: h = 0.45·height is the row height and r = 1.5·h, and the slider
        // spans three label widths. With height 100, h is 45 and r is 67.5, so the slider is 405
        // by 45 and the labels are 135 wide at x 0, 135 and 270, with top 55.
        float h = height*0.45f;
        float r = h*1.5f;
        float dragX = 0f, dragY = 0f;
        this.slider = new ValueSlider(this, r*6, h);
        slider.setPosition(dragX, dragY);
        dragX = 0f; dragY = bounds.bottom - h;
        okLabel = new TextLabel("OK", r*2, h);
        okLabel.setPosition(dragX, dragY);
        dragX += r*2;
        quitLabel = new TextLabel("QUIT", r*2, h);
        quitLabel.setPosition(dragX, dragY);
        dragX += r*2;
        infoLabel = new TextLabel("", r*2, h);
        infoLabel.setPosition(dragX, dragY);
    }
    public void draw(Canvas canvas) {
        if (!visible) return;
        canvas.translate(x, y);
        canvas.setColor(0xf1103e1c);
        float e = width * 0.02f;
        float r = width * 0.02f;
        canvas.fillRoundRect(bounds, e, r);
        okLabel.draw(canvas);
        quitLabel.draw(canvas);
        infoLabel.draw(canvas);
        slider.draw(canvas);
        canvas.translate(-x, -y);
    }
    @Override
    public void onValueChanged(float value) {
        // Shows the raw float, unlike CreditPanel, which truncates it to an int.
        infoLabel.text = String.valueOf(value);
    }
    public boolean onTouch(TouchEvent event) {
        if (!visible) return false;
        float px = event.getX();
        float py = event.getY();
        px = px - x;
        py = py - y;
        // Slider hits take priority and receive every action; the labels below only respond to
        // action code 0.
        if (slider.bounds.contains(px, py)) {
            return slider.onTouch(event, x, y);
        }
        if (event.getAction() != 0) {
            return false;
        }
        if (okLabel.contains(px, py)) {
            System.out.println("OK");
            return true;
        } else if (quitLabel.contains(px, py)) {
            System.out.println("QUIT");
            return true;
        }
        return false;
    }
}
