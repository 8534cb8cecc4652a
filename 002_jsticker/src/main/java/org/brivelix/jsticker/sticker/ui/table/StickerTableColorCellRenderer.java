package org.brivelix.jsticker.sticker.ui.table;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.brivelix.jsticker.sticker.core.STICKER;

/**
 * Renders a sticker's priority cell as a block of the priority colour, named in the tooltip.
 */
public class StickerTableColorCellRenderer extends JLabel implements TableCellRenderer {

	private static final long serialVersionUID = 1L;

	public StickerTableColorCellRenderer() {
		super();
		// Opaque so that the cell background shows.
		super.setOpaque(true);
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		int priority = ((Integer) value).intValue();
		setBackground(STICKER.StickerPriority.COLORS[priority]);
		// A selected row shows its selection colour as the cell border.
		setBorder(isSelected ? BorderFactory.createLineBorder(table.getSelectionBackground(), 3) : null);
		setToolTipText(STICKER.StickerPriority.getStickerPriority(priority));
		return this;
	}
}
