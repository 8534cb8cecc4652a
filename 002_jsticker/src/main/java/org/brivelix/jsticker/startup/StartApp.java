/*
 * Application entry point. main runs startup in a fixed order: it configures logging, shows a
 * splash screen, loads preferences, detects the Java version and registers each module's
 * resources. It then sets the look and feel and the locale, loads alarms and stickers, starts the
 * alarm engine, builds the tray icon and registers shutdown hooks that save the managers. The
 * static fields JAVA_VERSION, locale and mainFace are shared across the project. trayIcon is
 * assigned only inside buildTraymenu, so refreshTrayLabel works only after main has reached that
 * step.
 */
package org.brivelix.jsticker.startup;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.jdesktop.jdic.tray.SystemTray;
import org.jdesktop.jdic.tray.TrayIcon;
import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.log.Log;
import org.brivelix.eoraptor.log.LogException;
import org.brivelix.eoraptor.log.conf.LogConfigurator;
import org.brivelix.eoraptor.xswing.splash.JSplashScreen;
import org.brivelix.jsticker.alarm.core.AlarmEngine;
import org.brivelix.jsticker.alarm.core.AlarmResources;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.ui.AlarmAction;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.AppResources;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.note.core.NoteResources;
import org.brivelix.jsticker.personal.core.PersonalResources;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.core.StickerResources;
import org.brivelix.jsticker.ui.MainFace;
import org.brivelix.jsticker.ui.tray.TrayMenu;

/**
 * The main class of the jSticker application.
 */
public class StartApp {

	/**
	 * The string constants are compared against the "java.specification.version" property, and the
	 * int constants are what JAVA_VERSION is set to.
	 */
	public static final String JAVA_1_4 = "1.4";

	public static final String JAVA_1_5 = "1.5";

	public static final String JAVA_1_6 = "1.6";

	public static final int JAVA_4 = 4;

	public static final int JAVA_5 = 5;

	public static final int JAVA_6 = 6;

	/**
	 * The java vesion our system is running. it is available for accessing to
	 * the whole project
	 */
	public static int JAVA_VERSION = JAVA_5;

	/**
	 * The app locale. it is available for accessing to the whole project
	 */
	public static Locale locale = Locale.ENGLISH;

	/**
	 * Our main window of this app.
	 */
	public static MainFace mainFace;

	/**
	 * Assigned in buildTraymenu and dereferenced in refreshTrayLabel.
	 */
	private static TrayIcon trayIcon;

	private static TrayMenu trayMenu;

