/*
 * Paints one line of status text on a fixed strip below the splash image. print swaps the text and
 * asks for a repaint, and paint redraws the background, text and border each time.
 */
package org.brivelix.eoraptor.xswing.splash;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;

class MyLabel extends Canvas {

	private static final long serialVersionUID = 1L;
	/** Imaginea splash-ului */
	ImageIcon splashImage;
	/** Text de afisat */
	String label;

	/**
	 * 
	 * <p>
	 * Constructor
	 * </p>
	 * 
	 */
	public MyLabel() {
		label = "Start:";
		// Size comes from JSplashScreen.dimLabel (480 by 20), and paint fills that same fixed
		// width rather than the current width.
		super.setSize(
				(int) (JSplashScreen.dimLabel.getWidth()),
				(int) (JSplashScreen.dimLabel.getHeight())
			);
	}

	/** 
	 * {@link Canvas#paint(java.awt.Graphics)}
	 */
public void paint(Graphics g) {

		g.setColor(Color.white);
		g.fillRect(0, 0, (int) (JSplashScreen.dimLabel.getWidth()), (int) (JSplashScreen.dimLabel.getHeight()));

		g.setColor(Color.black);
		g.setFont(new Font("Arial", Font.BOLD, 10));
		g.drawString(label, 13, 15);

		g.setColor(Color.black);
		g.drawRect(0, 0, this.getWidth() - 1, (int) (JSplashScreen.dimLabel.getHeight()) - 1);

	}

	/**
	 * 
	 * <p>
	 * Shows the input message
	 * </p>
	 * 
	 */
	public void print(String text) {
		label = text;
		this.repaint();
	}

}
