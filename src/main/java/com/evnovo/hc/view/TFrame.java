/*
 * Standalone test window: main packs and shows an empty frame titled "test" that exits the JVM on
 * close, printing markers between steps.
 */
package com.evnovo.hc.view;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class TFrame extends JFrame {

	public TFrame() {
		super("test");
	}
	
	public static void main(String[] args) {
		System.out.println("fsd");
		TFrame admin = new TFrame();
		admin.pack();
		System.out.println("fsd");
		admin.setVisible(true);
		admin.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		System.out.println("fsd");
	}
}
