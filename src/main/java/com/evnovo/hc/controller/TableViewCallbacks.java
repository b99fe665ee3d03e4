/*
 * Lists the view operations that HoldemViewController and JoinRoomHandler call. HoldemViewAdapter
 * implements them against the Swing frame. JoinRoomHandler calls joinRoom just before it sends a
 * play request.
 */
package com.evnovo.hc.controller;

import com.evnovo.client.rooms.store.RoomStore;
import com.evnovo.gc.settings.BaseSettings;

public interface TableViewCallbacks {
  void resetDialogs();

  void updateGameView();

  void showCreateTableDialog();

  void showTableDialog();

  void clearTable();

  /**
   * code is the seat index saved for the last room.
   */
  void confirmRejoin(String roomId, int code);

  void updateCredit(long chips);

  void refreshTableView();

  RoomStore getRoomList();

  BaseSettings getSettings();

  void joinRoom(String roomId, int seat);

  void clearSelection();

  void showNotice(String playerName);


  void resetRoom();

  void resetPlayers();

  void showDialogMessage(String string);

  void playSound(int sound);

  void onRoomChanged();
}
