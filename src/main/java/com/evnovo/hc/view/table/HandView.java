/*
 * Draws one seat's hole cards in a row: active seats show card faces and other seats show the
 * card back (cardBackImage). setRevealed marks which of the seat's cards were shown. After that, revealed
 * cards are lifted slightly and the rest get a highlightIcon overlay.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

public class HandView {
    public CardSelection seat;
    public float cardSpacing;
    public int selectedIndex = -1;
    public TableView2 table;
    public boolean highlighted = false;
    private boolean[] revealed;
    private boolean hasRevealed = false;
    public HandView(CardSelection seat, TableView2 tableView) {
        this.seat = seat;
        this.table = tableView;
        reset();
    }
    public boolean isActive() {
        return seat.active;
    }
    public String getName() {
        return seat.name;
    }
    public void reset() {
        hasRevealed = false;
        revealed = new boolean[2];
    }
    /**
     * Each given card marks the first slot of seat.cards that holds the same code. revealed has
     * two slots, so only the first two seat cards can be marked. reset runs first so earlier
     * reveals do not carry over.
     */
    public void setRevealed(int[] cards) {
        reset();
        for (int i = 0; i < cards.length; i++) {
            for (int j = 0; j < seat.cards.length; j++) {
                if (cards[i] == seat.cards[j]) {
                    revealed[j] = true;
                    break;
                }
            }
        }
        hasRevealed = true;
    }
    public void draw(Canvas canvas, float x, float y) {
        if (seat == null) return;
        int step = table.cardBackImage.getWidth();
        int height = table.cardBackImage.getHeight();
        float spacing = step;
        final float top = y;
        final float chipTop = top;
        float left = x;
        // table.canvasMatrix is shared with the table and rewritten for every card.
        Transform local = table.canvasMatrix;
        local.setTranslate(left, chipTop);
        for (int i = 0; i < seat.cards.length; i++) {
            int code = seat.cards[i];
            // Empty slots are skipped without advancing left, so the remaining cards close up.
            if (code == -1) continue;
            local.reset();
            local.setTranslate(left, top);
            if (isActive()) {
                if (hasRevealed) {
                    if (revealed[i]) {
                        // The lift is 2% of top: a card at top 500 is drawn at 490.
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
