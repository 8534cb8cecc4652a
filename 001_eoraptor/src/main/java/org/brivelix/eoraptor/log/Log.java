package org.brivelix.eoraptor.log;

import java.util.concurrent.CopyOnWriteArrayList;

import org.brivelix.eoraptor.log.conf.LogConfigurator;

/**
 * A named log. Each call builds a LogRecord with the position of the calling code and hands it
 * to every handler of the log; getLog gives one shared log per class.
 */
public class Log implements Logger {
	/**
	 * The factory that creates and caches the logs
	 */
	private static final LogFactory factory = new LogFactory();

	private String name;

	private CopyOnWriteArrayList<LogHandler> handlers = new CopyOnWriteArrayList<LogHandler>();

	public Log(String name) {
		this.name = name;
	}

	/**
	 * Returns the log named after the given class.
	 */
	public static Log getLog(Class<?> clazz) {
		return factory.createLog(clazz.getName());
	}

	/**
	 * Adds a handler; one already added is not added twice.
	 */
	public void addHandler(LogHandler handler) {
		handlers.addIfAbsent(handler);
	}

	public void debug(String message) {
		log(LogLevel.DEBUG, message, null);
	}

	public void debug(String message, Throwable thrown) {
		log(LogLevel.DEBUG, message, thrown);
	}

	public void warn(String message) {
		log(LogLevel.WARN, message, null);
	}

	public void warn(String message, Throwable thrown) {
		log(LogLevel.WARN, message, thrown);
	}

	public void info(String message) {
		log(LogLevel.INFO, message, null);
	}

	public void info(String message, Throwable thrown) {
		log(LogLevel.INFO, message, thrown);
	}

	public void error(String message) {
		log(LogLevel.ERROR, message, null);
	}

	public void error(String message, Throwable thrown) {
		log(LogLevel.ERROR, message, thrown);
	}

	public void fatal(String message) {
		log(LogLevel.FATAL, message, null);
	}

	public void fatal(String message, Throwable thrown) {
		log(LogLevel.FATAL, message, thrown);
	}

	/**
	 * Builds the record and publishes it on every handler, each one under its own name.
	 */
	private void log(LogLevel level, String message, Throwable thrown) {
		// handlers configured after this log was created join it here
		for (String logger : LogConfigurator.getLoggers()) {
			addHandler(LogConfigurator.getLogHandler(logger));
		}
		// the first frame outside this class is the calling code
		StackTraceElement[] stack = new Throwable().getStackTrace();
		int i = 0;
		while (stack[i].getClassName().equals(Log.class.getName())) {
			i++;
		}
		LogRecord record = new LogRecord(level, message, thrown, name, stack[i]);
		for (LogHandler handler : handlers) {
			record.setHandlerName(handler.getName());
			handler.publish(record);
		}
	}
}
