package org.brivelix.eoraptor.log;

/**
 * This class is throwned by any log utility class
 */
public class LogException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * Carries only a message; the underlying cause is not attached.
	 */
	public LogException(String message) {
		super(message);
	}
}
