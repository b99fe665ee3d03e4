/*
 * Thread that keeps the ActionListener it was created with as its owner.
 */
package com.evnovo.hc.test;

import java.awt.event.ActionListener;

class RegisterThread extends Thread
{
	final ActionListener owner;

	RegisterThread(ActionListener l)
	{
		super();

		owner = l;
	}

	@Override
	public void run()
	{
	}
}
