/*
 * Preference panel with one row per importance level: a label and a button showing that level's
 * colour, taken from the list passed in as value. Clicking a button opens a modal colour chooser.
 * On OK, the button's swatch and the list entry at that index are replaced, and the constructor's
 * listener is told which index changed and to what colour.
 */
package org.brivelix.jsticker.note.ui.preferences;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.note.core.NOTE;
import org.brivelix.jsticker.note.ui.NoteConfigMessages;
import org.brivelix.jsticker.ui.model.JSPreference;
import org.brivelix.jsticker.ui.widgets.ColorSwatch;

public class NoteImportancePanel extends JSPreference implements ActionListener {

	private JPanel parent;

	private List<Color> lstColors;

	public NoteImportancePanel(ActionListener listener, JPanel parent,
			Object value) {
		super(listener);
		// A null value gives an empty list, so buildPanel adds no rows; otherwise the list is cast
		// unchecked and later changed in place by set.
		lstColors = (value != null ? (List<Color>) value : Collections
				.<Color> emptyList());
		this.parent = parent;
		pnlPreference.setLayout(new GridBagLayout());
		pnlPreference.setBorder(BorderFactory.createTitledBorder(
				BorderFactory.createEtchedBorder(),
				NoteConfigMessages.NoteConf_TitleImportance));
	}

	@Override
	public void buildPanel() {
		JLabel[] lbls = new JLabel[NOTE.NoteImportance.COLORS.length];
		JButton[] btns = new JButton[NOTE.NoteImportance.COLORS.length];

		// The arrays are sized by COLORS, so lstColors must not hold more entries than COLORS has.
		for (int i = 0; i < lstColors.size(); i++) {
			lbls[i] = new JLabel(NOTE.NoteImportance.getNoteImportance(i));
			btns[i] = new JButton();
			// The row index is stored as the button name; actionPerformed parses it back to find
			// the colour to change.
			btns[i].setName(String.valueOf(i));
			btns[i].setActionCommand(AppPrefs.NOTE_IMPORTANCE.toString());
			btns[i].setSize(50, 15);
			btns[i].setIcon(new ColorSwatch(lstColors.get(i)));
			btns[i].addActionListener(this);
			btns[i].setContentAreaFilled(false);
			LayoutHelper.locator(pnlPreference, lbls[i], 0, i, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0,
					4, 4, 4, 0);
			LayoutHelper.locator(pnlPreference, btns[i], 1, i, 1, 1,
					GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0,
					4, 4, 4, 0);
		}
	}

	public void actionPerformed(ActionEvent evt) {
		String cmd = ((JButton) evt.getSource()).getName();
		int clr = Integer.parseInt(cmd);
		Color current = lstColors.get(clr);
		// A null entry in the list opens the chooser on white.
		JColorChooser chooser = new JColorChooser(current != null ? current
				: Color.WHITE);
		// Only OK takes the colour; Cancel and the close box leave it as it was.
		final Color[] ok = new Color[1];
		JDialog dialog = JColorChooser.createDialog(parent,
				NoteConfigMessages.NoteConf_ChooseColor, true, chooser, e -> ok[0] = chooser.getColor(),
				null);
		dialog.setModal(true);
		// setVisible blocks until the modal dialog closes, so ok[0] is read only after the user's
		// choice; it stays null unless OK was pressed.
		dialog.setVisible(true);
		Color chosen = ok[0];
		dialog.dispose();
		if (chosen == null)
			return;

		JButton source = (JButton) evt.getSource();
		source.setIcon(new ColorSwatch(chosen));
		// set writes through to the list given to the constructor, so the caller's list holds the
		// new colour.
		lstColors.set(clr, chosen);
		// This constructor fills the event's when field with the index and its modifiers with the
		// RGB value. For example, row 2 set to pure red sends when=2 and modifiers=0xFFFF0000.
		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST,
				AppPrefs.NOTE_IMPORTANCE.toString(), clr, chosen.getRGB()));
	}
}
