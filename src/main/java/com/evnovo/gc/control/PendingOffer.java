/*
 * One seat request waiting for the host's answer, shown as a non-modal dialog until it is closed.
 */
package com.evnovo.gc.control;

import com.evnovo.gc.view.MainFrame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

class PendingOffer {
	final String name;
	final int seat;
	JDialog dialog = new JDialog();
	private volatile boolean open = true;

	PendingOffer(String name, int seat) {
		this.name = name;
		this.seat = seat;
	}

	boolean isOpen() {
		return open;
	}

	void close() {
		open = false;
		SwingUtilities.invokeLater(dialog::dispose);
	}

	void show(MainFrame frame) {
		SwingUtilities.invokeLater(() -> {
			if (!open) return;
			dialog.setTitle("Seat request");
			dialog.add(new JLabel("  Waiting for the host to answer...  "));
			dialog.pack();
			dialog.setLocationRelativeTo(frame);
			dialog.setVisible(true);
		});
	}
}
