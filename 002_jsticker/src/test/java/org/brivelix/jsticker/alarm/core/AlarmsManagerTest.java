/*
 * Exercises the shared AlarmsManager directly, with no window. Class setup empties the data folder
 * and loads the preferences, and each test then empties the manager. The alarm helper builds an
 * alarm and adds it to the manager. snooze and assertSnoozedBy read the stored snooze back as a
 * date and time and check that it lies in a window around now.
 */
package org.brivelix.jsticker.alarm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.Vector;

import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the alarm engine rests on: the next date of each repeat type, the snooze and its
 * dismissal, and the alarms file.
 */
public class AlarmsManagerTest {

	private static final AlarmsManager manager = AlarmsManager.manager;

	@BeforeClass
	public static void data() throws Exception {
		// Deletes the data folder so the file tests start with no alarms file.
		AppRunner.clean();
		PreferencesManager.getPrefs().loadProperties();
	}

	@Before
	public void empty() {
		manager.removeAll();
	}

	private static Alarm alarm(int type, int data, int ora, String caption) {
		Alarm alarm = new Alarm(0, data, ora, caption, "", "");
		alarm.setType(type);
		manager.add(alarm);
		return alarm;
	}

	/**
	 * Decodes the yyyyMMdd and HHmmss snooze ints; a zero snooze date would throw here.
	 */
	private static LocalDateTime snooze(Alarm alarm) {
		int d = alarm.getDataSnooze();
		int t = alarm.getTimeSnooze();
		return LocalDateTime.of(LocalDate.of(d / 10000, d / 100 % 100, d % 100),
				LocalTime.of(t / 10000, t / 100 % 100, t % 100));
	}

