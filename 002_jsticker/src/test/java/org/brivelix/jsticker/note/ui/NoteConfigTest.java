/*
 * Starts the program, adds one note of importance IMPORTANT_LESS and shows the notes list, then
 * chooses colours in the notes options dialog through StickerConfigTest's helpers. One colour
 * choice is cancelled and the other accepted before Apply, so the saved preferences and the list's
 * painting tell the two apart.
 */
package org.brivelix.jsticker.note.ui;

import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.sticker.ui.StickerConfigTest.options;
import static org.brivelix.jsticker.sticker.ui.StickerConfigTest.paints;
import static org.brivelix.jsticker.sticker.ui.StickerConfigTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.note.core.NOTE.NoteImportance;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.note.ui.list.NoteListModel;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.junit.Test;

public class NoteConfigTest {

	@Test
	public void appliedImportanceColourIsStoredAndListed() throws Exception {
		AppRunner.start();
		Gui.onEdt(() -> {
			NoteManager.manager.load();
			// The manager is loaded before the add, and refreshNotes lets the list model pick the
			// new note up.
			NoteManager.manager.add(new Note("Call", "20260101", NoteImportance.IMPORTANT_LESS));
			StartApp.mainFace.refreshNotes();
			Gui.find(JSTabbedPane.class, t -> true).setSelectedIndex(2);
			return null;
		});
		JList<?> list = Gui.find(JList.class, l -> l.getModel() instanceof NoteListModel);
		// Before any change no cell of the list is painted orange.
		assertFalse(Gui.onEdt(() -> paints(list, Color.ORANGE)));

		JDialog dlg = options(NoteConfigMessages.NoteConf_TitleTab);
		// A cancelled pick on button "1" must leave importance1 without cyan.
		pick(in(dlg, JButton.class, b -> "1".equals(b.getName())), Color.CYAN, "ColorChooser.cancelText");
		pick(in(dlg, JButton.class, b -> "2".equals(b.getName())), Color.ORANGE, "ColorChooser.okText");
		// Apply stores the preferences that savedPrefs then reads from disk.
		Gui.onEdt(() -> { in(dlg, JButton.class, b -> JStickerMessages.App_ButtonApply.equals(b.getText())).doClick(); return null; });
		Properties prefs = AppRunner.savedPrefs();
		// Colours are stored as the decimal string of Color.getRGB.
		assertEquals(String.valueOf(Color.ORANGE.getRGB()), prefs.getProperty("importance2"));
		assertNotEquals(String.valueOf(Color.CYAN.getRGB()), prefs.getProperty("importance1"));
		// The IMPORTANT_LESS note now paints orange, so the colour stored under importance2
		// reaches the list without a restart.
		assertTrue(Gui.onEdt(() -> paints(list, Color.ORANGE)));
	}
}
