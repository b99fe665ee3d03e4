/*
 * Holder that carries a table's id, description, player count and blind between the details panel
 * and its callers.
 */
package com.evnovo.hc.view.tbl;

import com.evnovo.hc.deal.SeatStats;

public class TableData  {

	private static final long serialVersionUID = 7430523994258533396L;
	public String id;
	public String description;
	public int players;
	public SeatStats blind;
}
