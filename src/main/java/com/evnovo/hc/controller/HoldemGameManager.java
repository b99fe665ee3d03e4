/*
 * Builds and drives the Swing side of the hold'em client on top of GameController. The constructor
 * wires a HoldemViewAdapter and a HoldemViewController together and registers the controller for
 * room events. On each room change, onChangedRoom removes the old table tab. For a type 3 room it
 * then builds a TableView2 with its images, font, input handler and background, and adds it as the
 * selected tab. The other overrides give the base class factories for the profile view, room tree,
 * chat panel, toolbar and dialogs, and route its commands to the game or the controller.
 */
package com.evnovo.hc.controller;

import com.evnovo.client.rooms.RoomEvents;
import com.evnovo.client.core.RoomInfo2;
import com.evnovo.client.rooms.store.RoomStore;
import com.evnovo.gc.control.GameController;
import com.evnovo.gc.client.BaseGameClient;
import com.evnovo.gc.graphics.AvatarImages;
import com.evnovo.gc.model.DefaultGameTreeCellRenderer;
import com.evnovo.gc.model.GameTreeCellRenderer;
import com.evnovo.gc.model.TreeModelBase;
import com.evnovo.gc.view.FindPlayerDialog;
import com.evnovo.gc.view.MainFrame;
import com.evnovo.gc.view.ProfilePanelProvider;
import com.evnovo.gc.view.ProfileView;
import com.evnovo.gc.view.RoomsTreeView;
import com.evnovo.hc.deal.GameConstants;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.model.RoomInfoTreeModel;
import com.evnovo.hc.settings.GameSettings;
import com.evnovo.hc.view.CardImages;
import com.evnovo.hc.view.ChatButtonFactory;
import com.evnovo.hc.view.HoldemMainFrame;
import com.evnovo.hc.view.HoldemProfileView;
import com.evnovo.hc.view.ProfilePanelHolder;
import com.evnovo.hc.view.SettingsStore;
import com.evnovo.hc.view.TableInputHandler;
import com.evnovo.hc.view.ToolbarBuilder;
import com.evnovo.hc.view.table.TableAssets;
import com.evnovo.hc.view.table.TableView2;
import com.evnovo.view.JView;
import com.evnovo.view.graphics.Sprite;
import com.evnovo.view.utils.ImageScaler;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

public class HoldemGameManager extends GameController {

  private HoldemRoom game;
  HoldemMainFrame mainFrame;
  private HoldemViewController controller;
  private RoomStore roomModel;
  private GameSettings settings;
  int pendingCode;
  JDialog createDialog, profileDialog, currentDialog;

  private HoldemViewAdapter viewCallbacks;


  public HoldemRoom getGame() {
    return game;
  }

  public HoldemMainFrame getHoldemMainFrame() {
    return mainFrame;
  }

  public HoldemViewController getController() {
    return controller;
  }

  public GameSettings getGameSettings() {
    return settings;
  }

  public RoomStore getRoomModel() {
    return roomModel;
  }

  /**
   * Order matters here. The adapter reads game from this object, so game is set before the adapter
   * is built, and the controller is created after the adapter it calls back into.
   */
  public HoldemGameManager(HoldemMainFrame mainFrame) {
    super(mainFrame);
    this.mainFrame = mainFrame;
    game = (HoldemRoom) mainFrame.get_game_controller();
    viewCallbacks = new HoldemViewAdapter(this);
    controller = new HoldemViewController(game, viewCallbacks);
    System.out.println("register on_all_rooms_received");

    // The controller implements three listener interfaces, and each cast selects the matching
    // addListener overload, so it is registered once per kind of event.
    game.getPlayer().getRoomEvents().addListener((RoomEvents.ConnectionListener) controller);
    game.getPlayer().getRoomEvents().addListener((RoomEvents.RoomChangeListener) controller);
    game.getPlayer().getRoomEvents().addListener((RoomEvents.RoomStateListener) controller);
    // This SettingsStore is what reconnect reads and saves through the adapter's getRoomList.
    roomModel = new SettingsStore(game);
    registerSounds();

  }

