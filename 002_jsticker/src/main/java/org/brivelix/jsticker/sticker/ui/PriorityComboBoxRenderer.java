package org.brivelix.jsticker.sticker.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.ui.widgets.ColorSwatch;

/**
 * Renders the sticker priorities 0 to 4 of a combo box as the priority colour and its name.
 */
public class PriorityComboBoxRenderer extends JLabel implements ListCellRenderer {

	private static final long serialVersionUID = 1L;

	public PriorityComboBoxRenderer() {
		super();
		// Opaque so that the selection background shows.
		super.setOpaque(true);
	}

	public Component getListCellRendererComponent(JList list, Object value, int index,
			boolean isSelected, boolean cellHasFocus) {
		int priority = ((Integer) value).intValue();
		setIcon(new ColorSwatch(STICKER.StickerPriority.COLORS[priority]));
		setText(STICKER.StickerPriority.getStickerPriority(priority));
		setFont(list.getFont());
		setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
		setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
		return this;
	}
}
