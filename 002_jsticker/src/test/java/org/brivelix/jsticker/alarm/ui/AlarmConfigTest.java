/*
 * Drives the running program as a user would. It opens the preferences from the tray menu, checks
 * the alarm defaults, plays a sound and imports another, then applies a two-second show time, no
 * snooze and no sound. It then reads the saved preferences file and fires a real alarm two seconds
 * ahead to see those settings obeyed.
 */
package org.brivelix.jsticker.alarm.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Properties;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.preferences.PreferenceMessages;
import org.junit.Test;

/**
 * The Alarm page of the preferences: what Apply stores, and the next alarm obeying it.
 */
public class AlarmConfigTest {

	@Test
	public void appliesTheAlarmPreferencesToTheNextAlarm() throws Exception {
		AppRunner.start();
		choose(true, "app.options");
		JDialog options = dialog(PreferenceMessages.PreferencesDlg_Caption);
		// Swing components are touched on the event thread; the second tab holds the alarm
		// controls found below.
		Gui.onEdt(() -> { in(options, JTabbedPane.class, t -> true).setSelectedIndex(1); return null; });
		// a new install plays the preferred sound
		JRadioButton preferred = in(options, JRadioButton.class, r -> "activ".equals(r.getName()));
		JList<?> sounds = in(options, JList.class, l -> true);
		assertTrue(preferred.isSelected() && sounds.isEnabled());
		assertEquals("reminder.wav", sounds.getSelectedValue());
		// The test waits for player() to return a different object, which it takes as a sound
		// having started.
		Object before = AlarmWinTest.player();
		press(in(options, JButton.class, b -> "SOUND_PLAY".equals(b.getActionCommand())));
		Gui.waitFor(() -> AlarmWinTest.player() != before);

		// Browse copies a new sound into the sounds folder
		File bell = new File(System.getProperty("user.home"), "bell.wav");
		Files.copy(new File(ConstHelper.SOUNDS_PATH + "train.wav").toPath(), bell.toPath(), StandardCopyOption.REPLACE_EXISTING);
		press(in(options, JButton.class, b -> "browse".equals(b.getActionCommand())));
		// press clicks later, so the test awaits the chooser rather than expecting it at once.
		JFileChooser chooser = Gui.await(JFileChooser.class, f -> true);
		Gui.onEdt(() -> {
			chooser.setSelectedFile(bell);
			chooser.approveSelection();
			return null;
		});
		Gui.waitFor(() -> ((DefaultListModel<?>) sounds.getModel()).contains("bell.wav"));
		// Equal lengths show that the whole file was copied.
		assertEquals(bell.length(), new File(ConstHelper.SOUNDS_PATH + "bell.wav").length());

		// shown two seconds, no snooze, no sound
		Gui.onEdt(() -> {
			in(options, JSpinner.class, s -> "alarm.time.show".equals(s.getName())).setValue(2);
			in(options, JSpinner.class, s -> "alarm.time.snooze".equals(s.getName())).setValue(0);
			in(options, JRadioButton.class, r -> "off".equals(r.getName())).doClick();
			in(options, JButton.class, b -> "ctrl_aplica".equals(b.getActionCommand())).doClick();
			in(options, JButton.class, b -> "ctrl_renunta".equals(b.getActionCommand())).doClick();
			return null;
		});
		// These values are read from disk, so they prove that Apply wrote the file.
		Properties prefs = AppRunner.savedPrefs();
		assertEquals("off", prefs.getProperty("alarm.sound.preffered"));
		assertEquals("2", prefs.getProperty("alarm.time.show"));
		assertEquals("0", prefs.getProperty("alarm.time.snooze"));

		int[] soon = AlarmWinTest.inSeconds(2);
		Alarm alarm = new Alarm(0, soon[0], soon[1], "Tea", "", "");
		AlarmsManager.manager.add(alarm);
		Object played = AlarmWinTest.player();
		StartApp.restartEngine();
		AlarmWin window = AlarmWinTest.window(alarm);
		// Sound is off, so no new player appears.
		assertSame(played, AlarmWinTest.player());
		// without a snooze the daily alarm moves on at once
		assertEquals(DataHelper.addDays(DataHelper.getIntData(), 1), alarm.getData());
		assertEquals(0, alarm.getTimeSnooze());
		// The window closes by itself after the two-second show time.
		Gui.waitFor(() -> !window.isShowing());
	}
}
