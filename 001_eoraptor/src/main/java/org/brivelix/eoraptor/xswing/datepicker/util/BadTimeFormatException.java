/*
 * Checked exception that TimeSpan.parse throws when the text fails isGoodFormat; the no-argument
 * form uses an empty message.
 */
package org.brivelix.eoraptor.xswing.datepicker.util;

public class BadTimeFormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public BadTimeFormatException() {
		this("");
	}

	public BadTimeFormatException(String message) {
		super(message);
	}
}
