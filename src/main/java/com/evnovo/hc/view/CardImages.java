/*
 * Loads the 52 card faces and the card back from assets/cards, scales them to a given size and
 * converts each into a PixelRaster. A card index from 0 to 51 maps to a file name made of a suit
 * letter and a rank label. The suit comes from index/13 in club, diamond, heart, spade order, and
 * the rank from index%13, where 0 is "2" and 12 is "A".
 */
package com.evnovo.hc.view;

import com.evnovo.view.raster.PixelRaster;
import com.evnovo.view.utils.ImageScaler;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;

public class CardImages {

	/**
	 * This stays null until loadCards runs; after that it holds 52 rasters in index order.
	 */
	public PixelRaster[] cards;
	public PixelRaster backCard;
	Image[] faceImages;
	Image backImage;
	static char club_suit = 'c';
	static char diamond_suit = 'd';
	static char heart_suit = 'h';
	static char spade_suit = 's';
	static int red_color = 0xFFFF0000;
	static int nearBlackColor = 0xFF101010;
	// suit index of a card is cardIndex / 13
	static int club_index = 0;
	static int diamond_index = 1;
	static int heart_index = 2;
	static int spade_index = 3;
	// ------- card index to rank label

	static String[] rankLabels={"2","3","4","5","6",
		"7","8","9","10",
		"J",
		"Q",
		"K",
		"A"};
	
	public void loadCards(int width, int height) {

		this.faceImages = new Image[52];
		for (int c = 0; c < 52; c++) {

			String rankStr = CardImages.rankOf(c);
			char suit = CardImages.suitOf(c);
			// A char plus a String concatenates as text. For example, index 22 gives suit 22/13=1
			// 'd' and rank 22%13=9 "J", so the file is dJ.png.
			String imageName = suit + rankStr;

			BufferedImage img = ImageScaler.read("assets/cards/"
					+ imageName + ".png");

			// If scaling fails, the stack trace is printed and that face slot stays null.
			try {
				this.faceImages[c] = ImageScaler.scale(img, width, height);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// the same for the back image
		BufferedImage bi = ImageScaler.read("assets/cards/card_back.png");

		// The back image is scaled to the same width and height as the faces.
		try {
			this.backImage = ImageScaler.scale(bi, width, height);
		} catch (IOException e) {
			e.printStackTrace();
		}

		this.cards = new PixelRaster[52];
		for (int i = 0; i < this.cards.length; i++) {

			// The cast relies on ImageScaler.scale returning a BufferedImage.
			BufferedImage face = (BufferedImage) this.faceImages[i];
			int w = face.getWidth();
			int h = face.getHeight();
			int[] pix = face.getRGB(0, 0, w, h, null, 0, w);
			this.cards[i] = new PixelRaster(w, h);
			this.cards[i].setPixels(pix);
		}
		this.backCard = this.toRaster((BufferedImage) backImage);

	}

	private PixelRaster toRaster(BufferedImage image) {
		int w = image.getWidth();
		int h = image.getHeight();
		int[] pix = image.getRGB(0, 0, w, h, null, 0, w);
		PixelRaster raster = new PixelRaster(w, h);
		raster.setPixels(pix);
		return raster;
	}
	
	// --------- Deck ----------------------
	static char suitOf(int cardIndex) {

		// Indexes from 52 up return '\0'; a negative index such as -1 gives 0 here and 'c'.
		int suitIndex = cardIndex / 13;
		if (suitIndex == club_index) {
			return CardImages.club_suit;
		} else if (suitIndex == diamond_index) {
			return CardImages.diamond_suit;
		} else if (suitIndex == heart_index) {
			return CardImages.heart_suit;
		} else if (suitIndex == spade_index) {
			return CardImages.spade_suit;
		} else {
			return '\0';
		}
	}

	/**
	 * Modulo keeps indexes 52 and above inside the table, but a negative index gives a negative
	 * remainder and throws ArrayIndexOutOfBoundsException.
	 */
	static String rankOf(int cardIndex) {
		return CardImages.rankLabels[cardIndex % 13];
	}

	/**
	 * Loads the full set at 50x50 without keeping or showing the result.
	 */
	public static void demo(String[] args) {
		CardImages tm = new CardImages();
		tm.loadCards(50, 50);
	}
}