	public static void main(String[] args) {
		try {
			// The log settings come from a classpath resource. If loading fails with LogException,
			// the stack trace is printed and startup continues.
			LogConfigurator
					.setProperties(StartApp.class
							.getResourceAsStream("/org/brivelix/jsticker/conf/log.properties"));
		} catch (LogException e1) {
			e1.printStackTrace();
		}
		Log log = Log.getLog(StartApp.class);
		log.info("java.version: " + System.getProperty("java.version"));
		log.info("user.name: " + System.getProperty("user.name"));
		log.info("user.home: " + System.getProperty("user.home"));
		log.info("splash starting");
		JSplashScreen splash = new JSplashScreen(new ImageIcon(StartApp.class
				.getResource("/org/brivelix/jsticker/resources/jsticker2.gif")));
		PreferencesManager pm = PreferencesManager.getPrefs();
		// Preferences must be loaded before the locale and start-mode lookups further down read
		// them.
		pm.loadProperties();
		splash.print("Loading jSticker v1.3 language . . .");
		log.info("loading application language");
		String jVersion = System.getProperty("java.specification.version");
		// Only "1.5" and "1.6" are recognised. Any other value, such as "1.8" or "11", falls
		// through and gives JAVA_4.
		if (JAVA_1_5.equals(jVersion)) {
			JAVA_VERSION = JAVA_5;
		} else if (JAVA_1_6.equals(jVersion)) {
			JAVA_VERSION = JAVA_6;
		} else
			JAVA_VERSION = JAVA_4;

		log.info("jSticker v1.3 begin");
		splash.print("Loading jSticker v1.3 registering . . .");
		// Resources are registered before the tray is built, because buildTraymenu looks up
		// "ICON_APP" in the register.
		AppResources.register();
		AlarmResources.register();
		StickerResources.register();
		NoteResources.register();
		PersonalResources.register();
		splash.print("Loading jSticker v1.3 lnf . . .");
		log.info("setting lnf");
		try {
			// If Metal is rejected, only the error message is printed. The finally block turns on
			// decorated frames and dialogs in either case.
			UIManager.setLookAndFeel(new MetalLookAndFeel());
		} catch (UnsupportedLookAndFeelException e) {
			System.err.println(e.getMessage());
		} finally {
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}
		log.info("setting locale");
		splash.print("Setting jSticker v1.3 locale . . .");
		// For example, a preference of "de" matches neither constant, so the texts are English and
		// the app locale is ro_RO.
		setLocale(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.APP_LANG));
		log.info("loading items");
		splash.print("Loading jSticker v1.3 items . . .");
		AlarmsManager.manager.load();
		// The engine is started only after the alarms have been loaded.
		AlarmEngine.engine.startEngine();
		StickerManager.manager.load();
		log.info("checking version");
		splash.print("Loading jSticker v1.3 checking  . . .");
		checkVersion();
		log.info("build tray menu");
		splash.print("Loading jSticker v1.3 build tray . . .");
		buildTraymenu();
		log.info("saving items at the app end");
		// Each manager gets its own hook thread. The JVM starts all shutdown hooks at exit in no
		// set order, so the three stores may run concurrently.
		Runtime.getRuntime().addShutdownHook(
				new Thread(new BeanHook(AlarmsManager.manager)));
		Runtime.getRuntime().addShutdownHook(
				new Thread(new BeanHook(StickerManager.manager)));
		Runtime.getRuntime().addShutdownHook(
				new Thread(new BeanHook(NoteManager.manager)));
		log.info("close splash");
		// The splash is hidden and then disposed, which releases its window resources.
		splash.setVisible(false);
		splash.dispose();

	}

	/**
	 * Sets the texts' and the app locale for a language preference: the texts are Romanian only
	 * for RO, the app locale is English only for EN, and any other value gives ro_RO.
	 */
	public static void setLocale(String lang) {
		NLS.locale = AppProps.RO.equals(lang) ? new Locale("ro", "RO") : Locale.ENGLISH;
		// With a null lang, both equals checks are false, so the texts come out English and the
		// app locale ro_RO.
		locale = AppProps.EN.equals(lang) ? Locale.ENGLISH : new Locale("ro", "RO");
	}

	public static void refreshTrayLabel() {
		// The caption shows the next alarm's caption, or a fixed message when getNextAlarma
		// returns null.
		Alarm alarma = AlarmsManager.manager.getNextAlarma();
		if (alarma != null) {
			trayIcon.setCaption("Reminder -> "
					+ alarma.getCaption());
		} else {
			trayIcon.setCaption("Reminder -> nici o alarma programata!");
		}
	}

	public static void restartEngine() {
		// A running engine is stopped and replaced by a new instance, which is then started. A
		// stopped engine is simply started again as the same instance.
		if (AlarmEngine.engine.isStarted()) {
			AlarmEngine.engine.stopEngine();
			AlarmEngine.engine = null;
			AlarmEngine.engine = new AlarmEngine();
		}
		AlarmEngine.engine.startEngine();
	}

	public static MainFace getMainFace() {
		return mainFace;
	}

	public static TrayMenu getTrayMenu() {
		return trayMenu;
	}

	private static void checkVersion() {
		String actual = System.getProperty("java.version");
		// The comparison is by characters, not by number. For example, "1.4.2_10" sorts below
		// "1.5" at its third character and triggers the message, while "1.6.0" sorts above.
		if (actual.compareToIgnoreCase(JAVA_1_5) < 0) {
			JOptionPane
					.showMessageDialog(
							new JFrame(),
							"You must have at list Java 5.0 (Java 1.5.0)\n in order for this application to work properly!",
							"Java 5.0 not found", JOptionPane.INFORMATION_MESSAGE);
		}
	}

	private static void buildTraymenu() {
		// This one AlarmAction receives both tray icon events and the synthetic "app.open" sent
		// below.
		AlarmAction aa = new AlarmAction();
		SystemTray tray = SystemTray.getDefaultSystemTray();
		trayMenu = new TrayMenu();
		trayIcon = new TrayIcon(ResourceRegister.getRegister().getIcon(
				"ICON_APP"), "jSticker", trayMenu.getMenu());
		// Auto-sizing scales the "ICON_APP" image to fit the tray slot.
		trayIcon.setIconAutoSize(true);
		trayIcon.addActionListener(aa);
		tray.addTrayIcon(trayIcon);
		// the caption names the next alarm from the start, with or without the window
		refreshTrayLabel();
		// In "normal" start mode an "app.open" event is sent to the tray's AlarmAction, as if
		// chosen by the user.
		if (PreferencesManager.getPrefs().getPreferenceAsString(
				AppPrefs.APP_START).toString().equalsIgnoreCase("normal")) {
			// The event's source is the tray menu and its command is "app.open".
			ActionEvent evt = new ActionEvent(trayMenu, ActionEvent.ACTION_PERFORMED, "app.open");
			aa.actionPerformed(evt);
		}
	}

}