  public void registerSounds() {
    // Sounds are registered on the inherited chat object, keyed by an event id.
    chat.registerSound(0, "assets/sound/beep.wav");
    chat.registerSound(3, "assets/sound/shuffle.wav");
    chat.registerSound(4, "assets/sound/cplay.wav");
    chat.registerSound(5, "assets/sound/beep.wav");
    chat.registerSound(6, "assets/sound/beep.wav");
    chat.registerSound(6, "assets/sound/private_message.wav");
  }

  @Override
  public void disposeAll() {
    super.disposeAll();
    // resetDialogs reaches this method. Clearing pendingCode and the tracked dialog, along with
    // the base class reset, leaves no stale table dialog behind.
    pendingCode = 0;
    if(currentDialog!=null) {
      currentDialog.dispose();
      currentDialog = null;
    }
  }

  @Override
  public void sendChat(String text) {
    game.sendText(text);
  }

  @Override
  public void sendPrivateChat(String text, String tag) {
    game.sendTextWithTag(text, tag);
  }

  // The host's hand log (GamePlay) comes as "#AARRGGBB" lines; they go to the table's chat strip.
  @Override
  public void showChat(String message) {
    if(message.startsWith("#") && mainFrame.table_view != null)
      mainFrame.table_view.buttons.chatPanel.appendMessage(message);
    else
      super.showChat(message);
  }

