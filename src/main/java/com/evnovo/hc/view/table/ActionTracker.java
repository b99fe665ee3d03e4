/*
 * Works out a display label and last bet amount for each seat from a TableState. updateStatuses
 * rebuilds the statuses array through initStatuses on every call, sized by the room's seat list.
 * It then walks the flat bet list, keeping a running total per seat and the highest total seen so
 * far. Later tests in each step overwrite earlier ones, so the last matching test sets the label.
 */
package com.evnovo.hc.view.table;

import com.evnovo.shared.game.data.TableState;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.game.HoldemRoom;

public class ActionTracker {

    /**
     * One entry per seat, replaced wholesale by initStatuses; indices line up with state.names.
     */
    public ActionStatus[] statuses;

    public static class ActionStatus {
        public static final int NONE = 0;
        public static final int FOLD = 1;
        public static final int CHECK = 2;
        public static final int RAISE = 3;
        public static final int ALL_IN = 4;
        public static final int SB = 5;
        public static final int BB = 6;
        public static final String[] LABELS = {
                "NONE",
                "FOLD",
                "CHECK",
                "RAISE",
                "ALL IN",
                "SB",
                "BB",
        };
        public int status;
        public int amount;
    }

    public void initStatuses(HoldemRoom r) {
        statuses = new ActionStatus[r.getPlayer().getSeats().length];
        for (int i = 0; i < statuses.length; i++) {
            statuses[i] = new ActionStatus();
        }
    }
    /**
     * Precondition: state.names must not be longer than the seat list, since p indexes statuses
     * directly. A null state leaves every seat at NONE.
     */
    public void updateStatuses(TableState state, HoldemRoom r) {
        initStatuses(r);
        if (state == null) return;
        int len = state.names.length;
        int[] amounts = new int[len];
        int table_raise = 0;
        // bets are listed seat after seat, round after round; later checks override earlier ones
        for (int i = 0; i < state.indices.length; i++) {
            int p = i % len;
            String name = state.names[p];
            int amount = state.indices[i];
            if (name == null) continue;
            // A seat flagged 1 in extra is marked FOLD on every pass, and its bet is not added.
            if (state.extra[p] == GameConstants.ACTION_FOLD) {
                statuses[p].status = ActionStatus.FOLD;
                continue;
            }
            if (amount == -1) {
                statuses[p].status = ActionStatus.FOLD;
                continue;
            }
            // Negative amounts other than -1 are ignored without touching the total or the stored
            // amount.
            if (amount < 0) continue;
            amounts[p] += amount;
            // Example with three names and bets 5, 10, 10: seat 0 totals 5, above 0, so RAISE;
            // seat 1 totals 10, above 5, so RAISE (BB if stake is 10); seat 2 totals 10, equal to
            // 10, so CHECK.
            if (amounts[p] > table_raise)
                statuses[p].status = ActionStatus.RAISE;
            if (amounts[p] == state.balance)
                statuses[p].status = ActionStatus.SB;
            if (amounts[p] == state.stake)
                statuses[p].status = ActionStatus.BB;
            if (amounts[p] == table_raise)
                statuses[p].status = ActionStatus.CHECK;
            if (amount == 0) {
                statuses[p].status = ActionStatus.CHECK;
            }
            if (amounts[p] > 0) {
                if (state.times[p] == 0) {
                    statuses[p].status = ActionStatus.ALL_IN;
                }
            }
            // Raised only after the tests, so each comparison uses the highest total reached by
            // earlier entries.
            if (amounts[p] > table_raise) {
                table_raise = amounts[p];
            }
            // Keeps this entry's single bet, not the seat's running total.
            statuses[p].amount = amount;
        }
    }

    private void applyFlags(TableState state) {
        if (state == null) return;
        int len = state.names.length;
        for (int i = 0; i < len; i++) {
            String name = state.names[i];
            if (name == null) continue;
            if (state.extra[i] == GameConstants.ACTION_NONE) {
                continue;
            } else if (state.extra[i] == GameConstants.ACTION_FOLD) {
                statuses[i].status = ActionStatus.FOLD;
            }
        }

        for (int i = 0; i < statuses.length; i++) {
        }
    }
}
