/*
 * Checked exception that XMLBuilder throws when a root or child element gets a null tag name.
 */
package org.brivelix.jsticker.core.impex.xmltools;

public class MissingTagException extends Exception {
	private static final long serialVersionUID = 1L;

	public MissingTagException() {
		super();
	}

	public MissingTagException(String message) {
		super(message);
	}
}
