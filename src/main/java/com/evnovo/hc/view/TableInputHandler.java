/*
 * Routes a pointer event on the table view. An open showdown view takes the event exclusively,
 * then an open bet panel does, and the table is redrawn. Otherwise, only action 0 events are
 * hit-tested against the seats and the four buttons, and each hit triggers its table or game call.
 * This hit-test path always refreshes the view and returns false.
 */
package com.evnovo.hc.view;

import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.view.table.TableView2;
import com.evnovo.view.TouchEvent;
import com.evnovo.view.InputHandler;

public class TableInputHandler extends InputHandler {
	TableView2 table;
	
	public TableInputHandler(TableView2 table) {
		super();
		this.table = table;
	}
	
	@Override
	public boolean onInput(TouchEvent event) {
		float x = event.getX();
		float y = event.getY();

		// The overlays are checked in a fixed order, so when both are showing, the showdown view
		// gets the event and the bet panel gets nothing.
		if (table.creditPanel != null && table.creditPanel.isVisible()) {
			boolean res = table.creditPanel.onTouch(event);
			table.refreshView();
			return res;
		}

		if (table.betPanel != null && table.betPanel.isActive()) {
			boolean res = table.betPanel.onTouch(event);
			table.refreshView();
			return res;
		}
		
		// An event with any action other than 0 reaches neither seats nor buttons, and it also
		// skips the final refresh.
		if (event.getAction() != 0) {
			return false;
		}
		
		// The loop has no break, so if seat bounds overlap, player info is shown for every seat
		// hit; null seats are skipped.
		for (int i=0; i<table.seats.length; i++) {
			if (table.seats[i] != null && table.seats[i].bounds.contains(x, y)) {
				table.joinSeat(table, i);
			}
		}
		
		// The four buttons are tested independently, so a point inside several overlapping bounds
		// fires each matching action in this order.
		if (table.buttons.tableButton.bounds.contains(x, y)) {
			table.controller.showTableDialog();
		}
		
		if (table.buttons.raiseButton.contains(x, y)) {
			table.showBetPanel();
		}
		
		if (table.buttons.foldButton.contains(x, y)) {
			table.autoFoldCount = 0;
			table.holdem_game.game_play.placeBid(GameConstants.ACTION_FOLD, 0L);
		}
		
		if (table.buttons.checkButton.contains(x, y)) {
			table.autoFoldCount = 0;
			table.holdem_game.game_play.placeBid(GameConstants.ACTION_CHECK, 0L);
		}
	
		table.refreshView();
		
		return false;
	}
	
	
}
