/*
 * Exercises TimeSpan arithmetic and parsing. Adding hours, minutes or seconds carries into the
 * next field and wraps at midnight, in both the 24-hour and the AM/PM form. The parse tests expect
 * BadTimeException for out-of-range or missing fields and BadTimeFormatException for text that is
 * not a time at all.
 */
package org.brivelix.eoraptor.xswing.datepicker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeSpanTest {

	/**
	 * Builds a span with new TimeSpan(false), whose toString prints no AM/PM suffix, as the
	 * expected strings below show.
	 */
	private static TimeSpan time(int hour, int minute, int second) {
		TimeSpan ts = new TimeSpan(false);
		ts.setHour(hour);
		ts.setMinute(minute);
		ts.setSecond(second);
		return ts;
	}

	@Test
	public void addingCarriesIntoTheNextFieldAndWrapsAtMidnight() {
		// 23:55:50 plus 4 minutes is 23:59:50, and plus 15 seconds is 24:00:05, which wraps to
		// 00:00:05.
		TimeSpan ts = time(23, 55, 50);
		ts.addMinutes(4);
		ts.addSeconds(15);
		assertEquals("00:00:05", ts.toString());

		ts.addSeconds(-10);
		assertEquals("23:59:55", ts.toString());
		ts.addMinutes(-59);
		assertEquals("23:00:55", ts.toString());

		// steps of an hour or more carry every hour and minute
		ts.addMinutes(150);
		// From 23:00:55, adding 150 minutes gives 01:30:55; adding 125 seconds then carries two
		// whole minutes and gives 01:33:00.
		ts.addSeconds(125);
		assertEquals("01:33:00", ts.toString());
		// Subtracting a full day of 1440 minutes lands on the same time.
		ts.addMinutes(-1440);
		assertEquals("01:33:00", ts.toString());
	}

	@Test
	public void addingHoursCarriesPastNoonAndMidnight() throws Exception {
		TimeSpan ts = new TimeSpan();
		ts.parse("11:30:00 AM");
		ts.addMinutes(45);
		ts.addHours(1);
		// 11:30 AM plus 45 minutes and one hour is 13:15, printed with its 24-hour number and the
		// PM suffix.
		assertEquals("13:15:00 PM", ts.toString());
		ts.parse("12:10:00 PM");
		ts.addMinutes(-20);
		assertEquals("11:50:00 AM", ts.toString());
		// 11:50 AM minus 30 hours goes back past midnight to 05:50 of the day before.
		ts.addHours(-30);
		assertEquals("05:50:00 AM", ts.toString());

		ts = time(22, 0, 0);
		ts.addHours(5);
		assertEquals("03:00:00", ts.toString());
	}

	@Test
	public void printingAnAfternoonTimeKeepsItsHour() throws Exception {
		TimeSpan ts = new TimeSpan(true);
		ts.parse("3:05:00 PM");
		assertEquals("15:05:00 PM", ts.toString());
		assertEquals("15:05:00 PM", ts.toString());
		// getHour returns the 12-hour value 3, while toString prints 15; printing twice shows that
		// printing leaves the stored hour as it was.
		assertEquals(3, ts.getHour());

		// read from a calendar, the hour of the day
		Calendar calendar = new GregorianCalendar(2026, Calendar.MAY, 4, 15, 5);
		assertEquals("15:05:00", new TimeSpan(calendar, false).toString());
		assertEquals("15:05:00 PM", new TimeSpan(calendar, true).toString());
	}

	@Test
	public void parseTakesOnlyAValidTime() throws Exception {
		TimeSpan ts = time(0, 0, 0);
		ts.parse("7:05:30");
		assertEquals(7, ts.getHour());
		assertEquals(5, ts.getMinute());
		assertEquals(30, ts.getSecond());

		// Hour 24, minute 60, second 61 and a missing seconds field are each expected to raise
		// BadTimeException.
		for (String bad : new String[] { "24:00:00", "10:60:00", "10:00:61", "10:00" }) {
			try {
				ts.parse(bad);
				fail(bad);
			} catch (BadTimeException expected) {
			}
		}
		try {
			ts.parse("10h00");
			fail();
		} catch (BadTimeFormatException expected) {
		}
	}
}
