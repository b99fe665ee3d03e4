/*
 * Connects the game client to the Swing interface by implementing the client's Sink callbacks.
 * Chat goes to the chat panel, join requests open a join dialog, and offer answers settle a
 * pending offer. Dialog work is moved to the Swing event thread with invokeLater, and the join
 * dialog is built on first use and then reused. A PendingOffer session holds the current offer
 * until an answer arrives. disposeAll drops both dialogs, so later requests build fresh ones.
 * Subclasses supply the client, views and models through the abstract methods.
 */
package com.evnovo.gc.control;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.gc.chat.ChatCounter;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.model.GameTreeCellRenderer;
import com.evnovo.gc.model.TreeModelBase;
import com.evnovo.gc.view.JoinDialog;
import com.evnovo.gc.view.MainFrame;
import com.evnovo.gc.view.ProfilePanelProvider;
import com.evnovo.gc.view.ProfileView;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public abstract class GameController implements BaseGameClient.Sink
{
	public abstract BaseGameClient getClient();
	public abstract void joinRoom(String roomId, int seat);
	public abstract ProfileView getProfileView(int width, int height);
	public abstract MainFrame getMainFrame();
	public abstract void sendChat(String message);
	public abstract void sendPrivateChat(String message, String targetId);
	public abstract void showCreateTableDialog();
	public abstract void leaveTable();
	public abstract TreeModelBase buildModel(List<RoomInfo2> list);
	public abstract GameTreeCellRenderer getTreeRenderer();
	public abstract JPanel createPanel(String name, JPopupMenu popup);
	public abstract void showFindPlayerDialog();
	public abstract JToolBar getToolBar();
	public abstract ProfilePanelProvider getPanelRegistry();
	
	private MainFrame frame;
	private JoinDialog joinDialog;
	public ChatCounter chat;
	/**
	 * Package-private. openSession sets it and disposeAll clears it, so handleOffer acts only on
	 * the latest offer.
	 */
	PendingOffer session;
	
	public GameController(MainFrame frame)
	{
		this.frame = frame;
		this.chat = new ChatCounter();
	}
	
	public void playSound(int sound)
	{
		chat.play(sound);
	}
	
	public void showMessageBox(final String message)
	{
		// The modal dialog runs later on the event thread, so callers on any thread return at once
		// instead of blocking.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				JOptionPane.showMessageDialog(frame, message);				
			}
		});
	}
	
	public void showJoin(final String playerId, final int seat)
	{
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{					
				if (joinDialog == null)
				{
					joinDialog = new JoinDialog(frame, GameController.this, getClient());
				}
				
				// The list is cleared only when the dialog is hidden, so requests arriving while
				// it is shown are added to those already there.
				if (!joinDialog.isVisible())
				{
					joinDialog.remove_all();
				}
				
				joinDialog.setVisible(true);
				joinDialog.add_player(playerId, seat);
			}
		});
	}
	
	public void handleOffer(boolean flag)
	{
		// Nothing happens without a session, or when it is not open. On true, the seat is
		// requested with the name and seat stored in the session; on false, a rejection box is
		// shown.
		if (session != null)
		{
			if (session.isOpen())
			{
				session.close();
				
				if (flag)
					getClient().requestSeat(session.name, session.seat);				
				else					
					showMessageBox("The host rejected.");
			}
		}		
	}
	
	public void disposeAll()
	{
		if (session != null)
		{
			// Nulling both fields makes the next openSession or showJoin start from scratch.
			session.dialog.dispose();
			session = null;
		}
		
		if (joinDialog != null)
		{
			joinDialog.dispose();
			joinDialog = null;
		}
	}
	
	public void openSession(String roomId, int seat)
	{
		// The session is stored before it is shown, so an answer arriving during display finds it.
		session = new PendingOffer(roomId, seat);
		session.show(frame);	
	}
	
	
	@Override
	public void showChat(String message)
	{		
		frame.chatPanel.showMessage(message, false);
	}

	@Override
	public void showPrivateChat(String from, String message)
	{	
		// Each private message plays sound 6 before it is shown.
		playSound(6);
		frame.chatPanel.showPrivateMessage(from, message);
	}

	@Override
	public void showJoinRequest(String playerId, int seat)
	{
		showJoin(playerId, seat);			
	}

	@Override
	public void answerOffer(boolean flag)
	{				
		handleOffer(flag);
	}
}
