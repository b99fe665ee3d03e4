/*
 * Forwards a narrow set of calls from the table view to a HoldemViewController, passing each
 * request on unchanged. The game is read from the controller once, in the constructor, and kept
 * for getGame.
 */
package com.evnovo.hc.controller;

import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.settings.GameSettings;

public class TableFacade {

  private HoldemRoom game;
  private HoldemViewController controller;

  public TableFacade(HoldemViewController ctrl) {
    controller = ctrl;
    // Read once at construction, so getGame always returns the room the controller held at that
    // time.
    game = controller.getGame();
  }

  public HoldemRoom getGame() {
    return game;
  }

  public void showMessage(String text) {
    controller.showMessage(text);
  }

  public GameSettings getGameSettings() {
    return controller.getGameSettings();
  }

  public void playSound(int code) {
    controller.playSound(code);
  }

  public void joinRoom(String room_id, int code) {
    controller.joinRoom(room_id, code);
  }

  public void showLobby() {
    controller.showLobby();
  }

  public void rejoinCurrentRoom() {
    controller.rejoinCurrentRoom();
  }

  public void showTableDialog() {
    controller.showTableDialog();
  }

  public void returnToMainRoom() {
    controller.returnToMainRoom();
  }

  public void hideLoading() {
    controller.hideLoading();
  }

  public void showPlayers() {
    controller.showPlayers();
  }
}
