/*
 * A fixed 40 by 12 pixel colour icon: paintIcon fills the rectangle with the colour given at
 * construction, then outlines it in dark grey.
 */
package org.brivelix.jsticker.ui.widgets;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon of one colour: a filled rectangle with a dark outline.
 */
public class ColorSwatch implements Icon {

	private static final int WIDTH = 40;

	private static final int HEIGHT = 12;

	private Color color;

	public ColorSwatch(Color color) {
		this.color = color;
	}

	public int getIconWidth() {
		return WIDTH;
	}

	public int getIconHeight() {
		return HEIGHT;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(this.color);
		// drawRect covers width plus one pixels, so both calls use WIDTH - 1 and the outline ends
		// on the icon's last column and row.
		g.fillRect(x, y, WIDTH - 1, HEIGHT - 1);
		g.setColor(Color.darkGray);
		g.drawRect(x, y, WIDTH - 1, HEIGHT - 1);
	}
}
