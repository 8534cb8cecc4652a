package org.brivelix.eoraptor.log.impl;

import org.brivelix.eoraptor.log.LogFormatter;
import org.brivelix.eoraptor.log.LogHandler;
import org.brivelix.eoraptor.log.LogLevel;
import org.brivelix.eoraptor.log.LogRecord;

/**
 * Prints formatted records to System.out with no added line break; the formatter supplies it
 * through $nl.
 */
public class ConsoleLogHandler extends LogHandler {
	public ConsoleLogHandler() {
		this(new DefaultLogFormatter(), LogLevel.ALL);
	}

	public ConsoleLogHandler(LogLevel level) {
		this(new DefaultLogFormatter(), level);
	}

	public ConsoleLogHandler(LogFormatter formatter) {
		this(formatter, LogLevel.ALL);
	}
	
	/**
	 * formatter must be non-null, since publish calls it without a check.
	 */
	public ConsoleLogHandler(LogFormatter formatter, LogLevel level) {
		super(level);
		this.formatter = formatter;
	}

	/** 
	 * nothing to do here
	 * @see org.brivelix.eoraptor.log.LogHandler#init()
	 */
	public void init() {
		//nothing to do here
	}

	/**
	 * nothing to do here
	 * @see org.brivelix.eoraptor.log.LogHandler#close()
	 */
	@Override
	public void close() {
		// nothing to do here
	}

	/**
	 * nothing to do here
	 * @see org.brivelix.eoraptor.log.LogHandler#flush()
	 */
	@Override
	public void flush() {
		// nothing to do here
	}

	/**
	 * publish the current log on console 
	 * @see org.brivelix.eoraptor.log.LogHandler#publish(org.brivelix.eoraptor.log.LogRecord)
	 */
	@Override
	public void publish(LogRecord record) {
		if (isLoggable(record.getLevel()) ) {
			System.out.print(formatter.format(record));
		}
	}

	/**
	 * loggable when the handler level id is not greater than the given level id; at ALL always,
	 * at OFF never
	 * @see org.brivelix.eoraptor.log.LogHandler#isLoggable(LogLevel)
	 */
	@Override
	public boolean isLoggable(LogLevel level) {
		// Same rule as the base class: at ERROR (700), FATAL (800) prints and INFO (600) does not.
		return super.isLoggable(level);
	}
}
