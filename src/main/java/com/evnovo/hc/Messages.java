/*
 * Collects the user-facing text as string constants: question prompts, status notices, help text,
 * dialog titles and short action labels. Views that refer to these constants share one wording,
 * and changing a value here changes it everywhere it is referenced.
 */
package com.evnovo.hc;

public class Messages
{
	public static final String REDEAL_QUESTION = "Do you want redeal?";
	public static final String UNDO_SENT = "Undo request sent, waiting response.";
	/**
	 * Describes the time entry format: minutes alone, or minutes and a per-move increment in
	 * seconds separated by a comma, as in 5,2. The stated ranges are 1 to 120 minutes and 0 to 15
	 * seconds. The embedded line breaks and leading spaces are part of the displayed text.
	 */
	public static final String TIME_HELP = "Enter time for the game in minutes between 1 and 120." +		
											"\nYou can also add time increment per move in secconds," +
											" between 0 and 15 seconds.\n " +
											"Example:\n " +
											"3 - three minues for the whole game.\n" +
											" 5,2 - five minutes plus two seconds per move";
	
	/**
	 * Plain one-line notices and yes/no questions follow; each is a complete sentence ready for a
	 * message box.
	 */
	public static final String IN_PROGRESS = "You have a game in progress.";		
	public static final String DRAW_QUESTION = "Do you want draw?";
	public static final String RESIGN_QUESTION = "Do you resign?";
	public static final String ABORT_QUESTION = "Abort game?";
	public static final String CHALLENGE_HELP = "Sellect challenge from the list then ACCEPT to start the game.";
	public static final String RETURN_QUESTION = "Return to previous table?";
	public static final String TOPUP_BLOCKED = "You may not topup at this time.";		
	public static final String NO_CREDIT = "Not enough credit to enter this table.";
	public static final String MOVE_TO_MAIN = "Move to Main Room to open new table.";
	/**
	 * Titles for dialogs rather than body text.
	 */
	public static final String REDEAL_REQUEST_TITLE = "Redeal Requiest";
	public static final String REDEAL_OFFER_TITLE = "Redeal Offer";
	public static final String LOGIN_TITLE = "Login to Holdem Online";
	
	/**
	 * Short labels of one or two words; ACCEPT_DRAW and ACCEPT_REMATCH pair with DRAW and REMATCH.
	 */
	public static final String TOP_UP = "Top Up";
	public static final String UNDO = "Undo";
	public static final String CHALLENGE = "Challenge";
	public static final String WITHDRAW = "Withdraw";
	public static final String ACCEPT = "Accept";
	public static final String FOLLOW = "Follow";
	public static final String UNFOLLOW = "Unfollow";
	public static final String DRAW = "Draw";
	public static final String RESIGN = "Resign";
	public static final String ABORT = "Abort";
	public static final String REMATCH = "Rematch";
	public static final String FLIP = "Flip";		
	public static final String ACCEPT_DRAW = "Accept Draw";
	public static final String ACCEPT_REMATCH = "Accept Rematch";
	/**
	 * Tournament texts: one for an empty result list, one for joining.
	 */
	public static final String NO_TOURNAMENT_RESULTS = "No results for this tournament yet.";
	public static final String TOURNAMENT_JOIN_HELP = "Join tournament to play, kibidz and see the results.";
}