  @Override
  public void leaveTable() {
    // From a type 1 room, or without a seat, the player returns to the main room directly. A
    // seated player is asked first, and on yes the seat message is sent before the move.
    if(game.getPlayer().getRoomInfo().type == 1) {
      controller.returnToMainRoom();
    }
    else if(game.getMySeat() != GameConstants.NO_SEAT) {

      // The Thread is only used as a Runnable and is queued on the Swing event thread, where the
      // modal confirm dialog is shown.
      SwingUtilities.invokeLater(new Thread() {
                                   public void run() {
                                     if(JOptionPane.showConfirmDialog(mainFrame, "Quit current game?", "Quit", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                                       game.sendSeatMessage();
                                       controller.returnToMainRoom();
                                     }
                                   }
                                 }
      );
    }
    else{

      controller.returnToMainRoom();

    }

  }

  @Override
  public void showCreateTableDialog() {
    String no_people = "3";
    viewCallbacks.showCreateTableDialog();
  }

  @Override
  public void joinRoom(String roomId, int pos) {
    // Joins through the controller, so the credit check and seat rules of joinRoom apply.
    getController().joinRoom(roomId, pos);
  }

  private Sprite loadImage(String dir, int width, int height) {
    return mainFrame.load_image(dir, width, height);

  }

  private void loadImages(TableAssets assets, float width, float height) {
    mainFrame.load_images(assets, width, height);
  }

  public void onChangedRoom() {
    System.out.println("+++++++++++++ MainFrame.on_changed_room");
    RoomInfo2 info = game.getPlayer().getRoomInfo();
    int code = game.getMySeat();

    TableView2 table_view = mainFrame.table_view;
    JTabbedPane tabbedPane = mainFrame.tabbedPane;
    RoomsTreeView gamesView = mainFrame.gamesView;

    // Any previous table tab is removed first, so at most one table tab is added per room change.
    game.resetSeats();
    if(table_view != null) {
      JView view = (JView)table_view.view;
      tabbedPane.remove(view.panel);
      mainFrame.table_view = null;
    }

    // editProfile asks the player server only when connected; otherwise it shows a login message.
    if(info.type == 1) {
      if(gamesView != null) {
        tabbedPane.setSelectedComponent(gamesView);
      }

      System.out.println("vc_java_holdem.vc_holdem: " + getController());
      getController().editProfile();

    } else if(info.type == 3) {
      JView jtable_view = new JView();

      // All table geometry is derived from a fixed 792 by 462 area, and the assets and background
      // are scaled to it.
      float max_width = 792;
      float max_height = 462;

      CardImages card_images = new CardImages();
      TableFacade facade = new TableFacade(controller);
      mainFrame.table_view = new TableView2(facade, code);
      TableView2 jtable_holder = mainFrame.table_view;
      int no_people = game.getPlayer().getSeats().length;
      // The avatar base size is 10% of the width, or 9% for 2, 5, 7 or 9 seats. For example, 792 *
      // 0.09 = 71.28, and the default avatar takes 85% of that, 60.588, truncated to 60 pixels. At
      // 10% it is 67.
      jtable_holder.baseSize = max_width * 0.1f;
      if(no_people == 2)
        jtable_holder.baseSize = max_width * 0.09f;
      if(no_people == 9)
        jtable_holder.baseSize = max_width * 0.09f;
      if(no_people == 5)
        jtable_holder.baseSize = max_width * 0.09f;
      if(no_people == 7)
        jtable_holder.baseSize = max_width * 0.09f;

      float img_size = jtable_holder.baseSize;
      float img_height = img_size;
      float avatar_size = img_size * 0.85f;

      TableAssets table_assets = new TableAssets(max_width, max_height);
      loadImages(table_assets, max_width, max_height);
      jtable_holder.assets = table_assets;
      jtable_holder.inputController = new AvatarImages();

      jtable_holder.inputController.defaultAvatar = loadImage("icon_no_avatar.png", (int)avatar_size, (int)avatar_size);
      // fontSize and lineHeight are read only after createView, and they size the cards and the
      // time icon.
      jtable_holder.createView(jtable_view, code, max_width, max_height);

      card_images.loadCards((int)jtable_holder.fontSize, (int)jtable_holder.lineHeight);
      jtable_holder.cardImages = card_images.cards;
      jtable_holder.cardBackImage = card_images.backCard;
      jtable_holder.highlightIcon = loadImage("hl_25.png", (int)jtable_holder.fontSize, (int)jtable_holder.lineHeight);
      // These icons are 2% of the width, 15.84 truncated to 15 pixels square.
      float image_size = max_width * 0.02f;
      float h = image_size;
      jtable_holder.chipIcon = loadImage("chip_red_bet.png", (int)image_size, (int)h);
      jtable_holder.dealerImage = loadImage("dealer.png", (int)image_size, (int)h);

      TableInputHandler table_input_handler = new TableInputHandler(jtable_holder);
      jtable_holder.view.setInputHandler(table_input_handler);

      JView jview = (JView)jtable_holder.view;

      jview.setTextFont(new Font("Helvetica", Font.BOLD, 16));

      BufferedImage img = ImageScaler.read("assets/icons/table.png");
      // If scaling throws, the trace is printed and the unscaled image stays as the background.
      try {
        img = ImageScaler.scale(img, (int)max_width, (int)max_height);
      } catch(IOException e) {

        e.printStackTrace();
      }
      jview.setBackgroundImage(img);

      // The new tab is selected and filled from the current game state right away.
      tabbedPane.add("Table", jview.panel);
      tabbedPane.setSelectedComponent(jview.panel);

      jtable_holder.updateGameState();

    }
  }

  @Override
  public ProfileView getProfileView(int w, int h) {
    // The requested size is not used; the profile view is always 300 by 250.
    return new HoldemProfileView(300, 250);
  }

  @Override
  public TreeModelBase buildModel(List<RoomInfo2> root) {
    return new RoomInfoTreeModel(root);
  }

  @Override
  public GameTreeCellRenderer getTreeRenderer() {
    return new DefaultGameTreeCellRenderer();
  }

  @Override
  public JPanel createPanel(String name, JPopupMenu roomPopup) {
    return new ChatButtonFactory(mainFrame).createChatPanel(name, roomPopup);
  }

  @Override
  public void showFindPlayerDialog() {
    new FindPlayerDialog(this).setVisible(true);
  }

  @Override
  public JToolBar getToolBar() {
    return new ToolbarBuilder(this).createToolBar();
  }

  @Override
  public ProfilePanelProvider getPanelRegistry() {
    return new ProfilePanelHolder(this);
  }

  @Override
  public BaseGameClient getClient() {
    // getClient and getMainFrame hand the same game and frame to the base class under its own
    // accessor names.
    return getGame();
  }

  @Override
  public MainFrame getMainFrame() {
    return getHoldemMainFrame();
  }
}
