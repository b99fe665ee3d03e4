/*
 * Lays out and draws the table area: a background texture, an InfoPanel board, a hand drawn just
 * above the board's bottom edge, an optional action button, a square AvatarButton, a seat bar and a
 * status label. layout moves everything to a new origin and rebuilds the AvatarButton. The setters
 * replace child views rather than updating them, so earlier references to those views go stale.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.graphics.Transform;

public class TableView {
    public Rect bounds;
    public Rect innerBounds;
    float width, height;
    public boolean visible = true;
    public TextButton actionButton;
    InfoPanel board;
    public HandView hand;
    TableView2 table;
    private AvatarButton avatarButton;
    Slider seatBar;
    TextLabel statusLabel;
    public Sprite background;
    float margin;

    int backColor = 0xa1f1f1f1;
    int borderColor = 0xa1122112;
    int textColor = 0xff122112;

    public TableView(TableView2 tableView, Sprite background, float width, float height) {
        this.background = background;
        this.table = tableView;
        this.width = width;  this.height = height;
        this.bounds = new Rect(0, 0, width, height);
        // The margin is 3.5% of the width, but layout later uses a 2% inset instead. With width
        // 1000, the inner area shrinks by 35 here and by 20 after layout.
        this.margin = width * 0.035f;
        innerBounds = new Rect(bounds.left + margin, bounds.top + margin,
                bounds.right - margin, bounds.bottom - margin);
        seatBar = new Slider(null, width, height*0.2f);
        statusLabel = new TextLabel("disconnected ", width, height*0.3f);

        board = new InfoPanel(tableView, width, height);
    }
    public void drawAt(float left, float top, Transform matrix) {
        matrix.reset();
        matrix.setTranslate(left, top);
        Transform.mapRect(bounds, matrix);
    }
    public void layout(float x, float y) {
        bounds.left = x; bounds.top = y;
        bounds.right = bounds.left + width; bounds.bottom = bounds.top + height;
        float inset = width*0.02f;
        innerBounds = new Rect(bounds.left + inset, bounds.top + inset,
                bounds.right - inset, bounds.bottom - inset);
        // innerBounds must be rebuilt before this call, since setLabels positions the board from
        // it.
        setLabels("", "");
        setAvatar(null);
        seatBar.setPosition(x, bounds.bottom + inset);
        statusLabel.setPosition(x, bounds.bottom);
    }
    public void setLabels(String lt, String lb) {
        board.labelText = lt;
        board.valueText = lb;
        // The board starts one inner height to the right of the inner left edge, leaving a square
        // where setAvatar places the AvatarButton.
        float left = innerBounds.left + innerBounds.height(), top = innerBounds.top + margin;
        board.setPosition(left, top);
    }
    public void setActionText(String actionText) {
        // w is the button's width (60% of the view width) and h its height (30% of the
        // view height). The button hugs the inner right edge, with its bottom half a view height
        // above the inner bottom. With a 1000 by 400 view, it is 600 by 120, with top at inner
        // bottom minus 320.
        float w = width*0.6f, h = height*0.3f;
        actionButton = new TextButton(table, w, h);
        actionButton.label = actionText;
        float left = innerBounds.right - w;
        float top = innerBounds.bottom - h - height*0.5f;
        actionButton.setPosition(left, top);
    }
    private void rebuildBoard(String lt, String lb) {
        float width = this.width*0.5f, height = this.height*0.5f;
        board = new InfoPanel(table, width, height);
        board.labelText = lt;
        board.valueText = lb;
        float left = bounds.left + this.width*0.5f;
        float top = bounds.top + this.height*0.6f;
        board.setPosition(left, top);
    }
    public void setAvatar(Sprite avatar) {
        float h = this.width*0.5f, w = this.width*0.5f;
        avatarButton = new AvatarButton(table, this.height - margin*2, this.height - margin*2);
        avatarButton.image = avatar;
        float left = bounds.left + margin, top = bounds.top + margin;
        if (avatar != null) {
            Transform local = table.view.newTransform();
            // Scales the sprite so its height fills height - 2·margin. With height 400, margin 35
            // and a 660-pixel sprite, the factor is 0.5.
            float fixFactor = (height - margin*2) / avatar.getHeight();
            local.setTranslate(left, top);
            local.scale(fixFactor, fixFactor);
            avatarButton.bindMatrix(left, top, local);
        } else {
            avatarButton.setPosition(left, top);
        }
    }
    /**
     * Always returns false, so this view never claims a touch.
     */
    public boolean contains(float x, float y) {
        return false;
    }
    public void draw(Canvas canvas) {
        bounds.width();
        bounds.height();

        int storedColor = canvas.getColor();

        canvas.setColor(backColor);
        canvas.drawSprite(background, bounds.left, bounds.top);

        canvas.setColor(borderColor);
        canvas.setColor(storedColor);

        if (visible) {
            canvas.setColor(0xffffffff);
            float left = innerBounds.left + avatarButton.bounds.width()*0.5f, top = innerBounds.top + innerBounds.height()*0.4f;
            float nTop = innerBounds.top + innerBounds.height()*0.7f;
            canvas.setColor(storedColor);
        }

        if (board != null && hand != null) {
            // The hand sits 5% into the board, and its cards end 8% of a card height above the
            // board's bottom. It is drawn before the board.
            float x = board.bounds.left + board.bounds.width()*0.05f;
            float y = board.bounds.bottom  - table.cardBackImage.getHeight() * 1.08f;
            hand.draw(canvas, x, y);
        }
        if (board != null) board.draw(canvas);
        if (actionButton != null) actionButton.draw(canvas);
        if (avatarButton != null) avatarButton.draw(canvas);
        if (seatBar.visible) seatBar.draw(canvas);
        statusLabel.draw(canvas);
    }
}
