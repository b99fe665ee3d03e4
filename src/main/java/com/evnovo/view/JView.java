/*
 * A Surface on a Swing JPanel: paints the background image and then the callback through a
 * Canvas, and turns mouse press, release and drag into TouchEvent actions 0, 1 and 2.
 */
package com.evnovo.view;

import com.evnovo.view.graphics.Canvas;
import com.evnovo.view.graphics.Transform;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

public class JView implements Surface {
	public final JPanel panel;
	/**
	 * Until callback and handler are set, painting shows only the background and pointer events
	 * are dropped.
	 */
	private Callback callback;
	private InputHandler handler;
	private Font font;
	private Image background;

	public JView() {
		panel = new JPanel() {
			@Override
			protected void paintComponent(Graphics g) {
				super.paintComponent(g);
				if (background != null) g.drawImage(background, 0, 0, null);
				// The Canvas draws on a copy from g.create(), so any font, transform or clip
				// change made while drawing stays off the Graphics that Swing passes in.
				if (callback != null) callback.draw(new Canvas((Graphics2D) g.create(), font));
			}
		};
		MouseAdapter mouse = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				send(0, e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				send(1, e);
			}

			@Override
			public void mouseDragged(MouseEvent e) {
				send(2, e);
			}
		};
		panel.addMouseListener(mouse);
		// Drags arrive only through the motion listener, so the same adapter is registered twice.
		// Plain moves have no override and are not forwarded.
		panel.addMouseMotionListener(mouse);
	}

	private void send(int action, MouseEvent e) {
		if (handler != null) handler.onInput(new TouchEvent(action, e.getX(), e.getY()));
	}

	public void setTextFont(Font font) {
		this.font = font;
	}

	public void setBackgroundImage(Image image) {
		background = image;
		panel.setPreferredSize(new Dimension(image.getWidth(null), image.getHeight(null)));
		panel.repaint();
	}

	@Override
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void setInputHandler(InputHandler handler) {
		this.handler = handler;
	}

	@Override
	public Transform newTransform() {
		return new Transform();
	}

	@Override
	public Transform createTransform(float[] m) {
		Transform t = new Transform();
		// AffineTransform takes (m00, m10, m01, m11, m02, m12). The row-major {1,0,10, 0,1,20,
		// 0,0,1} therefore gives a shift of 10, 20, and m[6..8] are ignored.
		t.setTransform(m[0], m[3], m[1], m[4], m[2], m[5]);
		return t;
	}

	@Override
	public void invalidate() {
		panel.repaint();
	}
}
