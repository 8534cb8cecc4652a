/*
 * Checks how the main window reacts to being minimised, closed and losing focus under the
 * app.minimize, app.exit and app.deactivate preferences. With app.minimize set to normal,
 * minimising and deactivating keep the same window shown. After app.minimize is switched to the
 * tray, each of the three events goes through toTray, which expects the window to be dropped, the
 * alarms written and the tray's Open to bring a new window. The three cases run in order on one
 * program, each starting from the window the previous Open made.
 */
package org.brivelix.jsticker.startup;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;
import java.util.function.Consumer;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.ui.MainFace;
import org.junit.Test;

public class WindowModesTest {

	@Test
	public void closingMinimisingAndDeactivatingFollowTheirPreferences() throws Exception {
		Properties prefs = new Properties();
		prefs.setProperty("app.exit", "ontray");
		prefs.setProperty("app.minimize", "normal");
		// losing focus leaves the window open by default
		AppRunner.start(prefs);
		MainFace face = StartApp.mainFace;
		Gui.onEdt(() -> {
			face.windowIconified(new WindowEvent(face, WindowEvent.WINDOW_ICONIFIED));
			face.windowDeactivated(new WindowEvent(face, WindowEvent.WINDOW_DEACTIVATED));
			return null;
		});
		// assertSame checks that the field still holds the very same window object, not a
		// replacement.
		assertSame(face, StartApp.mainFace);
		assertTrue(face.isShowing());

		PreferencesManager.getPrefs().setPreference(AppPrefs.APP_MINIMIZE, AppProps.ON_TRAY);
		toTray("minimised", f -> f.windowIconified(new WindowEvent(f, WindowEvent.WINDOW_ICONIFIED)));
		toTray("closed", f -> f.windowClosing(new WindowEvent(f, WindowEvent.WINDOW_CLOSING)));
		// The deactivate preference is set inside this last event, so the minimised and closed
		// cases run without it.
		toTray("left", f -> {
			PreferencesManager.getPrefs().setPreference(AppPrefs.APP_DEACTIVATE, AppProps.ON_TRAY);
			f.windowDeactivated(new WindowEvent(f, WindowEvent.WINDOW_DEACTIVATED));
		});
	}

	/**
	 * With an alarm added in the open window, the window event sends the program to the tray with
	 * the alarm stored; then the tray's Open brings a new window.
	 */
	private static void toTray(String caption, Consumer<MainFace> event) throws Exception {
		AlarmsManager.manager.add(new Alarm(0, 20991231, 120000, caption, "", ""));
		Gui.onEdt(() -> {
			event.accept(StartApp.mainFace);
			return null;
		});
		// After the event, StartApp.mainFace must be null, and the new alarm's caption must
		// already be in the alarms file.
		assertNull(StartApp.mainFace);
		String stored = new String(Files.readAllBytes(new File(ConstHelper.Files.fileAlarm).toPath()), "UTF-8");
		assertTrue(stored.contains("<caption>" + caption + "</caption>"));

		// The test waits until a new window is set and showing, so the next case starts from it.
		UserInput.choose(true, "app.open");
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
	}
}
