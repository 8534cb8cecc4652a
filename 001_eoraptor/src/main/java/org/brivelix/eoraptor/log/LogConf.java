package org.brivelix.eoraptor.log;

/**
 * This class configure the minimum log level.
 * 
 * @see LogLevel
 */
public class LogConf {
	/**
	 * The minimal logging level.
	 * The default value is LogLevel.ALL
	 * @see LogLevel
	 */
	public static LogLevel level = LogLevel.ALL;
}