	/** Snoozes the alarm and checks that it comes back that many seconds from now */
	private static void assertSnoozedBy(Alarm alarm, int seconds) {
		// The snooze is kept in whole seconds, so the lower bound drops the fraction of now, and
		// the upper bound is taken after the call to cover its run time. Now 10:00:00.7 with 610
		// seconds gives 10:10:10 up to just past 10:10:10.7.
		LocalDateTime before = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).plusSeconds(seconds);
		manager.setSnooze(alarm);
		LocalDateTime after = LocalDateTime.now().plusSeconds(seconds);
		LocalDateTime at = snooze(alarm);
		assertFalse(at + " before " + before, at.isBefore(before));
		assertFalse(at + " after " + after, at.isAfter(after));
	}

	@Test
	public void aFiredAlarmMovesToTheNextDateOfItsType() {
		int today = DataHelper.getIntData();
		// Three days late, the daily alarm is expected on tomorrow, not on its old date plus one
		// day.
		Alarm daily = alarm(0, DataHelper.addDays(today, -3), 0, "daily");
		Alarm weekly = alarm(1, 20240229, 0, "weekly");
		Alarm monthly = alarm(2, 20240131, 0, "monthly");
		Alarm yearly = alarm(3, 20240229, 0, "yearly");
		Alarm once = alarm(4, 20240101, 0, "once");
		for (Alarm alarm : new Alarm[] { daily, weekly, monthly, yearly, once }) {
			manager.checkAndRemoveAlarm(alarm);
		}
		assertEquals(DataHelper.addDays(today, 1), daily.getData());
		// 2024 is a leap year, so seven days after February 29 is March 7.
		assertEquals(20240307, weekly.getData());
		// January 31 plus a month becomes February's last day, the 29th in 2024.
		assertEquals(20240229, monthly.getData());
		// February 29 plus a year becomes February 28 in 2025.
		assertEquals(20250228, yearly.getData());
		// The one-time alarm is removed, so five added leave four.
		assertEquals(4, manager.getCount());
		assertFalse(manager.getAlarms().contains(once));
	}

	@Test
	public void theSnoozeCountsFromNowAcrossHoursAndMidnight() {
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SHOW, "10");
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SNOOZE, "5400");
		// an alarm fired late, on a day that is not one of its own
		Alarm weekly = alarm(1, DataHelper.addDays(DataHelper.getIntData(), -10), 0, "weekly");
		// The expected offset is the snooze plus the show time: 5400 + 10 = 5410 seconds, which is
		// 90 minutes and 10 seconds.
		assertSnoozedBy(weekly, 90 * 60 + 10);
		// a day of snooze always passes midnight
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SNOOZE, "86400");
		assertSnoozedBy(weekly, 24 * 60 * 60 + 10);

		// after midnight its own time is later than the snooze that fired it
		Alarm late = alarm(0, DataHelper.getIntData(), 235959, "late");
		// The earlier snooze is set to now, so the new one must count from now rather than from
		// the alarm's own time of 23:59:59.
		late.setTimeSnooze(DataHelper.getIntTime());
		late.setDataSnooze(DataHelper.getIntData());
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SNOOZE, "600");
		assertSnoozedBy(late, 600 + 10);

		// no snooze time: the fired alarm moves on
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SNOOZE, "0");
		// A snooze time of 0 is expected to clear both snooze fields to 0.
		manager.setSnooze(late);
		assertEquals(0, late.getTimeSnooze());
		assertEquals(0, late.getDataSnooze());
	}

	@Test
	public void dismissingActsOnThatAlarmOnce() {
		PreferencesManager.getPrefs().setPreference(AppPrefs.ALARM_TIME_SNOOZE, "600");
		int today = DataHelper.getIntData();
		// A one-time alarm dated yesterday, expected to stay the next alarm throughout.
		Alarm first = alarm(4, DataHelper.addDays(today, -1), 0, "first");
		Alarm daily = alarm(0, today, 0, "daily");
		manager.setSnooze(daily);
		// A snoozed alarm that fires keeps today's date instead of moving on.
		manager.checkAndRemoveAlarm(daily);
		assertEquals(today, daily.getData());
		assertSame(first, manager.getNextAlarma());

		// Dismissing clears the snooze and moves the daily alarm to tomorrow.
		manager.delSnooze(daily);
		assertEquals(0, daily.getTimeSnooze());
		assertEquals(DataHelper.addDays(today, 1), daily.getData());
		// a second dismissal changes nothing
		manager.delSnooze(daily);
		assertEquals(DataHelper.addDays(today, 1), daily.getData());
		assertEquals(2, manager.getCount());
		assertSame(first, manager.getNextAlarma());
	}

	@Test
	public void theAlarmsFileGivesBackTheSameAlarms() {
		Alarm weekly = alarm(1, 20240307, 90530, "Standup");
		weekly.setMessage("Daily meeting, room 2");
		weekly.setLink("note://Agenda");
		weekly.setColored(2);
		weekly.setStriped(20);
		weekly.setSound("train.wav");
		alarm(4, 20231231, 235959, "New year");
		manager.store();
		manager.removeAll();
		// The alarms are stored, the manager is emptied and the file is loaded, so the alarms
		// checked below can only come from the file.
		manager.load();

		Vector<Alarm> alarms = manager.getAlarms();
		assertEquals(2, alarms.size());
		assertEquals("New year", alarms.get(0).getCaption());
		assertEquals(4, alarms.get(0).getType());
		assertEquals(235959, alarms.get(0).getOra());
		Alarm read = alarms.get(1);
		assertEquals(1, read.getType());
		assertEquals(20240307, read.getData());
		assertEquals(90530, read.getOra());
		assertEquals("Standup", read.getCaption());
		assertEquals("Daily meeting, room 2", read.getMessage());
		assertEquals("note://Agenda", read.getLink());
		assertEquals(2, read.getColored());
		assertEquals(20, read.getStriped());
		assertEquals("train.wav", read.getSound());
	}

	@Test
	public void anAlarmsFileThatCannotBeReadIsNotWrittenOver() throws Exception {
		Files.write(Paths.get(ConstHelper.Files.fileAlarm), "<alarms><broken".getBytes());
		// read as the start does, then stored as the end does
		manager.setLoaded(false);
		manager.load();
		manager.store();
		assertEquals("<alarms><broken", new String(Files.readAllBytes(Paths.get(ConstHelper.Files.fileAlarm))));
	}
}
