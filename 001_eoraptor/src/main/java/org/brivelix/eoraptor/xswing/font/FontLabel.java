/*
 * Builds a centered text label drawn as an opaque black-on-white box with a thin black border and
 * a preferred size of 120 by 40 pixels.
 */
package org.brivelix.eoraptor.xswing.font;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.border.LineBorder;

class FontLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public FontLabel(String text) {
		super(text, JLabel.CENTER);
		super.setBackground(Color.white);
		super.setForeground(Color.black);
		super.setOpaque(true);
		super.setBorder(new LineBorder(Color.black));
		super.setPreferredSize(new Dimension(120, 40));
	}
}
