/*
 * Turns one log record into the text a handler writes out.
 */
package org.brivelix.eoraptor.log;

public abstract class LogFormatter {
	public abstract String format(LogRecord record);
}
