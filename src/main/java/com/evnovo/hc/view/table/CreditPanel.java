/*
 * A credit panel, hidden by default, with a value label, a ValueSlider and OK and Quit icon
 * buttons, all placed in panel-local coordinates. draw translates the renderer by (x, y) and
 * undoes it at the end, and onTouch subtracts the same offset before its hit tests. OK sends the
 * slider value as credit through the table controller's connection and hides the panel; Quit
 * leaves the table.
 */
package com.evnovo.hc.view.table;

import com.evnovo.hc.view.IconLabel;
import com.evnovo.hc.view.TextLabel;
import com.evnovo.view.TouchEvent;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;

public class CreditPanel implements ValueSlider.ValueListener {

    public float x;
    public float y;

    float width;
    float height;

    private boolean visible = false;
    public void setVisible(boolean value) {
        visible = value;
    }
    public boolean isVisible() {
        return visible;
    }
    public Rect bounds;

    TableView2 table;

    private ValueSlider slider;

    private IconLabel okButton;
    private IconLabel quitButton;
    private TextLabel infoLabel;

    private void noop() {}
    /**
     * Makes the given value the slider's minimum as well as its start, so the slider opens at its
     * lowest allowed amount; the label shows that value truncated to an int.
     */
    public void updateSlider(float value, float maxValue) {
        slider.minValue = value;
        slider.maxValue = maxValue;
        slider.setValue(value);
        infoLabel.text = String.valueOf((int) slider.value);
    }
    public CreditPanel(TableView2 tableView, float x, float y, float width, float height) {
        this.table = tableView;
        this.width = width;
        this.height = height;

        this.x = x; this.y = y;
        this.bounds = new Rect(0, 0, width, height);
        float dragX = 0f, dragY = 0f;
        float lblH = tableView.assets.buttonHeight;
        float btnW = tableView.assets.buttonWidth;
        dragX = (width - btnW)*0.5f;
        infoLabel = new TextLabel("", btnW, lblH);
        infoLabel.setPosition(dragX, dragY);
        infoLabel.color = 0;
        infoLabel.textColor = 0xffffffff;
        // The slider is centred using the assets' panel width rather than this panel's width.
        dragX = (tableView.assets.panelWidth - tableView.assets.sliderWidth)*0.5f;
        dragY += lblH;
        slider = new ValueSlider(this, tableView.assets.sliderWidth, tableView.assets.sliderHeight);
        slider.drawable = tableView.assets.sliderImage;
        slider.setPosition(dragX, dragY);
        // Bottom row: OK starts where a two-button span would be centred, and Quit sits 1.2 button
        // widths to its right. With width 400 and button width 100, OK is at 100 and Quit at 220.
        dragX = (width - btnW*2)*0.5f;
        dragY = bounds.bottom - lblH;
        okButton = new IconLabel(tableView.assets.buttonImages[0], btnW, lblH);
        okButton.setPosition(dragX, dragY);
        dragX = dragX + btnW*1.2f;
        quitButton = new IconLabel(tableView.assets.buttonImages[1], btnW, lblH);
        quitButton.setPosition(dragX, dragY);
    }
    public void draw(Canvas canvas) {
        if (!visible) return;
        canvas.translate(x, y);
        canvas.setColor(this.table.assets.panelColor);
        float e = width * 0.02f;
        float r = width * 0.02f;
        canvas.fillRoundRect(bounds, e, r);
        okButton.draw(canvas);
        quitButton.draw(canvas);
        infoLabel.cornerRadius = width * 0.05f;
        infoLabel.draw(canvas);
        slider.draw(canvas);
        canvas.translate(-x, -y);
    }
    @Override
    public void onValueChanged(float value) {
        infoLabel.text = String.valueOf((int) value);
    }
    public boolean onTouch(TouchEvent event) {
        if (!visible) return false;
        float px = event.getX();
        float py = event.getY();
        px = px - x;
        py = py - y;
        // The slider gets touches of every action while they fall inside its bounds, and the panel
        // offset is passed along with them; the buttons only react to action code 0.
        if (slider.bounds.contains(px, py)) {
            return slider.onTouch(event, x, y);
        }
        if (event.getAction() != 0) {
            return false;
        }
        if (okButton.contains(px, py)) {
            System.out.println("OK send_holdem_credit ;");
            // The cast truncates the float. If the result falls outside the slider range, the
            // touch is still consumed, but nothing is sent and the panel stays open.
            int number = (int) slider.value;
            if (number >= slider.minValue && number <= slider.maxValue) {
                table.holdem_game.sendHoldemCredit(number);
                setVisible(false);
            }
            return true;
        } else if (quitButton.contains(px, py)) {
            System.out.println("QUIT");
            table.controller.returnToMainRoom();
            setVisible(false);
            return true;
        }
        return false;
    }
}
