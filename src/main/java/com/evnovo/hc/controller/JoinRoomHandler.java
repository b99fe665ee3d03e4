/*
 * Decides what to do when the user picks a seat or a room. The code value is a seat index, and -1
 * means joining without a seat. tryJoinRoom compares the target with the current room and with the
 * player's seat. It then stops, shows a notice, or sends a join or play request through
 * HoldemRoom. Before each play request it calls viewCallbacks.joinRoom, so the view opens the
 * session first.
 */
package com.evnovo.hc.controller;

import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.core.Seat;
import com.evnovo.shared.game.data.TableState;
import com.evnovo.gc.controller.RoomJoiner;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.game.HoldemRoom;

public class JoinRoomHandler implements RoomJoiner {

  HoldemRoom game;
  TableViewCallbacks viewCallbacks;

  public JoinRoomHandler(HoldemRoom game, TableViewCallbacks viewCallbacks) {
    this.game = game;
    this.viewCallbacks = viewCallbacks;

  }

  @Override
  public void tryJoinRoom(String room_id, int code) {
    RoomInfo2 info_node = game.getPlayer().findRoom(room_id);

    String cr_id = game.getPlayer().getRoomInfo().name;
    int cp = game.getMySeat();
    System.out.println("try_joinRoom, room_id: " + room_id);
    System.out.println("info_node.info.permission_to_play: " + info_node.permissionToPlay);
    System.out.println("info_node.info.permission_to_kibidz: " + info_node.permissionToKibitz);

    System.out.println("zzzzzzzzzzzzz, cr_id: " + cr_id);
    // If the table state already lists the player, the requested seat is replaced by that seat, so
    // a click on any seat resolves to the player's own seat.
    if(code != GameConstants.NO_SEAT) {
      TableState state = game.game_play.state;
      if(state != null) {
        int pos = game.game_play.indexOfPlayer(game.getPlayer().getPlayerId(), state);
        if(pos != GameConstants.NO_SEAT) {
          code = pos;
        }
      }
    }

    Seat[] play_object = game.getPlayer().getSeats();
    // Inside the current room, clicking your own seat only clears the selection, and clicking
    // another occupied seat shows that player's name. A player who already holds a seat may not
    // move to a free one.
    if(room_id.equals(cr_id)) {
      System.out.println("ViewController, try_joinRoom, code: " + code);
      System.out.println("ViewController, try_joinRoom, cp: " + cp);
      if(code == cp) {
        if(code >= 0 && play_object[code] != null) {
          if(play_object[code] != null)
            if(game.getPlayer().getPlayerId().equals(play_object[code].getId()))
              viewCallbacks.clearSelection();
        }
        return;
      }
      else if(code >= 0 && code != cp && play_object[code] != null) {
        viewCallbacks.showNotice(play_object[code].getId());
        return;
      }

      else if(cp != GameConstants.NO_SEAT) {
        System.out.println("disallow change seat");
        return;
      }
    }

    if(room_id.equals(cr_id) && code != GameConstants.NO_SEAT && code == cp) {
      if(code >= 0 && play_object[code] != null) {
        if(play_object[code] != null)
          if(game.getPlayer().getPlayerId().equals(play_object[code].getId()))
            viewCallbacks.clearSelection();
      }
      return;
    }

    // Playing needs play permission and a seat of zero or more, while watching (code -1) needs
    // kibitz permission. In Java && binds before ||, so permissionToPlay false, permissionToKibitz
    // true and code -1 gives true.
    boolean set_play_permission = info_node.permissionToPlay && code >= 0 || info_node.permissionToKibitz && code == GameConstants.NO_SEAT;

    RoomInfo2 cr_room= game.getPlayer().getRoomInfo();
    // In a current room of type 1 or 11, the owner always sends a plain join request. Other
    // players with permission open the session and ask to play at info_node.name.
    if(cr_room.type == 1 || cr_room.type == 11) {
      if(game.getPlayer().getPlayerId().equals(info_node.owner))
        game.requestSeat(room_id, code);
      else if(set_play_permission) {
        viewCallbacks.joinRoom(room_id, code);
        game.sendSeatChange(info_node.name, code);
      }
      else{
        game.requestSeat(room_id, code);

      }
    }
    else if(info_node.type == 1 || info_node.type == 11)
      game.requestSeat(room_id, code);
    else {
      // For any other room type, only requests inside the current room go ahead; a different room
      // gets a message instead.
      if(room_id.equals(cr_id)) {
        if(code >= 0 && play_object[code] != null) {
          if(play_object[code] != null) {
            if(!game.getPlayer().getPlayerId().equals(play_object[code].getId()))
              viewCallbacks.showNotice(play_object[code].getId());
          }
        }
        else {
          // For a free seat or no seat, the owner joins, a permitted player without a seat asks to
          // play, and anyone else falls back to a join request.
          if(game.getPlayer().getPlayerId().equals(info_node.owner))
            game.requestSeat(room_id, code);
          else if(set_play_permission && cp == GameConstants.NO_SEAT) {
            viewCallbacks.joinRoom(room_id, code);
            game.sendSeatChange(info_node.name, code);
          }

          else{

            game.requestSeat(room_id, code);
          }
        }
      }
      else
        viewCallbacks.showDialogMessage("Move to Main Room to join new table.");
    }
  }



}
