package org.brivelix.jsticker.core;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Calendar;

import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;

/**
 * Date and time helpers. A date is an int yyyyMMdd (20240307) and a time an int HHmmss (90530 =
 * 09:05:30); as text they read dd/MM/yyyy and HH:mm:ss.
 */
public class DataHelper {

	private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd/MM/uuuu")
			.withResolverStyle(ResolverStyle.STRICT);
	private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("HH:mm:ss")
			.withResolverStyle(ResolverStyle.STRICT);

	/** Today as yyyyMMdd */
	public static int getIntData() {
		return toInt(LocalDate.now());
	}

	/** Now as HHmmss */
	public static int getIntTime() {
		return toInt(LocalTime.now());
	}

	/**
	 * Seconds from time2 to time1, both HHmmss: dif(100000, 95930) is 30.
	 */
	public static int dif(int time1, int time2) {
		return toSeconds(time1) - toSeconds(time2);
	}

	public static int addDays(int data, int days) {
		return toInt(toLocalDate(data).plusDays(days));
	}

	/**
	 * A day the new month lacks becomes its last day: 20240131 plus one month is 20240229.
	 */
	public static int addMonth(int data, int months) {
		return toInt(toLocalDate(data).plusMonths(months));
	}

	/**
	 * February 29 becomes February 28 in a year that is not leap.
	 */
	public static int addYears(int data, int years) {
		return toInt(toLocalDate(data).plusYears(years));
	}

	/**
	 * The HHmmss time as a TimeSpan. In 12-hour mode the hour is kept 0 to 11 with the AM/PM
	 * marker, otherwise 0 to 23; the marker is set either way.
	 */
	public static TimeSpan getHourAsTimespan(int time, boolean ampm) {
		TimeSpan ts = new TimeSpan(ampm);
		int hour = time / 10000;
		ts.setAmPm(hour < 12 ? TimeSpan.T_AM : TimeSpan.T_PM);
		ts.setHour(ampm ? hour % 12 : hour);
		ts.setMinute(time / 100 % 100);
		ts.setSecond(time % 100);
		return ts;
	}

	/**
	 * The TimeSpan as HHmmss. The PM marker adds 12 hours only in 12-hour mode.
	 */
	public static int getTime(TimeSpan ts) {
		int hour = ts.getHour();
		if (ts.isShowAmpm() && ts.getAmPm() == TimeSpan.T_PM && hour < 12) {
			hour += 12;
		}
		return (hour * 100 + ts.getMinute()) * 100 + ts.getSecond();
	}

	/** Now as text, date and time */
	public static String getTime() {
		return getData() + " " + getOra(getIntTime());
	}

	/** Today as text */
	public static String getData() {
		return getData(getIntData());
	}

	public static String getData(int data) {
		return toLocalDate(data).format(DATE_FORMAT);
	}

	/**
	 * Reads a date written by getData(int) back as yyyyMMdd; other text throws.
	 */
	public static int getData(String data) {
		return toInt(LocalDate.parse(data, DATE_FORMAT));
	}

	public static int getData(Calendar calendar) {
		return (calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH);
	}

	public static String getOra(int ora) {
		return toLocalTime(ora).format(TIME_FORMAT);
	}

	/**
	 * Reads a time written by getOra(int) back as HHmmss; other text throws.
	 */
	public static int getOra(String ora) {
		return toInt(LocalTime.parse(ora, TIME_FORMAT));
	}

	/** The start of the day in the local time zone, in milliseconds */
	public static long getDataInMillis(int data) {
		return toLocalDate(data).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	/**
	 * The time from one date to the other as years, months and days, e.g. "1y 2m 3d"; the same
	 * day gives "".
	 */
	public static String dataDiff(int from, int to) {
		Period period = Period.between(toLocalDate(from), toLocalDate(to));
		String text = (period.getYears() != 0 ? " " + period.getYears() + "y" : "")
				+ (period.getMonths() != 0 ? " " + period.getMonths() + "m" : "")
				+ (period.getDays() != 0 ? " " + period.getDays() + "d" : "");
		return text.trim();
	}

	private static LocalDate toLocalDate(int data) {
		return LocalDate.of(data / 10000, data / 100 % 100, data % 100);
	}

	private static int toInt(LocalDate date) {
		return (date.getYear() * 100 + date.getMonthValue()) * 100 + date.getDayOfMonth();
	}

	private static int toSeconds(int ora) {
		return ora / 10000 * 3600 + ora / 100 % 100 * 60 + ora % 100;
	}

	private static LocalTime toLocalTime(int ora) {
		return LocalTime.of(ora / 10000, ora / 100 % 100, ora % 100);
	}

	private static int toInt(LocalTime time) {
		return (time.getHour() * 100 + time.getMinute()) * 100 + time.getSecond();
	}
}
