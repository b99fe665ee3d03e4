/*
 * Draws the community cards in a row, showing faces only for as many leading slots as setCount
 * allows and backs for the rest. setRevealed marks cards to highlight: those are lifted slightly
 * and the others get a highlightIcon overlay. The constructor also precomputes a perspective transform
 * and its inverse into faceCache and backCache.
 */
package com.evnovo.hc.view.table;

import com.evnovo.hc.view.rotation.QuadWarp;
import com.evnovo.view.graphics.Rect;
import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public class CardRow {
    public int[] cardIndices;
    public boolean active = false;
    public float cardWidth;
    public TableView2 table;
    public int selectedIndex = -1;
    Transform faceCache, backCache;
    private boolean[] faceUp, revealed;
    private int count;
    private boolean hasRevealed = false;
    public int getCount() {
        return count;
    }
    /**
     * Face-up slots by count: 2 gives three, 3 gives four, and 4 or 5 gives all five; any other
     * count leaves all five face down. The ifs test distinct values, so at most one of them runs.
     */
    public void setCount(int count) {
        this.count = count;
        this.faceUp = new boolean[5];

        if (count == 2) {
            faceUp[0] = true;
            faceUp[1] = true;
            faceUp[2] = true;
        } if (count == 3) {
            faceUp[0] = true;
            faceUp[1] = true;
            faceUp[2] = true;
            faceUp[3] = true;
        } if (count == 4 || count == 5) {
            faceUp[0] = true;
            faceUp[1] =
            faceUp[2] =
            faceUp[3] =
            faceUp[4] = true;
        }
    }
    public CardRow(TableView2 tableView) {
        this.table = tableView;
        QuadWarp qwarp = new QuadWarp();
        float w = tableView.viewWidth, h = tableView.viewHeight;
        float tl_x = 0, tl_y = 0;
        float tr_x = w, tr_y = 0;
        float br_x = w, br_y = h;
        float bl_x = 0, bl_y = h;
        float angle = -35f;
        Rect bounds = new Rect(0, 0, w, h);
        // perspective warp that tilts the row by the angle
        float max = bounds.height() * (float) Math.cos(Math.toRadians(angle));/** h*/
        // Example with a 1000 by 600 view: cos 35° is about 0.819, so max is about 491, min about
        // 819 and dif about 90. The top corners are pulled in by 90 on each side, and both bottom
        // corners sit at y 491.
        float min = bounds.width() * (float) Math.cos(Math.toRadians(angle));/** w*/
        float dif = (bounds.width() - min)*0.5f;
        float[] matrix = QuadWarp.solveMatrix(
                        bounds.left + dif, bounds.top, // tl
                        bounds.right - dif, bounds.top, // tr
                        bounds.right, bounds.top + max, // br
                        bounds.left, bounds.top + max, // bl
                  bounds.width(), bounds.height());
        faceCache = table.view.createTransform(matrix);
        backCache = table.view.newTransform();
        // backCache receives the inverse of faceCache, so the pair can map in both directions.
        faceCache.invert(backCache);
        reset();
    }
    public void reset() {
        hasRevealed = false;
        revealed = new boolean[5];
    }
    /**
     * cardIndices must be set first. Each given card marks the first matching slot, and reset
     * clears earlier marks.
     */
    public void setRevealed(int[] cards) {
        reset();
        for (int i = 0; i < cards.length; i++) {
            for (int j = 0; j < cardIndices.length; j++) {
                if (cards[i] == cardIndices[j]) {
                    revealed[j] = true;
                    break;
                }
            }
        }
        hasRevealed = true;
    }
    public void refreshView() {
        table.refreshView();
    }
    /**
     * setCount must have been called and cardIndices set, since faceUp and cardIndices are read
     * directly; faceUp has five slots, so there can be at most five indices. Empty -1 slots are
     * skipped without advancing, and table.canvasMatrixCopy is reused for every card.
     */
    public void draw(Canvas canvas, float x, float y) {
        int step = table.cardBackImage.getWidth();
        int height = table.cardBackImage.getHeight();
        float spacing = step;
        final float top = y;
        final float chipTop = top;
        float left = x;
        Transform local = table.canvasMatrixCopy;
        local.setTranslate(left, chipTop);
        for (int i = 0; i < cardIndices.length; i++) {
            int code = cardIndices[i];
            if (code == -1) continue;
            local.reset();
            local.postTranslate(left, top);
            if (faceUp[i]) {
                if (hasRevealed) {
                    if (revealed[i]) {
                        float newTop = top - top*0.02f;
                        local.reset();
                        local.postTranslate(left, newTop);
                    }
                }
                canvas.drawSprite(table.cardImages[code], local);
                left += spacing;

                if (hasRevealed) {
                    if (!revealed[i]) {
                        canvas.drawSprite(table.highlightIcon, local);
                    }
                }
            } else {
                canvas.drawSprite(table.cardBackImage, local);
                left += spacing;
            }
        }
    }
}
