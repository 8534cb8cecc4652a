package org.brivelix.jsticker.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.brivelix.jsticker.core.AppMessages;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.ui.widgets.ColorSwatch;

/**
 * Renders the pane colours 0 to 3 of a combo box as a swatch of the pane background and its name.
 */
public class ColoredComboBoxRenderer extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 1L;

	public ColoredComboBoxRenderer() {
		super();
		// Opaque so that the selection background shows.
		super.setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		int colored = ((Integer) value).intValue();
		String[] names = { AppMessages.StickerPane_Yellow, AppMessages.StickerPane_Green,
				AppMessages.StickerPane_Blue, AppMessages.StickerPane_Red };
		setIcon(new ColorSwatch(ConstHelper.StickerPane.getStickerBackgroud(colored)));
		setText(names[colored]);
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
