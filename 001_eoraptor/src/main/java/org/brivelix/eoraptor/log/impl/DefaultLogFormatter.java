package org.brivelix.eoraptor.log.impl;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Date;

import org.brivelix.eoraptor.log.LogFormatter;
import org.brivelix.eoraptor.log.LogRecord;

/**
 * This is the default formatter for a LogRecord.
 * It's able to display most of the LogRecord methods, 
 * can be configured using the format property.
 * The accepted format strings are:
 * <code>$date{dateformat}</code> to display Log date
 * <code>$time{dateformat}</code> to display Log time
 * <code>$logger</code> to display Log name
 * <code>$handler</code> to display Log Handler name
 * <code>$file</code> to display the source file name
 * <code>$class</code> to display the source class name
 * <code>$method</code> to display the source method name
 * <code>$line</code> to display the source line number
 * <code>$level</code> to display Log level
 * <code>$message</code> to display Log message
 * <code>$thrown</code> to display Log Thrown cause
 * <code>$nl</code> to put a new line
 * 
 * The DefaultLogFormatter use by default the following format:<br>
 * <code>$level {$date{yyyy/MM/dd} $time{HH/mm/ss}} $class - $method($line) : $message$nl$thrown</code>
 * @see LogRecord
 * @see DefaultLogHandler
 * @see CyclingFileLogHandler
 * @see ConsoleLogHandler
 */
public class DefaultLogFormatter extends LogFormatter {
	/**
	 * The message format used for date and time formatting
	 */
	private MessageFormat formatter;

	/**
	 * The system line separator
	 */
	private static final String lineSeparator = System.getProperty("line.separator");

	private static final String defaultFormat = "$level {$date{yyyy/MM/dd} $time{HH/mm/ss}} $class - $method($line) : $message$nl$thrown";

	/**
	 * The log format pattern
	 */
	private String format;


	/**
	 * Creates a new instance of DefaultLogFormatter with a default log format
	 */
	public DefaultLogFormatter() {
		format = defaultFormat;
	}

	/**
	 * Creates a new instance of DefaultLogFormatter with a logformat
	 */
	public DefaultLogFormatter(String pattern) {
		format = pattern;
	}

	/**
	 * Format the given LogRecord.
	 */
	public String format(LogRecord record) {
		// create an object of the date for formatting
		Object[] args = new Object[] { new Date(record.getMillis()) };
		// Tokens are replaced in this order, so message text containing $thrown or $nl is expanded
		// too, and a null replacement value (logger, handler, file, class or message) throws.
		String lr = new String(format);
		// Level replacement
		lr = lr.replace("$level", "["+record.getLevel()+"]");
		// Log name
		lr = lr.replace("$logger", record.getLoggerName());
		// Handler name
		lr = lr.replace("$handler", record.getHandlerName());
		// Date formatting
		int x = lr.indexOf("$date");
		// Only the first $date is expanded; the text between "$date{" (six characters) and the
		// next "}" becomes a date pattern, and quotes in it follow MessageFormat quoting.
		int y = lr.indexOf("}",x);
		if (x > -1) {
			String dateFormat = "yyyy/MM/dd";
			if (y > -1) {
				dateFormat = lr.substring(x+6, y);
			}
			formatter = new MessageFormat("{0,date,"+dateFormat+"}");
			lr = lr.replace("$date{"+dateFormat+"}", formatter.format(args, new StringBuffer(), null));
		}

		// Time formatting
		x = lr.indexOf("$time");
		// Same for the first $time; without a closing brace the default pattern is looked for and
		// the token is left as it is.
		y = lr.indexOf("}",x);
		if (x > -1) {
			String timeFormat = "HH/mm/ss";
			if (y > -1) {
				timeFormat = lr.substring(x+6, y);
			}
			formatter = new MessageFormat("{0,time,"+timeFormat+"}");
			lr = lr.replace("$time{"+timeFormat+"}", formatter.format(args, new StringBuffer(), null));
		}

		// Source format
		lr = lr.replace("$file", record.getSourceFileName());
		lr = lr.replace("$class", record.getSourceClassName());
		// "()" is appended here, so the default "$method($line)" prints as run()(42).
		lr = lr.replace("$method", record.getSourceMethodName()+"()");
		lr = lr.replace("$line", record.getSourceLineNumber()+"");
		// Message
		lr = lr.replace("$message", record.getMessage());
		// Thrown
		if (record.getThrown() != null) {
			StringWriter sw;
			try {
				sw = new StringWriter();
				java.io.PrintWriter pw = new java.io.PrintWriter(sw);
				// The stack trace text ends with a line separator, so $thrown at the end of a
				// pattern ends the entry.
				record.getThrown().printStackTrace(pw);
				pw.close();
				lr = lr.replace("$thrown", sw.toString());
			} catch (Throwable e) {
				throw e;
			}
		} else {
			lr = lr.replace("$thrown", "");
		}
		// New line
		lr = lr.replace("$nl", lineSeparator);
		return lr.toString();
	}

	/**
	 * Retrieve the format object
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Set the format attribute
	 * @param format the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}

}
