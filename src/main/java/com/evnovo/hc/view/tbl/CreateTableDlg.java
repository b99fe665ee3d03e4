/*
 * Modal dialog that shows a TableDetailsPnl above a row of Create and Cancel buttons. Create reads
 * the panel's data and passes only the player count and blind to the main frame's table manager,
 * then closes the dialog. Cancel only closes it.
 */
package com.evnovo.hc.view.tbl;

import com.evnovo.hc.view.HoldemMainFrame;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CreateTableDlg extends JDialog {

	private static final long serialVersionUID = -557110350233930377L;
	
	private JButton btnCreate, btnCancel;
	private TableDetailsPnl pnlDetails;
	
	private HoldemMainFrame main_frame;

	public CreateTableDlg(final HoldemMainFrame main_frame) {
		// The third argument makes the dialog modal, so setVisible(true) at the end of this
		// constructor blocks until the dialog is disposed.
		super(main_frame, "Create Table", true);

		this.main_frame = main_frame;
		
		// Create Buttons
		btnCreate = new JButton("Create");
		btnCreate.addActionListener(new CreateAction());
		btnCancel = new JButton("Cancel");
		btnCancel.addActionListener(new CancelAction());

		// Put Buttons in panel
		final JPanel pnlButtons = new JPanel();
		pnlButtons.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		pnlButtons.setLayout(new BoxLayout(pnlButtons,BoxLayout.X_AXIS));
		// The glue takes up the free space, which pushes both buttons to the right edge, with a
		// 10-pixel gap between them.
		pnlButtons.add(Box.createHorizontalGlue());
		pnlButtons.add(btnCreate);
		pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
		pnlButtons.add(btnCancel);

		// Put TableDetails in panel
		pnlDetails = new TableDetailsPnl();

		// Add panels to Dialog
		final Container cp = getContentPane();
		cp.setLayout(new BorderLayout());
		cp.add(pnlDetails,BorderLayout.CENTER);
		cp.add(pnlButtons,BorderLayout.SOUTH);

		// Display Dialog
		setResizable(false);
		// pack sizes the dialog to its components' preferred sizes before it is shown; with
		// resizing turned off, this size stays fixed.
		pack();
		setVisible(true);
	}

	class CancelAction implements ActionListener {
		public void actionPerformed(final ActionEvent ae) {
			CreateTableDlg.this.dispose();
		}
	}

	class CreateAction implements ActionListener {
		public void actionPerformed(final ActionEvent ae) {
			final TableData td = pnlDetails.getData();
			
			// The id and description read from the panel are not passed on; only players and blind
			// reach createTable.
			main_frame.vc_java_holdem.getController().openTable(td.players, td.blind);
			
			CreateTableDlg.this.dispose();
		}
	}
}
