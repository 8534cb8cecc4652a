package org.brivelix.jsticker.alarm.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.click;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.mouse;
import static org.brivelix.jsticker.UserInput.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.time.LocalDateTime;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.combotext.JComboText;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.alarm.core.AlarmEngine;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.core.sound.JSPlayer;
import org.brivelix.jsticker.core.sound.JSWavePlayer;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.panel.ColoredStickerPane;
import org.junit.Test;

/**
 * The engine fires alarms a few seconds ahead: the window, its sound, the snooze, the dismissal
 * and the note behind the Show button.
 */
public class AlarmWinTest {

	/** The sound player the program started last */
	static Object player() {
		try {
			Field field = JSPlayer.class.getDeclaredField("soundPlayer");
			field.setAccessible(true);
			return field.get(null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The alarm's window, once it shows */
	static AlarmWin window(Alarm alarm) throws Exception {
		return (AlarmWin) SwingUtilities.getWindowAncestor(Gui.await(ColoredStickerPane.class, p -> p.getBean() == alarm));
	}

	/**
	 * The date and the time that many seconds from now, as yyyyMMdd and HHmmss, of one instant so
	 * that they agree near midnight
	 */
	static int[] inSeconds(int seconds) {
		LocalDateTime at = LocalDateTime.now().plusSeconds(seconds);
		return new int[] { (at.getYear() * 100 + at.getMonthValue()) * 100 + at.getDayOfMonth(),
				(at.getHour() * 100 + at.getMinute()) * 100 + at.getSecond() };
	}

	@Test
	public void firesSnoozesAndDismissesAlarms() throws Exception {
		AppRunner.start();
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SHOW, "2");
		NoteManager.manager.load();
		Note note = new Note("Shopping", DataHelper.getData());
		note.setMessage("Milk and bread");
		note.setLoaded(true);
		NoteManager.manager.add(note);

		// an imported one-time alarm, saved with no sound
		int[] soon = inSeconds(2);
		Alarm dentist = new Alarm(0, soon[0], soon[1], "Dentist", "At ten", "");
		dentist.setType(4);
		dentist.setSound("");
		AlarmsManager.manager.add(dentist);
		StartApp.restartEngine();
		AlarmWin first = window(dentist);
		assertEquals(DataHelper.getData(dentist.getData()) + " " + DataHelper.getOra(dentist.getOra()), dentist.getFooter());
		// the preferred sound plays
		assertTrue(player() instanceof JSWavePlayer);
		// snoozed, it stays until it is dismissed
		assertTrue(dentist.getTimeSnooze() > 0);
		assertTrue(AlarmsManager.manager.getAlarms().contains(dentist));
		// one click on the close box
		click(first, 290, 8, 1);
		assertFalse(first.isShowing());
		assertEquals(0, AlarmsManager.manager.getCount());
		assertEquals("Reminder -> nici o alarma programata!", AppRunner.trayCaption());

		// a daily alarm, added in the dialog with a note linked to it
		choose(false, "alarm.add");
		JDialog add = dialog(AlarmDlgMessages.AlarmDlg_TitleAdd);
		int[] later = inSeconds(3);
		AlarmDlgTest.fill(add, 0, later[0], later[1], "Standup", "Daily meeting");
		press(in(add, JButton.class, b -> "...".equals(b.getText())));
		JList<?> notes = Gui.await(JList.class, l -> l.getModel().getSize() == 1 && SwingUtilities.getWindowAncestor(l) != add);
		Gui.onEdt(() -> { notes.setSelectedIndex(0); return null; });
		mouse(notes, MouseEvent.MOUSE_CLICKED, 5, 5, 2, MouseEvent.BUTTON1);
		assertEquals("note://Shopping", in(add, JComboText.class, c -> true).getText());
		AlarmDlgTest.ok(add);
		Gui.waitFor(() -> AlarmsManager.manager.getCount() == 1);
		Alarm standup = AlarmsManager.manager.getAlarma(0);
		AlarmWin second = window(standup);

		// Show opens the note
		mouse(second, MouseEvent.MOUSE_CLICKED, 10, 90, 1, MouseEvent.BUTTON1);
		assertEquals("Milk and bread", Gui.await(AlarmAdon.Addon.class, a -> a.bean == standup).vctLines.get(0).trim());

		// the snooze brings it back (as if its ten minutes had passed)
		assertTrue(standup.getTimeSnooze() > 0);
		Gui.waitFor(() -> !second.isShowing());
		int[] back = inSeconds(1);
		standup.setDataSnooze(back[0]);
		standup.setTimeSnooze(back[1]);
		StartApp.restartEngine();
		AlarmWin third = window(standup);
		// a double-click dismisses it: the daily alarm moves to tomorrow
		mouse(third, MouseEvent.MOUSE_CLICKED, 150, 50, 1, MouseEvent.BUTTON1);
		mouse(third, MouseEvent.MOUSE_CLICKED, 150, 50, 2, MouseEvent.BUTTON1);
		assertFalse(third.isShowing());
		assertEquals(0, standup.getTimeSnooze());
		assertEquals(DataHelper.addDays(DataHelper.getIntData(), 1), standup.getData());
		assertEquals(1, AlarmsManager.manager.getCount());
		assertEquals("Reminder -> Standup", AppRunner.trayCaption());

		// a restart ends the engine that waits for tomorrow
		AlarmEngine waiting = AlarmEngine.engine;
		StartApp.restartEngine();
		Gui.waitFor(() -> !waiting.isStarted());
	}
}
