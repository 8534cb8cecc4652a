package org.brivelix.jsticker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;
import org.jdesktop.jdic.tray.TrayIcon;

/**
 * Starts the program as a user does, on an empty data folder under target/ (each test class runs
 * in a JVM of its own).
 */
public class AppRunner {

	/**
	 * Empties the data folder, runs StartApp.main and waits for the main window (start mode
	 * "normal", the default).
	 */
	public static void start() throws Exception {
		start(new Properties());
	}

	/**
	 * The same with these preferences over the defaults in the preferences file, as a user left
	 * them at the last run. Start mode "ontray" opens no window to wait for.
	 */
	public static void start(Properties prefs) throws Exception {
		clean();
		PreferencesManager.getPrefs().loadProperties();
		PreferencesManager.getPrefs().setPreference(prefs);
		PreferencesManager.getPrefs().savePreferences();
		StartApp.main(new String[0]);
		if (!"ontray".equals(prefs.getProperty("app.start"))) {
			Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
		}
	}

	/**
	 * The tray icon's caption, which TrayIcon keeps where the desktop has no tray to show it.
	 */
	public static String trayCaption() throws Exception {
		Field icon = StartApp.class.getDeclaredField("trayIcon");
		icon.setAccessible(true);
		Field caption = TrayIcon.class.getDeclaredField("caption");
		caption.setAccessible(true);
		return (String) caption.get(icon.get(null));
	}

	/**
	 * The preferences file as the program last wrote it.
	 */
	public static Properties savedPrefs() {
		Properties prefs = new Properties();
		try (FileInputStream in = new FileInputStream(ConstHelper.Files.setupFile)) {
			prefs.loadFromXML(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return prefs;
	}

	public static void clean() throws IOException {
		Path root = new File(ConstHelper.Files.rootFile).toPath();
		if (Files.exists(root)) {
			try (Stream<Path> files = Files.walk(root)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}
}
