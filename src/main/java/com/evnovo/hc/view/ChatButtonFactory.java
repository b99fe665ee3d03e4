/*
 * Builds a small padded horizontal panel holding a Chat button for a given recipient, tied to the
 * popup menu passed in. Clicking adds the recipient to the frame's chat panel and hides that menu.
 */
package com.evnovo.hc.view;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class ChatButtonFactory {
	HoldemMainFrame frame;
	
	public ChatButtonFactory(HoldemMainFrame frame) {
		this.frame = frame;
	}
	
	
	public JPanel createChatPanel(final String recipient, final JPopupMenu menu) {
		JButton chatBtn = new JButton("Chat");
		chatBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// With a null recipient the button does nothing and the menu stays open.
				if (recipient != null) {
					frame.chatPanel.add_receiver(recipient);
					menu.setVisible(false);
				}
			}
		});
		
		JPanel cp = new JPanel();
		cp.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		cp.setLayout(new BoxLayout(cp, BoxLayout.X_AXIS));

		cp.add(chatBtn);
		// A 10-pixel rigid gap follows the button, all inside the 5-pixel empty border.
		cp.add(Box.createRigidArea(new Dimension(10, 0)));
		return cp;
	}
}
