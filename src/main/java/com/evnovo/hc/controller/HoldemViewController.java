/*
 * Connects the room and game layer to the Swing view. It listens for connection, room-change,
 * room-state and game events and turns them into TableViewCallbacks calls. Join requests come in
 * through joinRoom, which checks credit before handing off to JoinRoomHandler.tryJoinRoom,
 * refreshing the player's info from the player server when needed. Player info arrives over a
 * separate ServerClient connection. The reply is stored in the game, sent out with sendPlayerInfo
 * and shown as credit. TableFacade forwards its calls to the public methods here.
 */
package com.evnovo.hc.controller;

import com.evnovo.client.rooms.RoomEvents;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.rooms.store.RoomStore;
import com.evnovo.shared.game.data.NamedTimes;
import com.evnovo.shared.game.data.TableState;
import com.evnovo.io.DataBuffer;
import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.deal.SeatStats;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.net.ServerClient;
import com.evnovo.hc.net.ServerConfig;
import com.evnovo.hc.settings.GameSettings;

public class HoldemViewController implements RoomEvents.ConnectionListener, RoomEvents.RoomChangeListener, RoomEvents.RoomStateListener, HoldemRoom.GameListener{

  public static final int CODE_0 = 0;
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;

  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_6 = 6;

  public static final int CODE_7 = 7;
  public static final int CODE_8 = 8;

  public HoldemRoom getGame() {
    return game;
  }

  private HoldemRoom game;
  private TableViewCallbacks viewCallbacks;

  public JoinRoomHandler joinHandler;


  public HoldemViewController(HoldemRoom game, TableViewCallbacks viewCallbacks) {

    this.game = game;
    this.joinHandler = new JoinRoomHandler(game, viewCallbacks);
    this.viewCallbacks = viewCallbacks;
  }

  public void showLobby() {
    viewCallbacks.resetDialogs();
  }

  public void showTableDialog() {
    viewCallbacks.showTableDialog();
  }

  public void hideLoading() {
    viewCallbacks.resetPlayers();
  }

  public void showPlayers() {
    viewCallbacks.resetRoom();
  }

  public void showMessage(String text) {
    viewCallbacks.showDialogMessage(text);
  }

  public GameSettings getGameSettings() {
    return (GameSettings) viewCallbacks.getSettings();
  }

  public void playSound(int sound) {
    viewCallbacks.playSound(sound);
  }

  /**
   * Refuses when the stats lack chips. Otherwise it joins when the current room has type 1, or
   * when the player has no seat (-1) and it is not their turn. In every other case it asks the
   * player to go to the main room.
   */
  public void openTable(int players, SeatStats stats) {

    if(!game.hasEnoughChips(stats)) {
      viewCallbacks.showDialogMessage("Not enough credit to enter this table.");
    } else if(game.getPlayer().getRoomInfo().type == 1) {
      game.createTable(players, stats);
    } else if(game.getMySeat() == GameConstants.NO_SEAT && !game.isMyTurn()) {
      game.createTable(players, stats);
    } else {
      viewCallbacks.showDialogMessage("Move to Main Room to open new table.");
    }
  }

  /**
   * Goes through the same joinRoom path with seat -1, so returning to the main room also passes
   * the credit check and tryJoinRoom.
   */
  public void returnToMainRoom() {
    joinRoom("MAIN_ROOM", GameConstants.NO_SEAT);

  }

  /**
   * Sends a join request for the current room without a seat, bypassing both the credit check and
   * tryJoinRoom.
   */
  public void rejoinCurrentRoom() {
    game.requestSeat(game.getPlayer().getRoomInfo().name, GameConstants.NO_SEAT);
  }

  /**
   * Unknown room ids are ignored without a message. A player already counted in the game joins at
   * once. Otherwise the join waits for fresh player info, and if the connection is down the
   * callback never runs.
   */
  public void joinRoom(String room_id, int code) {
    RoomInfo2 info = game.getPlayer().findRoom(room_id);
    System.out.println("ViewController, try_joinRoom, info: " + info);
    if(info == null){
      return;
    }

    boolean enough_credit = checkGsCredit(code);
    System.out.println("ViewController, check_gs_credit(code);: " + enough_credit);
    System.out.println("ViewController, code: " + code);

    if(enough_credit) {
      joinTable(room_id, code, info);
    }
    else {

      fetchPlayerInfo(new CreditCheckCallback() {
        @Override
        public void onCreditChecked(long credit) {
          // The credit argument is not read. Only a seat request (code not -1) in a type 3 room is
          // held to hasEnoughCredit; everything else joins.
          if(code != GameConstants.NO_SEAT) {
            if(info.type == 3) {
              if(hasEnoughCredit(info)) {
                joinTable(room_id, code, info);

              }
              else{

                viewCallbacks.showDialogMessage("Not enough credit to enter this table.");
              }
            }
            else
              joinTable(room_id, code, info);
          }

          else {
            joinTable(room_id, code, info);
          }
        }
      });
    }
  }

  /**
   * Returns true only for a seat request when the player already holds a seat in the table state
   * and counts as in the game. For example, times[pos] 0 with offsets[pos] 0 gives false, so the
   * caller goes on to fetch player info.
   */
  private boolean checkGsCredit(int code) {
    if(code != GameConstants.NO_SEAT) {
      TableState state = game.game_play.state;
      if(state != null) {
        int pos = game.game_play.indexOfPlayer(game.getPlayer().getPlayerId(), state);
        if(pos >= 0) {
          boolean is_in_game = true;
          // A nonzero times[pos] always means in game. When it is zero, any one of table state 5,
          // extra[pos] 1 or offsets[pos] 0 means not in game.
          if(state.times[pos] == 0) {
            if(state.state == 5 || state.extra[pos] == 1 || state.offsets[pos] == 0)
              is_in_game = false;
          }
          if(is_in_game) {
            return true;
          }
        }
      }
    }
    return false;
  }

