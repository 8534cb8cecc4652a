/*
 * Builds the note preferences tab, where each importance level has a colour. Colour changes from
 * the importance panel are written into the shared properties, and then the command is passed on
 * to the outer listener.
 */
package org.brivelix.jsticker.note.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.note.core.NOTE;
import org.brivelix.jsticker.note.ui.preferences.NoteImportancePanel;
import org.brivelix.jsticker.ui.model.Config;

/**
 * 
 * Note Configuration
 * 
 */
public class NoteConfig extends Config implements ActionListener {
	private NoteImportancePanel noteImportancePanel;
	
	public NoteConfig(ActionListener listener, Properties properties) {
		super(listener, properties);
		name = NoteConfigMessages.NoteConf_TitleTab;
	}

	public void build() {
		// The colour of level i comes from the property named NOTE_IMPORTANCE plus i, read as an
		// integer RGB, or else from the default NOTE colours; for example, a stored "-65536" gives
		// pure red, and a non-integer value makes Integer.parseInt throw NumberFormatException.
		List<Color> lstColors = new Vector<Color>(NOTE.NoteImportance.IMPORTANCE.length);
		for (int i = 0; i < NOTE.NoteImportance.IMPORTANCE.length; i++) {
			Object value = properties.get(AppPrefs.NOTE_IMPORTANCE.toString() + i);
			if (value != null) {
				lstColors.add(new Color(Integer.parseInt(value.toString())));
			} else {
				lstColors.add(NOTE.NoteImportance.COLORS[i]);
			}
		}
		noteImportancePanel = new NoteImportancePanel(this, pnlConf, lstColors);
		noteImportancePanel.buildPanel();
		LayoutHelper.locator(pnlConf, noteImportancePanel.getPreferencePanel(), 0, 0, 1, 2, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.1, 0.0, 0, 0, 0, 0);
	}

	/**
	 * @see org.brivelix.jsticker.ui.model.Config#getIcon()
	 */
	public Icon getIcon() {
		return ResourceRegister.getRegister().getIcon("ICON_NOTE");
	}

	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();

		if (AppPrefs.NOTE_IMPORTANCE.toString().equals(cmd)) {
			// The panel's event carries the level index in its when field and the chosen RGB in
			// its modifiers. A colour equal to that level's default deletes the stored key, so
			// only colours that differ from the defaults are kept.
			if (evt.getModifiers() == NOTE.NoteImportance.COLORS[(int)evt.getWhen()].getRGB()) {
				// the importance value is the default; don't save
				properties.remove(AppPrefs.NOTE_IMPORTANCE.toString());
				properties.remove(AppPrefs.NOTE_IMPORTANCE.toString() + evt.getWhen());
			} else {
				properties.put(AppPrefs.NOTE_IMPORTANCE.toString() + evt.getWhen(), String.valueOf(evt.getModifiers()));
			}
		}
		// Every command is forwarded, with this config as its source.
		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmd));
	}
}
