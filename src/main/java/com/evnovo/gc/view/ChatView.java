/*
 * The lobby chat: a read-only log, the recipient ("All" or a player), a text field and Send. Text
 * to All goes to the room (the server echoes it back to everyone); text to a player goes to that
 * player alone and is echoed here.
 */
package com.evnovo.gc.view;

import com.evnovo.gc.control.GameController;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Messages to the room or to one player, chosen in the recipient box; any thread may add log
 * lines, since every log and recipient-box change is queued on the event thread.
 */
public class ChatView extends JPanel {
	private static final long serialVersionUID = 1L;
	/**
	 * The first entry of the recipient box, which is never removed; a selection equal to it sends
	 * to the room, any other selection is taken as a player's name.
	 */
	private static final String ALL = "All";

	JTextArea log = new JTextArea(6, 60);
	JComboBox<String> recipients = new JComboBox<String>(new String[] { ALL });
	private JTextField input = new JTextField();

	public ChatView(final GameController c) {
		super(new BorderLayout());
		log.setEditable(false);
		log.setLineWrap(true);
		JButton send = new JButton("Send");
		// One listener serves both the Send button and Enter in the field. Text that is empty
		// after trimming is dropped and the field keeps it; otherwise, for example " hi " to Bob,
		// it calls sendPrivateChat("hi", "Bob"), logs "to Bob: hi" and then clears the field.
		ActionListener sender = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String text = input.getText().trim();
				if (text.isEmpty())
					return;
				String to = (String) recipients.getSelectedItem();
				if (ALL.equals(to)) {
					c.sendChat(text);
				} else {
					c.sendPrivateChat(text, to);
					append("to " + to + ": " + text);
				}
				input.setText("");
			}
		};
		send.addActionListener(sender);
		input.addActionListener(sender);
		JPanel line = new JPanel(new BorderLayout());
		line.add(recipients, BorderLayout.WEST);
		line.add(input, BorderLayout.CENTER);
		line.add(send, BorderLayout.EAST);
		add(new JScrollPane(log), BorderLayout.CENTER);
		add(line, BorderLayout.SOUTH);
	}

	public void showMessage(String message, boolean own) {
		append(message);
	}

	/**
	 * Logs as "[Bob] hi", then makes the sender a recipient and selects him, so the next Send
	 * replies to him.
	 */
	public void showPrivateMessage(String from, String message) {
		append("[" + from + "] " + message);
		add_receiver(from);
	}

	/**
	 * The check and add run on the event thread, and the name is added only when no entry equals
	 * it, so repeated messages from one player leave a single entry; it is selected either way.
	 */
	public void add_receiver(final String name) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				boolean known = false;
				for (int i = 0; i < recipients.getItemCount(); i++)
					known |= recipients.getItemAt(i).equals(name);
				if (!known)
					recipients.addItem(name);
				recipients.setSelectedItem(name);
			}
		});
	}

	/**
	 * Moving the caret to the end of the document keeps the log scrolled to the newest line.
	 */
	private void append(final String line) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				log.append(line + "\n");
				log.setCaretPosition(log.getDocument().getLength());
			}
		});
	}
}
