package org.brivelix.eoraptor.log.impl;

import org.brivelix.eoraptor.log.LogFormatter;
import org.brivelix.eoraptor.log.LogHandler;
import org.brivelix.eoraptor.log.LogLevel;
import org.brivelix.eoraptor.log.LogRecord;

/**
 * Prints to System.out like ConsoleLogHandler but filters in the opposite direction.
 */
public class DefaultLogHandler extends LogHandler {
	public DefaultLogHandler() {
		this(new DefaultLogFormatter(), LogLevel.ALL);
	}

	public DefaultLogHandler(LogLevel level) {
		this(new DefaultLogFormatter(), level);
	}

	public DefaultLogHandler(LogFormatter formatter) {
		this(formatter, LogLevel.ALL);
	}

	/**
	 * formatter must be non-null, since publish calls it without a check.
	 */
	public DefaultLogHandler(LogFormatter formatter, LogLevel level) {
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
	 * loggable when the handler level id is not lower than the given level id
	 * @see org.brivelix.eoraptor.log.LogHandler#isLoggable(LogLevel)
	 */
	@Override
	public boolean isLoggable(LogLevel level) {
		// At WARN (500), OFF, TRACE, DEBUG and WARN pass and INFO (600) does not; the default ALL
		// (1000) passes every level.
		return (this.level.getId() >= level.getId()) ;
	}
}
