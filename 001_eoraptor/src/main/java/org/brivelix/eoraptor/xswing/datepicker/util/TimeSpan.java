/*
 * Holds a time of day as hour, minute, second and an AM/PM marker. The values come from a
 * Calendar, from text through parse, or from the clamping setters. The showAmpm flag decides
 * whether the hour is kept in 12-hour form (0 to 11) or 24-hour form, and it also steers
 * formatting, the accepted text pattern and the clamp in setHour. The add methods carry seconds
 * into minutes and minutes into hours, and addHours rebuilds the marker from the resulting hour of
 * day.
 */
package org.brivelix.eoraptor.xswing.datepicker.util;

import java.util.Calendar;
import java.util.Locale;

/**
 * TimeSpan que manipula uma hora no formato 12 horas
 */
public class TimeSpan {
	/**
	 * Hora no formato 12 horas
	 */
	private int hour;

	/**
	 * Minutos da hora
	 */
	private int minute;

	/**
	 * Segundos da hora
	 */
	private int second;

	/**
	 * AM or PM
	 */
	private int amPm;

	/**
	 * Indicate whether to show AM/PM
	 */
	private boolean showAmpm;

	/**
	 * Separador v´lido para HHmmss
	 */
	public static final String separator = ":";

	/**
	 * Values of amPm. T_AMPM is what parse stores when the text has no marker, and both toString
	 * methods then print no marker.
	 */
	public static final int T_AM = 0;

	public static final int T_PM = 1;

	public static final int T_AMPM = 2;

	public static final String AM = "AM";

	public static final String PM = "PM";

	/**
	 * Construtor local
	 */
	public TimeSpan() {
		// Constructors without a Calendar read the current time through Calendar.getInstance,
		// defaulting to the English locale and the 12-hour form.
		this(Locale.ENGLISH, true);
	}

	public TimeSpan(Calendar calendar) {
		this(calendar, true);
	}

	public TimeSpan(Locale locale) {
		this(Calendar.getInstance(locale), true);
	}

	public TimeSpan(boolean ampm) {
		this(Locale.ENGLISH, ampm);
	}

	public TimeSpan(Locale locale, boolean ampm) {
		this(Calendar.getInstance(locale), ampm);
	}

