/*
 * The images and sizes a table is drawn with. HoldemMainFrame.load_images fills the images and
 * button sizes; the panel size and colour are set here from the table size.
 */
package com.evnovo.hc.view.table;

import com.evnovo.view.graphics.Sprite;

public class TableAssets {
	/** 0 ok, 1 quit, 2 bet, 3 bet (yellow), 4 menu, 5 table, 6 raise, 7 check, 8 fold, 9 all in, 10 call. */
	public Sprite[] buttonImages = new Sprite[11];
	public float buttonWidth, buttonHeight;
	public float smallButtonWidth, smallButtonHeight;

	public Sprite chatImage;
	public float chatImageWidth, chatImageHeight;
	public Sprite chatImageLarge;
	public float chatLargeWidth, chatLargeHeight;

	public Sprite sliderImage;
	public float sliderWidth, sliderHeight;

	public Sprite openSeatImage;
	public Sprite nameCreditImage;
	public Sprite timerImage;

	/** The credit and bet panels, centred on the table. */
	public float panelWidth, panelHeight;
	public int panelColor = 0xf1103e1c;

	public int cardCount;
	public boolean revealedCards;

	public TableAssets(float width, float height) {
		panelWidth = width * 0.7f;
		panelHeight = height * 0.5f;
	}
}
