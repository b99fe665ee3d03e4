/*
 * Holds two int status constants: NONE is zero and LIMIT is six.
 */
package com.evnovo.shared.game.data;

public class StatusCodes
{
	public static final int NONE = 0;	
	public static final int LIMIT = 6;
}