  private boolean hasEnoughCredit(RoomInfo2 info) {
    SeatStats stats = game.toSeatStats(info);
    if(!game.hasEnoughChips(stats)) {
      return false;
    }
    return true;
  }

  /**
   * The info argument is not passed on; tryJoinRoom looks the room up again by its id.
   */
  public void joinTable(String room_id, int code, RoomInfo2 info) {
    joinHandler.tryJoinRoom(room_id, code);
  }

  public void editProfile() {
    System.out.println("profile, holdem_game.client.isConnected(): " + game.getConnection().isConnected());
    if(game.getConnection().isConnected()) {
      refreshPlayerInfo();
    }
    else
      viewCallbacks.showDialogMessage("Login to edit profile.");
  }

  /**
   * Opens a new player-type connection and evicts the cached entry for the player before
   * requesting their info. On reply, it stores the info in the game, broadcasts it and updates the
   * credit shown.
   */
  private void refreshPlayerInfo() {
    ConnectionHandle conn = 	ServerConfig.createConnection(ServerConfig.PLAYER_TYPE);
    ServerClient player_client = new ServerClient(conn);
    player_client.setInfoListener(new ServerClient.InfoListener() {
      @Override
      public void onInfo(NamedTimes player_info) {

        if(player_info != null) {
          // The reply is written back to bytes because updatePlayerInfo takes the encoded form
          // rather than the object.
          DataBuffer buf = new DataBuffer(64);
          player_info.write(buf);
          buf.finish();
          game.updatePlayerInfo(player_info.name, buf.bytes);

          updateGame();

          NamedTimes p_info = game.getPlayerInfo(game.getPlayer().getPlayerId());
          viewCallbacks.updateCredit(p_info.start);
        }
      }
    });
    player_client.evictCached(game.getPlayer().getPlayerId());
    player_client.requestPlayerInfo(game.getPlayer().getPlayerId());
  }

  private void	updateGame() {
    game.sendPlayerInfo();

  }

  /**
   * Receives the player's chip count, NamedTimes.start, after fetchPlayerInfo has stored the fresh
   * info.
   */
  public interface CreditCheckCallback {
    public void onCreditChecked( long credit);
  }

  /**
   * Same exchange as refreshPlayerInfo, but it runs only while connected and then calls back. A
   * null reply or a missing connection means the callback never runs.
   */
  private void fetchPlayerInfo(final CreditCheckCallback callback) {
    if(game.getConnection().isConnected()) {
      ConnectionHandle conn = 	ServerConfig.createConnection(ServerConfig.PLAYER_TYPE);
      ServerClient player_client = new ServerClient(conn);
      player_client.setInfoListener(new ServerClient.InfoListener() {
        @Override
        public void onInfo(NamedTimes player_info) {

          System.out.println("player_info: " + player_info);

          if(player_info != null) {
            DataBuffer buf = new DataBuffer(64);
            player_info.write(buf);
            buf.finish();
            game.updatePlayerInfo(player_info.name, buf.bytes);
            updateGame();

            NamedTimes p_info = game.getPlayerInfo(game.getPlayer().getPlayerId());
            viewCallbacks.updateCredit(p_info.start);
            callback.onCreditChecked(p_info.start);
          }
        }
      });
      player_client.evictCached(game.getPlayer().getPlayerId());
      player_client.requestPlayerInfo(game.getPlayer().getPlayerId());
    }
  }

  @Override
  public void onRoomChanged() {
    game.getPlayer().getRoomInfo();
    game.getMySeat();
    // HoldemViewAdapter routes this to HoldemGameManager.onChangedRoom, which rebuilds the table
    // tab.
    viewCallbacks.onRoomChanged();

  }

  @Override
  public void onRoomUpdated() {
    RoomInfo2 cr_room = game.getPlayer().getRoomInfo();
    String cr_room_id = game.getPlayer().getRoomInfo().name;
    int cp = game.getMySeat();
    viewCallbacks.updateGameView();
  }

  @Override
  public void onReconnect() {
    reconnect();
  }
  /**
   * After a reconnect in a type 1 room, offers to rejoin the last saved table if it had a seat and
   * still exists. The room list is saved in every case, and save failures are only printed.
   */
  public void reconnect() {
    System.out.println("reconnect");
    RoomStore room_model = viewCallbacks.getRoomList();
    if(game.getPlayer().getRoomInfo().type == 1) {
      RoomStore.Entry cr = room_model.getLastRoom();
      System.out.println("rejoin to room: " + cr.roomId);
      if(cr.code != GameConstants.NO_SEAT && game.getPlayer().findRoom(cr.roomId) != null) {

        try {
          room_model.save();
          viewCallbacks.confirmRejoin(cr.roomId, cr.code);
        } catch(Exception e) {
          e.printStackTrace();
        }
      }
    }
    try {
      room_model.save();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onStateChanged() {
    // A new hand state runs a full game-state update, as a seat change below does: it sets the
    // turn buttons and the panels, and repaints.
    viewCallbacks.updateGameView();
  }

  @Override
  public void onSeatChanged() {
    viewCallbacks.updateGameView();
  }
}
