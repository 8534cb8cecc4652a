/*
 * Checks DataHelper's static date and time helpers against fixed values: dates as yyyyMMdd ints,
 * times as HHmmss ints, their dd/MM/yyyy and HH:mm:ss strings, TimeSpan conversions and
 * differences. The tests share no state; only the two round trips through today's date depend on
 * the clock.
 */
package org.brivelix.jsticker.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;
import org.junit.Test;

/**
 * The date and time rules the alarm engine, the tables and the sticker footers rest on.
 */
public class DataHelperTest {

	@Test
	public void dateArithmeticCrossesMonthAndYearEnds() {
		// Adding one day to 31 Dec rolls the year as well as the month.
		assertEquals(20240101, DataHelper.addDays(20231231, 1));
		// Going back a day from 1 March in 2024, a leap year, lands on 29 Feb.
		assertEquals(20240229, DataHelper.addDays(20240301, -1));
		assertEquals(20240307, DataHelper.addDays(20240229, 7));

		// a day the next month lacks becomes its last day
		assertEquals(20240229, DataHelper.addMonth(20240131, 1));
		// 2023 is not a leap year, so 31 Jan plus a month clamps to 28 Feb.
		assertEquals(20230228, DataHelper.addMonth(20230131, 1));
		// Month 12 plus one wraps to January and adds a year.
		assertEquals(20240115, DataHelper.addMonth(20231215, 1));

		// A year after 29 Feb clamps to 28 Feb in 2025, while four years land on 2028's own 29
		// Feb.
		assertEquals(20250228, DataHelper.addYears(20240229, 1));
		assertEquals(20280229, DataHelper.addYears(20240229, 4));
	}

	@Test
	public void datesAndTimesReadBackAsTheyAreWritten() {
		// The string form puts the day first, so 20240307 reads 07/03/2024 and parses back to the
		// same int.
		assertEquals("07/03/2024", DataHelper.getData(20240307));
		assertEquals(20240307, DataHelper.getData("07/03/2024"));
		assertEquals(DataHelper.getIntData(), DataHelper.getData(DataHelper.getData()));
		// The parse must be strict: any RuntimeException passes, but a returned value fails the
		// test.
		try {
			DataHelper.getData("31/02/2024");
			fail("a day the month lacks must not parse");
		} catch (RuntimeException e) {
		}

		assertEquals("09:05:30", DataHelper.getOra(90530));
		assertEquals(90530, DataHelper.getOra("09:05:30"));
		assertEquals(235959, DataHelper.getOra(DataHelper.getOra(235959)));

		// GregorianCalendar months start at zero, and the constructor leaves seconds and
		// milliseconds at zero, so clearing hour and minute gives midnight of 5 Jan in local time.
		Calendar calendar = new GregorianCalendar(2024, Calendar.JANUARY, 5, 13, 45);
		assertEquals(20240105, DataHelper.getData(calendar));
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		assertEquals(calendar.getTimeInMillis(), DataHelper.getDataInMillis(20240105));
	}

	@Test
	public void timeSpansHoldTheTimeIn24And12HourModes() {
		// With false the span is in 24-hour mode, so 173005 splits into 17, 30 and 5.
		TimeSpan ts = DataHelper.getHourAsTimespan(173005, false);
		assertEquals(17, ts.getHour());
		assertEquals(30, ts.getMinute());
		assertEquals(5, ts.getSecond());
		assertFalse(ts.isShowAmpm());
		assertEquals(173005, DataHelper.getTime(ts));

		// the marker of a 24-hour span adds nothing
		ts.setHour(9);
		// 9 hours, 30 minutes, 5 seconds: 9*10000 + 30*100 + 5 = 93005.
		assertEquals(93005, DataHelper.getTime(ts));

		// In 12-hour mode 17 becomes 5 with T_PM, and getTime adds the 12 back: 5 + 12 = 17.
		ts = DataHelper.getHourAsTimespan(173005, true);
		assertEquals(5, ts.getHour());
		assertEquals(TimeSpan.T_PM, ts.getAmPm());
		assertEquals(173005, DataHelper.getTime(ts));
		// 10 is ten seconds after midnight; hour 0 in 12-hour mode must come back as 0, not 12.
		assertEquals(10, DataHelper.getTime(DataHelper.getHourAsTimespan(10, true)));
	}

	@Test
	public void differencesOfTimesAndDates() {
		// dif gives the first time minus the second in seconds: 10:00:00 - 09:59:30 = 30.
		assertEquals(30, DataHelper.dif(100000, 95930));
		// 12:01:01 - 11:00:00 is one hour, one minute and one second: 3600 + 61.
		assertEquals(3600 + 61, DataHelper.dif(120101, 110000));
		assertEquals(-30, DataHelper.dif(95930, 100000));

		// Equal dates give an empty string, not "0d".
		assertEquals("", DataHelper.dataDiff(20240307, 20240307));
		// 27 Feb to 1 Mar 2024 passes 28 Feb, 29 Feb and 1 Mar, so 3 days.
		assertEquals("3d", DataHelper.dataDiff(20240227, 20240301));
		// From 5 Jan 2023, one year reaches 5 Jan 2024, two months reach 5 Mar, and two days reach
		// 7 Mar.
		assertEquals("1y 2m 2d", DataHelper.dataDiff(20230105, 20240307));
	}
}
