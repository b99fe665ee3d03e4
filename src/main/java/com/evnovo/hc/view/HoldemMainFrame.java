/*
 * Main game window for a HoldemRoom. The constructor creates a HoldemGameManager, registers it and
 * its controller with the room, then runs init. init builds the base frame, sets the player tree
 * renderer and adds toolbar controls: New Table, Top Up, and a Credit button next to a read-only
 * credit field. load_images sizes the button, chat, slider, seat, label and timer images from the
 * screen size and stores them in a TableAssets. It does this through load_image, which reads a
 * file from assets/icons, scales it and copies its pixels into a PixelRaster.
 */
package com.evnovo.hc.view;

import com.evnovo.gc.net.ConnectionHandle;
import com.evnovo.gc.view.PlayersTreeViewRendererDefault;
import com.evnovo.hc.controller.HoldemGameManager;
import com.evnovo.hc.game.HoldemRoom;
import com.evnovo.hc.net.ServerClient;
import com.evnovo.hc.net.ServerConfig;
import com.evnovo.hc.view.table.TableAssets;
import com.evnovo.hc.view.table.TableView2;
import com.evnovo.view.raster.PixelRaster;
import com.evnovo.view.utils.ImageScaler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JTextField;
import javax.swing.JToolBar;

public class HoldemMainFrame 
extends com.evnovo.gc.view.MainFrame {
	private static final long serialVersionUID = -2066054088963271547L;
	/**
	 * With the alpha flag true, the top byte 0xff is kept, so both colors are fully opaque.
	 */
	public static Color bg_clr = new Color(0xffc1c1c1, true);
	public static Color clr_1 = new Color(0xffe3dbbd, true);	
	
	public HoldemGameManager vc_java_holdem;
	public JTextField tf_credit;
	/**
	 * load_images reads table_view.baseSize, so this field must be set before load_images is
	 * called.
	 */
	public TableView2 table_view;

	public HoldemMainFrame(HoldemRoom holdem_gc) {
		super(holdem_gc);
		this.setTitle("Holdem Online");
		// The manager must exist before init, because init passes vc_java_holdem to super.init and
		// the toolbar listeners call it.
		this.vc_java_holdem = new HoldemGameManager(this);
		holdem_gc.setListener(vc_java_holdem);
		holdem_gc.setListener(vc_java_holdem.getController());
		this.init();
	}

	public void init() {
		super.init(this.vc_java_holdem);

		this.playersView.getTree().setCellRenderer(new PlayersTreeViewRendererDefault());
		this.add_btns_to_toolbar();
	}

	private void add_btns_to_toolbar() {
		// The cast throws ClassCastException if the game controller is not a HoldemRoom; the final
		// local lets the Top Up listener read it.
		final HoldemRoom holdem_room = (HoldemRoom) this.get_game_controller();

		// ----------------------------- new_btn ---------------------
		JButton new_btn = new JButton("New Table");
		// No listener here reads the action command; the click always calls showCreateTableDialog().
		new_btn.setActionCommand("Create Room");
		new_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				HoldemMainFrame.this.vc_java_holdem.showCreateTableDialog();
			}
		});
		toolBar.add(new JToolBar.Separator());
		toolBar.add(new_btn);

		// the test button is created but never added to the toolbar
		JButton test_btn = new JButton("Test");
		test_btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			}
		});
		// This separator is added with no button after it, so together with the next one two
		// separators sit before Top Up.
		toolBar.add(new JToolBar.Separator());
		
		JButton credits = new JButton("Top Up");
		credits.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				// A seated player gets a message and no connection is opened.
				if (holdem_room.isSeated()) {
					HoldemMainFrame.this.vc_java_holdem
							.showMessageBox("You have a game in progress.\n"
									+ "You may not topup at this time.");
					return;
				}
				// Every click opens a new connection and a new ServerClient.
				ConnectionHandle handle = ServerConfig.createConnection(ServerConfig.PLAYER_TYPE);
				ServerClient client = new ServerClient(handle);
				client.setTimeListener(new ServerClient.TimeListener() {
					@Override
					public void onTime(ServerClient sender, long amount) {
						String msg = "You may not topup at this time. \n"
								+ "You may top up every one hour.";
						// An amount of 0 or less keeps the refusal text; for example, 500 gives
						// "You have added 500 to your credit." and refreshes the credit display.
						if (amount > 0) {
							msg = "You have added " + amount
									+ " to your credit. \n"
									+ "You may top up every hour.";
							HoldemMainFrame.this.vc_java_holdem.getController()
									.editProfile();
						}
						HoldemMainFrame.this.vc_java_holdem.showMessageBox(msg);
					}
				});
				// The request is keyed by the player id.
				client.requestCredits(holdem_room.getPlayer().getPlayerId());
			}
		});
		toolBar.add(new JToolBar.Separator());
		toolBar.add(credits);
		
		tf_credit = new JTextField(10);
		// Disabled, so the user can read the field but cannot type into it.
		tf_credit.setEnabled(false);
		tf_credit.setPreferredSize(new Dimension(50, 18));
		
		JButton credit_btn = new JButton("Credit");
		credit_btn.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent arg0) {
				HoldemMainFrame.this.vc_java_holdem.getController().editProfile();
			}
		});
		
		toolBar.add(new JToolBar.Separator());
		toolBar.add(credit_btn);
		toolBar.add(tf_credit);
	}

	//based on screen size and design, pull images from resource.
	public void load_images(TableAssets table_assets, float screen_width, float screen_height) {
		// Example with screen_width 1000: large buttons are 120x55 (120*0.46=55.2 truncated) and
		// small buttons are 160x80.
		int bet_width = (int) (screen_width * .12f);
		int bet_height = (int) (bet_width * 0.46f);

		int bt_width = (int) (screen_width * .16f);
		int bt_height = (int) (bt_width * 0.5f);

		PixelRaster open_bet_btn = load_image("btn_bet.png", bet_width, bet_height);
		PixelRaster closed_bet_btn = load_image("btn_bet_yellow.png", bet_width, bet_height);
		PixelRaster open_menu_btn = load_image("btn_menu_1.png", bet_width, bet_height);
		PixelRaster closed_menu_btn = load_image("btn_table_1.png", bet_width, bet_height);
		PixelRaster back_btn = load_image("btn_quit.png", bet_width, bet_height);
		PixelRaster continue_btn = load_image("btn_ok.png", bet_width, bet_height);
		
		PixelRaster call_btn = load_image("btn_call_1.png", bt_width, bt_height);
		PixelRaster check_btn = load_image("btn_check_1.png", bt_width, bt_height);
		PixelRaster fold_btn = load_image("btn_fold_1.png", bt_width, bt_height);
		PixelRaster raise_btn = load_image("btn_raise_1.png", bt_width, bt_height);
		PixelRaster all_in_btn = load_image("btn_all_in_1.png", bt_width, bt_height);

		// Slot order matters: the table view looks buttons up by these indexes, with 0 to 5 at the
		// large size and 6 to 10 at the small size.
		table_assets.buttonImages[0] = continue_btn;
		table_assets.buttonImages[1] = back_btn;
		table_assets.buttonImages[2] = open_bet_btn;
		table_assets.buttonImages[3] = closed_bet_btn;
		table_assets.buttonImages[4] = open_menu_btn;
		table_assets.buttonImages[5] = closed_menu_btn;
		table_assets.buttonImages[6] = raise_btn;
		table_assets.buttonImages[7] = check_btn;
		table_assets.buttonImages[8] = fold_btn;
		table_assets.buttonImages[9] = all_in_btn;
		table_assets.buttonImages[10] = call_btn;

		table_assets.buttonWidth = bet_width;
		table_assets.buttonHeight = bet_height;
		table_assets.smallButtonWidth = bt_width;
		table_assets.smallButtonHeight = bt_height;

		// With screen width 1000 the chat strip is 500x70; the float sizes are kept unrounded in
		// the assets, while the image uses the truncated ints.
		float chat_width = screen_width * .5f;
		float chat_height = chat_width * 0.14f;
		table_assets.chatImage = this.load_image("bg_chat.png", (int) chat_width, (int) chat_height);
		table_assets.chatImageWidth = chat_width;
		table_assets.chatImageHeight = chat_height;
		
		// The same variables are reused for the large chat background, which is 90% of both screen
		// dimensions.
		chat_width = screen_width * .90f;
		chat_height = screen_height * .90f;
		table_assets.chatImageLarge = this.load_image("bg_chat.png", (int) chat_width, (int) chat_height);
		table_assets.chatLargeWidth = chat_width;
		table_assets.chatLargeHeight = chat_height;
		
		// With width 1000 the slider is 600x30.
		float slider_width = screen_width * .6f;
		float slider_height = slider_width * .05f;
		table_assets.sliderImage = this.load_image("bg_slider.png", (int) slider_width, (int) slider_height);
		table_assets.sliderWidth = slider_width;
		table_assets.sliderHeight = slider_height;
		
		// Example with baseSize 50: the open seat image is 100x36, and the label and timer images
		// below are sized from this height.
		float open_seat_width = table_view.baseSize * 2.0f;
		float open_seat_height = open_seat_width * 0.36f;
		table_assets.openSeatImage = this.load_image("bg_open_seat.png", (int) open_seat_width, (int) open_seat_height);
		
		//single image that has name, bet, and credit 
		int name_credit_width = (int) (open_seat_height * 2.05f);
		// With a seat height of 36 the label is 73x36 (36*2.05=73.8 truncated).
		int name_credit_height = (int) (open_seat_height);
		table_assets.nameCreditImage = this.load_image("lbl_name_bet_credit.png", name_credit_width, name_credit_height);
		
		// With seat height 36 the timer is 6.912 high, giving a width of about 101.1, so the image
		// is 101x6 after truncation.
		float timer_height = open_seat_height * 0.192f;
		int timer_width = (int) (timer_height * 14.62857f);
		table_assets.timerImage = this.load_image("bg_timer.png", timer_width, (int) timer_height);
	}

	public PixelRaster load_image(String name, int width, int height) {
		// On IOException this returns null, and the caller stores that null into the assets.
		PixelRaster raster = null;
		try {
			raster = getImage(ImageScaler.scale(ImageScaler.read("assets/icons/" + name), width, height));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return raster;
	}

	/**
	 * Same read-scale-convert path as load_image, but always with assets/icons/label.png.
	 */
	private PixelRaster label_image(int width, int height) {
		PixelRaster raster = null;
		try {
			raster = getImage(ImageScaler.scale(ImageScaler.read("assets/icons/label.png"), width, height));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return raster;
	}

	/**
	 * Same path as load_image, but always with assets/icons/icon_player.png.
	 */
	private PixelRaster avatar_image(int width, int height) {
		PixelRaster raster = null;
		try {
			raster = getImage(ImageScaler.scale(ImageScaler.read("assets/icons/icon_player.png"), width, height));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return raster;
	}
	
	private PixelRaster getImage(BufferedImage img){
		int w = img.getWidth();
		int h = img.getHeight();
		// getRGB returns packed ARGB ints in row-major order, using scansize w, so there is
		// exactly one int per pixel for PixelRaster.setPixels.
		int[] pix = img.getRGB(0, 0, w, h, null, 0, w);
		PixelRaster raster = new PixelRaster(w, h);
		raster.setPixels(pix);
		return raster;
	}
}
