/*
 * Renders each Note in a JList as one reused panel. A dot coloured by the note's importance sits
 * on the left, and the caption sits beside it and also serves as the tooltip. The background
 * follows the list's selection colours.
 */
package org.brivelix.jsticker.note.ui.list;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.note.core.NOTE;

public class NoteListColorCellRenderer extends JPanel implements
		ListCellRenderer {

	private static final long serialVersionUID = 1L;

	private JLabel label;

	private JLabel text;

	public NoteListColorCellRenderer() {
		super(new GridBagLayout());
		super.setOpaque(true);
		label = new JLabel();
		text = new JLabel();

		LayoutHelper.locator(this, label, 0, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0.0, 0.0, 2, 2, 2, 1);
		// Only the caption column gets horizontal fill and weight, so it takes any extra width
		// while the icon keeps its natural size.
		LayoutHelper.locator(this, text, 1, 0, 1, 1,
				GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.1,
				0.0, 2, 1, 2, 2);
	}

	public Component getListCellRendererComponent(JList list, Object object,
			int index, boolean isSelected, boolean cellHasFocus) {
		Note note = (Note) object;
		// getImportance() indexes COLORS directly, so it must lie in 0..COLORS.length-1.
		Color newColor = NOTE.NoteImportance.COLORS[note.getImportance()];
		label.setIcon(new ColoredIcon(16, newColor));
		text.setText(note.getCaption());
		if (isSelected) {
			setBackground(list.getSelectionBackground());
		} else {
			setBackground(list.getBackground());
		}
		setToolTipText(note.getCaption());
		// Every cell gets this same panel; icon, text, background and tooltip are all reset above,
		// so no state carries over from the previous row.
		return this;
	}

}
