/*
 * Holds a seat plus layout data for it; isActive, getName and countCards read the wrapped seat and
 * need it to be non-null.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Rect;

public class SeatInfo {
    public CardSelection seat = null;
    public boolean visible = false;
    public Rect[] cardBounds = new Rect[13];
    public float width, height;
    public int selectedIndex = -1;
    public boolean isActive() {
        return seat.active;
    }
    public String getName() {
        return seat.name;
    }
    public float x, y;
    public SeatInfo(CardSelection seat) {
        this.seat = seat;
    }
    /**
     * Slots holding -1 are empty, so cards {3, -1, 7} count as 2.
     */
    public int countCards() {
        int count = 0;
        for (int i = 0; i < seat.cards.length; i++) {
            if (seat.cards[i] != -1) count++;
        }
        return count;
    }
}
