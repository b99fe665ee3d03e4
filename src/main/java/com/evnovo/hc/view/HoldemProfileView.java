/*
 * Profile panel that paints a player's name, avatar, country flag, country name and wrapped
 * profile text. set_profile clears the cached images and starts asynchronous avatar and flag
 * loads. Their callbacks store the icons and repaint, so paint draws whatever has arrived so far
 * and skips what is still null.
 */
package com.evnovo.hc.view;

import com.evnovo.flags.FlagRegistry;
import com.evnovo.gc.util.AvatarLoader;
import com.evnovo.gc.util.TextWrapper;
import com.evnovo.gc.view.ProfileView;
import com.evnovo.api.data.player.PlayerInfo;
import com.evnovo.view.utils.ImageDownloader;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class HoldemProfileView extends ProfileView {
	ImageIcon country_icon;
	ImageIcon avatar_icon;
	String country_printable_name;
	PlayerInfo info;
	/**
	 * This Color constructor ignores the top byte, so both colors are opaque.
	 */
	Color bg_color = new Color(0xFF354C15);
	Color profileBoxColor = new Color(0xFF302C11);

	/**
	 * The preferred size matches the constructor size, so layouts use it unless something
	 * overrides it.
	 */
	public HoldemProfileView(int width, int height) {
		super( width,  height);
		this.setPreferredSize(new Dimension(width, height));
	}

	public Object get_profile() {
		return this.info;
	}
	
	@Override
	public void set_profile(Object obj) {

		// The cast throws for any object that is not a PlayerInfo; null is accepted and paint
		// shows the loading text.
		this.info = (PlayerInfo) obj;

		// clear if anything is previously cached.
		this.country_icon = null;

		this.avatar_icon = null;

		this.country_printable_name = null;
		
		if (this.info != null) {

			// The avatar is requested only for a real profile; load_country_info checks for null
			// itself.
			this.load_avatar(this.info.name);
		}
		this.load_country_info();

		this.repaint();
	}

	private void load_avatar(String name) {
		final PlayerInfo asked = this.info;
		AvatarLoader.Callback handler=new AvatarLoader.Callback() {
			
			@Override
			public void onImage(BufferedImage im) {
				// A null image is ignored, so avatar_icon stays null and no avatar is drawn; so is
				// one that arrives after the profile changed.
				if(im!=null && HoldemProfileView.this.info==asked){
					HoldemProfileView.this.avatar_icon=new ImageIcon(im);
					HoldemProfileView.this.repaint();
					HoldemProfileView.this.repaint();
				}
				
			}
		};
		AvatarLoader loader= AvatarLoader.instance();
		loader.load(name,handler);
	}

	private void load_country_info() {
		if (this.info == null) {
			return;
		}

		// A new registry is created and loaded on every profile change.
		FlagRegistry registry = new FlagRegistry();
		registry.load();
		// If the country has no entry, neither the flag nor the country name is set.
		FlagRegistry.Entry flag = registry.flags.get(this.info.country);
		if (flag != null) {
			String img_root = "http://game-host.example/images/flags_18x12/";
			String image_name = flag.code.toLowerCase();
			String file_name = img_root + image_name + ".png";

			// The flag is 15% of the panel width at a 0.66 ratio; for example, width 400 gives
			// 60x39.
			float ratio= 0.66f;
			float width= this.width*0.15f;
			float height= width*ratio;
			
			final PlayerInfo asked = this.info;
			ImageDownloader.Listener h= new ImageDownloader.Listener() {
				
				@Override
				public void imageLoaded(BufferedImage image) {
					// A flag that arrives after the profile changed is dropped.
					if (HoldemProfileView.this.info != asked) return;
					HoldemProfileView.this.country_icon = new ImageIcon(image);
					HoldemProfileView.this.repaint();
				}
			};
			
			ImageDownloader.getInstance().download(file_name, h, (int) width, (int) height);
			// The name is set at once, while the icon arrives later through the listener.
			this.country_printable_name=flag.name;
		}
	}

	@Override
	public synchronized void paint(Graphics g) {

		Dimension screen_size = this.getSize();

		g.setColor(this.bg_color);
		
		g.clearRect(0, 0, screen_size.width, screen_size.height);
		g.fillRect(0, 0, screen_size.width, screen_size.height);

		g.setColor(Color.darkGray);
		g.drawRect(0, 0, screen_size.width - 1, screen_size.height - 1);
		g.setColor(Color.white);
		Graphics2D g2d = (Graphics2D) g;

		int margin = 10;
		int yloc = margin * 2;
		int h_line = 18;
		// draw name, avatar, country and profile text
		if (this.info == null) {
			// Returning here leaves only the background, the border and this text on screen.
			g2d.drawString("Loading profile... ", margin, yloc);
			return;
		} else {
			g2d.drawString("Name: " + this.info.name, margin, yloc);
			
			int avatar_offset = 130;
			if (this.avatar_icon != null) {
				// The avatar is drawn at its natural size, 130 pixels left of the right edge and 2
				// pixels from the top.
				g.drawImage(this.avatar_icon.getImage(), screen_size.width - avatar_offset, 2, this);
			}
			
			// With margin 10 and h_line 18: the flag is drawn at y 29, the country name at 74, the
			// Profile label at 128, and the profile lines at 146, 164 and so on.
			int y2 = (int) (yloc + h_line * 0.5f);
			
			if (this.country_icon != null) {
				g.drawImage(this.country_icon.getImage(), margin, y2, this);
			}
			y2 = (int) (y2 + h_line * 2.5f);
			if (this.country_printable_name != null) {
				g2d.drawString(this.country_printable_name, margin, y2);
			}
			
			y2 = y2 + h_line * 3;
			
			g2d.drawString("Profile:", margin, y2);
			g.setColor(profileBoxColor);

			// The box top is the label baseline, so the label text sits just above the box.
			g.fillRect(margin, y2, screen_size.width - margin * 2, screen_size.height - y2 - margin);
			
			g.setColor(Color.white);
			if (this.info.profile != null) {
				String[] lines = this.profile_lines(this.info.profile);
				
				for (int lc = 0; lc < lines.length; lc++) {
					y2 = y2 + h_line;
					g2d.drawString(lines[lc], margin, y2);
				}
			}
			
		}
	}
	
	private String[] profile_lines(String s) {
		System.out.println("info.profile: " +s);
		// The profile is wrapped at 48 columns and split on newlines into lines to draw.
		String wrapped=TextWrapper.wrap(s, 48);
		return wrapped.split("\n");
	}

}
