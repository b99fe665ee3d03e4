/*
 * Shows a frame with one button. Each click opens a Swing Popup holding a 300x250
 * HoldemProfileView, and a Timer hides it after ten seconds. Every click creates its own popup and
 * timer, so several popups can be open at once.
 */
package com.evnovo.hc.test;

import com.evnovo.hc.view.HoldemProfileView;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.Timer;

public class PopupSample
{
	public static void main(String[] args)
	{
		JFrame frame = new JFrame("Button Popup Sample");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The PopupActionListener shows a popup over the button
		// and closes it again after a timeout.
		PopupActionListener listener =
				new PopupActionListener(frame);
		JButton add = new JButton("Pick Me for Popup");
		add.addActionListener(listener);

		frame.add( add );
		frame.setSize(350, 250);
		frame.setVisible(true);
	}

	static class PopupActionListener implements ActionListener
	{
		private Component owner;

		PopupActionListener(Component owner)
		{
			this.owner = owner;
		}

		@Override
		public synchronized void actionPerformed(ActionEvent ev)
		{
			HoldemProfileView pv = new HoldemProfileView(300, 250);
			PopupFactory pf = PopupFactory.getSharedInstance();
			Random r = new Random();
			// PopupFactory reads the last two arguments as screen coordinates, so the popup
			// appears at (20, 20) on the screen wherever the frame is placed.
			final Popup popup = pf.getPopup(owner, pv, 20, 20);
			popup.show();

			ActionListener hider = new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent ev)
				{
					popup.hide();
				}
			};

			// hider runs once, 10 seconds later, on the event thread.
			Timer timer = new Timer(10000, hider);
			timer.setRepeats(false);
			timer.start();
		}
	}
}
