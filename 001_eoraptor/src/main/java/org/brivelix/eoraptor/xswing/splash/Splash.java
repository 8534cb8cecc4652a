/*
 * Canvas that draws the splash image at its origin with a black outline, sized to the image's own
 * icon width and height.
 */
package org.brivelix.eoraptor.xswing.splash;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

class Splash extends Canvas {

	private static final long serialVersionUID = 1L;

	/** Imaginea splash-ului */
	ImageIcon splashImage;

	/** Imagine de fundal */
	Image bkgImage;

	/**
	 * 
	 * <p>
	 * Constructor
	 * </p>
	 *
	 * @param img
	 * 
	 */
	public Splash(ImageIcon img) {
		splashImage = img;
		super.setSize(img.getIconWidth(), img.getIconHeight());
	}

	/** 
	 * {@link Canvas#paint(java.awt.Graphics)}
	 */
	public void paint(Graphics g) {
		// A null observer means no repaint is triggered by late image data, so this relies on
		// ImageIcon having already loaded the image.
		g.drawImage(splashImage.getImage(), 0, 0, null);
		g.setColor(Color.black);
		g.drawRect(0, 0, splashImage.getIconWidth() - 1, splashImage.getIconHeight());
	}

}
