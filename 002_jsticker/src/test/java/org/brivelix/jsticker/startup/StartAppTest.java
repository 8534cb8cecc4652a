/*
 * Starts the program with default preferences and checks what the first start leaves behind: a
 * preferences file with one entry per AppPrefs value, the alarm and sticker files, two sound files
 * and a log, a main window with three tabs, and a tray menu of eight items. It then selects the
 * third tab, deletes the alarms file and sends the main window a closing event, expecting the
 * notes zip and the alarms file to exist afterwards.
 */
package org.brivelix.jsticker.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Properties;

import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.junit.Test;

public class StartAppTest {

	@Test
	public void startsToTheMainWindowAndStoresOnClose() throws Exception {
		AppRunner.start();
		// the preferences file holds every default
		Properties prefs = AppRunner.savedPrefs();
		// The number of saved entries must equal the number of AppPrefs constants.
		assertEquals(AppPrefs.values().length, prefs.size());
		assertEquals("normal", prefs.getProperty("app.start"));
		assertEquals("en", prefs.getProperty("lang"));
		assertTrue(new File(ConstHelper.Files.fileAlarm).exists());
		assertTrue(new File(ConstHelper.Files.fileSticker).exists());
		assertTrue(new File(ConstHelper.SOUNDS_PATH + "reminder.wav").exists());
		assertTrue(new File(ConstHelper.SOUNDS_PATH + "train.wav").exists());
		assertTrue(new File(ConstHelper.Files.rootFile, "jsticker.log").exists());

		JTabbedPane tabs = Gui.find(JTabbedPane.class, t -> true);
		assertEquals(3, tabs.getTabCount());
		// Only JMenuItem children of the tray menu are counted, so separators and other components
		// do not change the expected eight.
		assertEquals(8, Gui.onEdt(() -> {
			int items = 0;
			for (java.awt.Component c : StartApp.getTrayMenu().getMenu().getComponents()) {
				items += c instanceof JMenuItem ? 1 : 0;
			}
			return items;
		}).intValue());

		// the Notes tab loads the notes, closing the window stores them with the rest
		Gui.onEdt(() -> { tabs.setSelectedIndex(2); return null; });
		// With the alarms file deleted first, its presence afterwards comes from the store done on
		// closing.
		new File(ConstHelper.Files.fileAlarm).delete();
		Gui.onEdt(() -> { StartApp.mainFace.windowClosing(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_CLOSING)); return null; });
		assertTrue(new File(ConstHelper.Files.zipFileNote).exists());
		assertTrue(new File(ConstHelper.Files.fileAlarm).exists());
	}
}
