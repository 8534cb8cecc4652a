/*
 * Builds a Swing button that shows only its icons: the border and background are not painted,
 * rollover and pressed states swap in the given icons, and the command, tooltip and listener are
 * attached before the button is returned.
 */
package org.brivelix.jsticker.ui.widgets.factories;

import java.awt.Color;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Factory for creating borderless icon buttons, initially hidden
 */
public class ButticonFactory {

	public static JButton createButticon(Icon icon, Icon rollIcon, Icon pressedIcon, String actionCommand, String tooltip, ActionListener actionListener) {
		JButton butticon = new JButton(icon);
		butticon.setBorderPainted(false);
		butticon.setContentAreaFilled(false);
		butticon.setBorder(BorderFactory.createMatteBorder(1, 2, 1, 2, new Color(3)));
		butticon.setRolloverEnabled(true);
		butticon.setRolloverIcon(rollIcon);
		butticon.setPressedIcon(pressedIcon);
		butticon.setActionCommand(actionCommand);
		butticon.setToolTipText(tooltip);
		butticon.addActionListener(actionListener);
		// The button starts hidden, so the caller must call setVisible(true) before it can be seen
		// or clicked.
		butticon.setVisible(false);
		return butticon;
	}
}
