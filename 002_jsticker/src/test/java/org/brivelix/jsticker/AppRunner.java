package org.brivelix.jsticker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Properties;
import java.util.stream.Stream;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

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
	 * Clicks the item with this action command in a menu bar or popup menu, later on the event
	 * thread as a user's click comes, so a modal dialog that it opens blocks nothing here.
	 */
	public static void choose(MenuElement menu, String command) throws Exception {
		JMenuItem item = Gui.onEdt(() -> find(menu, command));
		SwingUtilities.invokeLater(item::doClick);
	}

	private static JMenuItem find(MenuElement menu, String command) {
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JMenuItem && command.equals(((JMenuItem) element).getActionCommand())) {
				return (JMenuItem) element;
			}
			JMenuItem item = find(element, command);
			if (item != null) {
				return item;
			}
		}
		return null;
	}

	/**
	 * The tray icon's caption, which the stand-in keeps where the desktop has no tray to show it.
	 */
	public static String trayCaption() throws Exception {
		Field icon = StartApp.class.getDeclaredField("trayIcon");
		icon.setAccessible(true);
		Field caption = TrayIcon.class.getDeclaredField("caption");
		caption.setAccessible(true);
		return (String) caption.get(icon.get(null));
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
