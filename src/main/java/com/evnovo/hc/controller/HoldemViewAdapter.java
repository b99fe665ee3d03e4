/*
 * Implements TableViewCallbacks on top of HoldemGameManager and its HoldemMainFrame, so the
 * controller and the join handler can drive the Swing view. Table updates reach
 * mainFrame.table_view only when a table view exists. Dialogs are opened on the Swing event
 * thread, and several callbacks do nothing.
 */
package com.evnovo.hc.controller;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.rooms.store.RoomStore;
import com.evnovo.gc.settings.BaseSettings;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.settings.GameSettings;
import com.evnovo.hc.view.HoldemMainFrame;
import com.evnovo.hc.view.TableDialog;
import com.evnovo.hc.view.tbl.CreateTableDlg;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class HoldemViewAdapter implements TableViewCallbacks {

  private HoldemRoom game;
  HoldemGameManager gameView;
  private HoldemMainFrame mainFrame;

  public HoldemViewAdapter(HoldemGameManager gameView) {
    this.gameView = gameView;
    this.mainFrame = gameView.mainFrame;
    // HoldemGameManager builds this adapter after assigning its game, so the game read here is
    // already set.
    game = gameView.getGame();
  }


  @Override
  public void resetDialogs() {
    gameView.disposeAll();
  }


  @Override
  public void onRoomChanged() {
    gameView.onChangedRoom();

  }


  @Override
  public void updateGameView() {

    System.out.println("VC_mothods_holdem_imp_java, update_game_view, main_frame.table_view: " + mainFrame.table_view);
    if(mainFrame.table_view != null) {
      mainFrame.table_view.updateGameState();
    }

  }

  @Override
  public void showCreateTableDialog() {

    new CreateTableDlg(mainFrame);

  }

  @Override
  public void showTableDialog() {
    // The table dialog opens only on the player's turn; otherwise the call is ignored.
    if(!game.isMyTurn()) {
      return;
    }

    SwingUtilities.invokeLater(new Thread() {
      public void run() {
        new TableDialog(mainFrame, game).setVisible(true);
      }
    });
  }

  @Override
  public void clearTable() {



  }

  @Override
  public BaseSettings getSettings() {
    return getGameSettings();
  }

  @Override
  public void confirmRejoin(final String roomId, final int code) {
    SwingUtilities.invokeLater(new Thread() {
                                 public void run() {

                                   if(JOptionPane.showConfirmDialog(mainFrame, "Return to previous table?", "Message", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                     System.out.println("reccon, send_join_req, code: " + code);


                                     RoomInfo2 info = game.getPlayer().findRoom(roomId);
                                     // The rejoin goes through joinTable, which skips joinRoom's
                                     // credit check but still applies tryJoinRoom's seat rules.
                                     gameView.getController().joinTable(roomId, code, info);

                                   }
                                 }
                               }
    );
  }

  @Override
  public void refreshTableView() {
    if(mainFrame.table_view != null) {
      mainFrame.table_view.refreshView();
    }

  }

  @Override
  public void updateCredit(long chips) {
    // Shows the chip count in the credit field and refreshes the participants list.
    mainFrame.tf_credit.setText(String.valueOf(chips));
    mainFrame.playersView.update_participants_list();
  }

  @Override
  public RoomStore getRoomList() {
    return gameView.getRoomModel();
  }

  public GameSettings getGameSettings() {
    return gameView.getGameSettings();
  }


  @Override
  public void joinRoom(String roomId, int seat) {
    // Called by tryJoinRoom just before it sends a play request.
    gameView.openSession(roomId, seat);
  }


  @Override
  public void clearSelection() {
  }

  @Override
  public void showNotice(String playerName) {

  }

  @Override
  public void resetRoom() {
  }

  @Override
  public void resetPlayers() {
  }

  @Override
  public void showDialogMessage(String string) {
    gameView.showMessageBox(string);
  }

  @Override
  public void playSound(int sound) {
    gameView.playSound(sound);
  }
}
