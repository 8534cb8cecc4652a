package org.brivelix.eoraptor.log;

/**
 * Every severity has a message-only form and one that also takes a Throwable.
 */
public interface Logger {
	// Log for debug messages
	void debug(String message);

	void debug(String message, Throwable thrown);

	// Log for warning messages
	void warn(String message);
	
	void warn(String message, Throwable thrown);
	
	// Log for information messages
	void info(String message);
	
	void info(String message, Throwable thrown);
	
	// Log for error messages
	void error(String message);
	
	void error(String message, Throwable thrown);

	// Log fatal messages
	void fatal(String message);
	
	void fatal(String message, Throwable thrown);
}
