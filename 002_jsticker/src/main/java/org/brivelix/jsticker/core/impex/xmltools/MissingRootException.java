/*
 * Checked exception that XMLBuilder throws when the element to add to or set attributes on is
 * null.
 */
package org.brivelix.jsticker.core.impex.xmltools;

public class MissingRootException extends Exception {
	private static final long serialVersionUID = 1L;

	public MissingRootException() {
		super();
	}

	public MissingRootException(String message) {
		super(message);
	}
}