	/**
	 * Reads the 12-hour field Calendar.HOUR (0 to 11) when AM/PM is shown, else HOUR_OF_DAY,
	 * together with AM_PM.
	 */
	public TimeSpan(Calendar calendar, boolean showAmpm) {

		hour = calendar.get(showAmpm ? Calendar.HOUR : Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
		amPm = calendar.get(Calendar.AM_PM);
		this.showAmpm = showAmpm;
	}

	public String toString() {
		String time = "";
		int hour = this.hour;

		if (isShowAmpm()) {
			// In 12-hour mode a PM hour is printed as its 24-hour value, so hour 3 with T_PM and
			// zero minutes and seconds gives "15:00:00 PM".
			if (amPm == TimeSpan.T_PM && hour < 12) {
				hour += 12;
			}
		}

		// Each field is zero-padded to two digits, so 7 becomes "07".
		if (hour < 10) {
			time += "0" + hour + separator;
		} else {
			time += hour + separator;
		}

		if (minute < 10) {
			time += "0" + minute + separator;
		} else {
			time += minute + separator;
		}

		if (second < 10) {
			time += "0" + second;
		} else {
			time += second;
		}

		if (isShowAmpm()) {
			if (amPm == TimeSpan.T_AM) {
				time += " " + TimeSpan.AM;
			} else if (amPm == TimeSpan.T_PM) {
				time += " " + TimeSpan.PM;
			}
		}

		return time;
	}

	public boolean isGoodFormat(String timeSpan) {
		if (isShowAmpm()) {
			// Every part is optional, so the empty string and "::" both match. The marker must be
			// all lowercase or all uppercase, so "Am" fails. A null argument throws
			// NullPointerException.
			return timeSpan
					.matches("[0-9]{0,2}(:)?[0-9]{0,2}(:)?[0-9]{0,2}( )?(am)?(AM)?(pm)?(PM)?");
		}

		// In 24-hour mode any letter or space makes the text fail.
		return timeSpan
				.matches("[0-9]{0,2}(:)?[0-9]{0,2}(:)?[0-9]{0,2}");
	}

	public void parse(String timeSpan) throws BadTimeException,
			BadTimeFormatException {

		if (!isGoodFormat(timeSpan)) {
			throw new BadTimeFormatException("Wrong format in TimeSpan");
		}

		// Text that passed isGoodFormat can still lack a colon. Both colons are required here, so
		// "1230" fails with a bad-hour error.
		int hourColon = timeSpan.indexOf(separator);
		if (hourColon < 0) {
			throw new BadTimeException("Wrong hour in TimeSpan");
		}

		int minuteColon = timeSpan.indexOf(separator, hourColon + 1);
		if (minuteColon < 0) {
			throw new BadTimeException("Wrong minute in TimeSpan");
		}

		// the am/pm marker may be written in either case
		int ampmStart = timeSpan.toLowerCase().indexOf("a", minuteColon + 1);

		// An 'a' is searched for before a 'p', and only after the second colon. If neither is
		// found, the seconds run to the end of the text. For "7:05:09 pm", s is "09 " and ap is
		// "pm".
		if (ampmStart < 0) {
			ampmStart = timeSpan.toLowerCase().indexOf("p", minuteColon + 1);
		}

		if (ampmStart < 0) {
			ampmStart = timeSpan.length();
		}

		String h = timeSpan.substring(0, hourColon);
		String m = timeSpan.substring(hourColon + 1, minuteColon);
		String s = timeSpan.substring(minuteColon + 1, ampmStart);
		String ap = timeSpan.substring(ampmStart);

		// Fields are assigned one after another, so a failure at the minute leaves the new hour
		// already stored. The hour accepts 0 to 23 whatever showAmpm is.
		try {
			int hr = Integer.parseInt(h.trim());
			if (hr < 0 || hr >= 24) {
				throw new BadTimeException("Wrong hour in TimeSpan");
			}
			hour = hr;
		} catch (NumberFormatException e) {
			throw new BadTimeException("Wrong hour in TimeSpan");
		}

		try {
			int mn = Integer.parseInt(m.trim());
			if (mn < 0 || mn >= 60) {
				throw new BadTimeException("Wrong minute in TimeSpan");
			}
			minute = mn;
		} catch (NumberFormatException e) {
			throw new BadTimeException("Wrong minute in TimeSpan");
		}

		try {
			second = Integer.parseInt(s.trim());
			int sc = Integer.parseInt(s.trim());
			if (sc < 0 || sc >= 60) {
				throw new BadTimeException("Wrong second in TimeSpan");
			}
			second = sc;
		} catch (NumberFormatException e) {
			throw new BadTimeException("Wrong second in TimeSpan");
		}

		// The marker is trimmed and compared without regard to case.
		if (ap.trim().length() == 0) {
			amPm = TimeSpan.T_AMPM;
		} else if (TimeSpan.AM.equals(ap.trim().toUpperCase())) {
			amPm = TimeSpan.T_AM;
		} else if (TimeSpan.PM.equals(ap.trim().toUpperCase())) {
			amPm = TimeSpan.T_PM;
		} else {
			throw new BadTimeException("Wrong am/pm in TimeSpan");
		}
	}

	/**
	 * Unlike the instance toString, this prints the stored hour as it is and appends the marker
	 * regardless of showAmpm. Hour 3 with T_PM and zero minutes and seconds gives "03:00:00 PM".
	 */
	public static String toString(TimeSpan timeSpan) {
		String time = "";
		if (timeSpan.hour < 10) {
			time += "0" + timeSpan.hour + ":";
		} else {
			time += timeSpan.hour + ":";
		}

		if (timeSpan.minute < 10) {
			time += "0" + timeSpan.minute + separator;
		} else {
			time += timeSpan.minute + separator;
		}

		if (timeSpan.second < 10) {
			time += "0" + timeSpan.second;
		} else {
			time += timeSpan.second;
		}

		if (timeSpan.amPm == TimeSpan.T_AM) {
			time += " " + TimeSpan.AM;
		} else if (timeSpan.amPm == TimeSpan.T_PM) {
			time += " " + TimeSpan.PM;
		}

		return time;
	}

	public int getAmPm() {
		return amPm;
	}

	public void setAmPm(int amPm) {
		this.amPm = amPm;
	}

	public int getHour() {
		return hour;
	}

	/**
	 * Clamps instead of rejecting. In 12-hour mode 15 becomes 11, in 24-hour mode 30 becomes 23,
	 * and any negative value becomes 0.
	 */
	public void setHour(int hour) {
		if (hour < 0) {
			this.hour = 0;
		} else if (hour > 11 && isShowAmpm()) {
			this.hour = 11;
		} else if (hour > 23 && !isShowAmpm()) {
			this.hour = 23;
		} else {
			this.hour = hour;
		}
	}

	public int getMinute() {
		return minute;
	}

	/**
	 * Clamps to 0..59, so 75 becomes 59. addMinutes carries into the hour instead of clamping.
	 */
	public void setMinute(int minute) {
		if (minute < 0) {
			this.minute = 0;
		} else if (minute > 59) {
			this.minute = 59;
		} else {
			this.minute = minute;
		}
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		if (second < 0) {
			this.second = 0;
		} else if (second > 59) {
			this.second = 59;
		} else {
			this.second = second;
		}
	}

	/**
	 * Carries through the hour of the day, wrapping at midnight either way, so 11 AM plus 1 gives
	 * 0 PM in 12-hour mode and 22 plus 5 gives 3 in 24-hour mode; the marker follows the result.
	 */
	public void addHours(int hours) {
		// Rebuilds the hour of day. In 12-hour mode a PM hour gains 12, so 5 PM becomes 17.
		int day = isShowAmpm() && amPm == T_PM && hour < 12 ? hour + 12 : hour;
		// The second modulo keeps negative sums in range: 2 plus -5 gives (-3 % 24 + 24) % 24 =
		// 21.
		day = ((day + hours) % 24 + 24) % 24;
		hour = isShowAmpm() ? day % 12 : day;
		// The marker is set in 24-hour mode too. A T_AMPM value is treated as AM and then replaced
		// by AM or PM.
		amPm = day < 12 ? T_AM : T_PM;
	}

	/**
	 * Carries every whole hour either way, so the minute stays within 0..59; 50 plus 75 gives 5
	 * and adds two hours.
	 */
	public void addMinutes(int minutes) {
		minute += minutes;
		// Loops once per carried hour, so adding 190 minutes to 0 leaves 10 after three
		// addHours(1) calls.
		while (minute > 59) {
			minute -= 60;
			addHours(1);
		}
		while (minute < 0) {
			minute = 60 + minute;
			addHours(-1);
		}
	}

	/**
	 * Carries every whole minute, the same way addMinutes carries the hours.
	 */
	public void addSeconds(int seconds) {
		second += seconds;
		// Each wrap calls addMinutes(1), which can carry on into the hour, so 59 minutes 59
		// seconds plus one second rolls both fields.
		while (second > 59) {
			second -= 60;
			addMinutes(1);
		}
		while (second < 0) {
			second = 60 + second;
			addMinutes(-1);
		}
	}

	/**
	 * @return the showAmpm
	 */
	public boolean isShowAmpm() {
		return showAmpm;
	}

	/**
	 * @param showAmpm
	 *            the showAmpm to set
	 */
	public void setShowAmpm(boolean showAmpm) {
		// Changing the flag does not convert the stored hour, so hour 15 stays 15 after switching
		// to 12-hour mode.
		this.showAmpm = showAmpm;
	}
}
