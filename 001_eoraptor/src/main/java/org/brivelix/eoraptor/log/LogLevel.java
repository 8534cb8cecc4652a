/*
 * Defines a fixed set of log levels, each with a numeric id and a label padded to five characters.
 * Handlers compare the ids to decide whether a record passes, and getLevel maps configuration text
 * back to one of the constants.
 */
package org.brivelix.eoraptor.log;

public class LogLevel {
	/**
	 * Ids rise from OFF (100) to ALL (1000). LogHandler.isLoggable passes a record when the
	 * handler's id is at most the record's id, and treats ALL and OFF as special cases.
	 */
	public static final LogLevel OFF = new LogLevel(100, "OFF  ");
	public static final LogLevel TRACE = new LogLevel(300, "TRACE");
	public static final LogLevel DEBUG = new LogLevel(400, "DEBUG");
	public static final LogLevel WARN = new LogLevel(500, "WARN ");
	public static final LogLevel INFO = new LogLevel(600, "INFO ");
	public static final LogLevel ERROR = new LogLevel(700, "ERROR");
	public static final LogLevel FATAL = new LogLevel(800, "FATAL");
	public static final LogLevel ALL = new LogLevel(1000, "ALL  ");

	private int id;
	private String name;

	private LogLevel(int id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Compares the trimmed text, ignoring case, against each trimmed label, so "warn" and " WARN "
	 * both give WARN. Any text that matches nothing, including "ALL", falls through to ALL. A null
	 * argument throws NullPointerException at the first trim.
	 */
	public final static LogLevel getLevel(String level) {
		if (level.trim().equalsIgnoreCase(LogLevel.OFF.getName().trim())) {
			return LogLevel.OFF;
		} else if (level.trim().equalsIgnoreCase(LogLevel.TRACE.getName().trim())) {
			return LogLevel.TRACE;
		} else if (level.trim().equalsIgnoreCase(LogLevel.DEBUG.getName().trim())) {
			return LogLevel.DEBUG;
		} else if (level.trim().equalsIgnoreCase(LogLevel.WARN.getName().trim())) {
			return LogLevel.WARN;
		} else if (level.trim().equalsIgnoreCase(LogLevel.INFO.getName().trim())) {
			return LogLevel.INFO;
		} else if (level.trim().equalsIgnoreCase(LogLevel.ERROR.getName().trim())) {
			return LogLevel.ERROR;
		} else if (level.trim().equalsIgnoreCase(LogLevel.FATAL.getName().trim())) {
			return LogLevel.FATAL;
		}
		return LogLevel.ALL;
	}
}
