/*
 * Starts the program on the tray with no main window and drives it from the tray menu alone. Each
 * dialog the menu opens is closed by its title, and stickers are shown and hidden all at once.
 * Opening the program then brings up the main window, and the tray caption names the next alarm.
 */
package org.brivelix.jsticker.ui.tray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.ui.AlarmDlgMessages;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.ui.StickerDlgMessages;
import org.brivelix.jsticker.ui.about.AboutMessages;
import org.brivelix.jsticker.ui.preferences.PreferenceMessages;
import org.junit.Test;

public class TrayMenuTest {

	@Test
	public void theTrayMenuRunsTheProgramWithNoWindowOpen() throws Exception {
		Properties prefs = new Properties();
		prefs.setProperty("app.start", "ontray");
		AppRunner.start(prefs);
		assertNull(StartApp.mainFace);
		// With no alarm yet, the caption says none is scheduled.
		assertEquals("Reminder -> nici o alarma programata!", AppRunner.trayCaption());

		UserInput.choose(true, "alarm.add");
		close(AlarmDlgMessages.AlarmDlg_TitleAdd);
		UserInput.choose(true, "sticker.add");
		close(StickerDlgMessages.StickerDlg_TitleAdd);
		UserInput.choose(true, "app.options");
		close(PreferenceMessages.PreferencesDlg_Caption);
		UserInput.choose(true, "app.help");
		close(AboutMessages.About_Title);

		Sticker sticker = new Sticker("on the desk", "", "");
		StickerManager.manager.add(sticker);
		UserInput.choose(true, "sticker.activate.all");
		// Polled until the sticker shows as active.
		Gui.waitFor(() -> StickerManager.manager.isActivate(sticker));
		UserInput.choose(true, "sticker.deactivate.all");
		Gui.waitFor(() -> !StickerManager.manager.isActivate(sticker));

		AlarmsManager.manager.add(new Alarm(0, 20991231, 120000, "next one", "", ""));
		UserInput.choose(true, "app.open");
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
		// The caption now names the added alarm after the prefix.
		assertEquals("Reminder -> next one", AppRunner.trayCaption());
	}

	/**
	 * Waits for the dialog with this title and closes it.
	 */
	private static void close(String title) throws Exception {
		JDialog dialog = UserInput.dialog(title);
		// Disposed on the event thread and waited for, so the next menu choice starts with the
		// dialog gone.
		SwingUtilities.invokeAndWait(dialog::dispose);
	}
}
