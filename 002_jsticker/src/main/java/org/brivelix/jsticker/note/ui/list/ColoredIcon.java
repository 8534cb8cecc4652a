/*
 * Swing icon that fills a circle in one colour, white by default, while reporting a square size
 * given at construction.
 */
package org.brivelix.jsticker.note.ui.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

final class ColoredIcon implements Icon {

	private int fSize;

	private Color color;

	ColoredIcon(int aSize) {
		this(aSize, Color.white);
	}

	ColoredIcon(int aSize, Color color) {
		fSize = aSize;
		this.color = color;
	}

	public int getIconWidth() {
		return fSize;
	}

	public int getIconHeight() {
		return fSize;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(this.color);
		// The circle is always 11 pixels across and drawn 3 pixels below y, whatever size the icon
		// reports.
		g.fillOval(x, y + 3, 11, 11);
	}
}
