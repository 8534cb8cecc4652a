/*
 * Checked exception that TimeSpan.parse throws when a time field is missing, unparsable or out of
 * range; the no-argument form uses an empty message.
 */
package org.brivelix.eoraptor.xswing.datepicker.util;

public class BadTimeException extends Exception {

	private static final long serialVersionUID = 1L;

	public BadTimeException() {
		this("");
	}

	public BadTimeException(String message) {
		super(message);
	}
}
