/*
 * Paints an icon's image at the origin of a canvas. The canvas is sized in the constructor to the
 * icon's width and height.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;

class AboutSplash
	extends Canvas
{
	private static final long	serialVersionUID	= 1L;

	ImageIcon					splashImage;

	public AboutSplash(ImageIcon img)
	{
		splashImage = img;
		super.setSize(img.getIconWidth(), img.getIconHeight());
	}

	@Override
	public void paint(Graphics g)
	{
		// A null image observer means no repaint is triggered by image loading itself.
		g.drawImage(splashImage.getImage(), 0, 0, null);
		g.setColor(Color.WHITE);
		g.setFont(new Font("Verdana", Font.BOLD, 10));
	}
}
