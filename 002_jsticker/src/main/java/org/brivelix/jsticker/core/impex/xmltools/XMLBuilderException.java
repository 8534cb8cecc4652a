/*
 * Checked exception that carries the message of a parser configuration failure raised while
 * XMLBuilder creates its empty DOM document.
 */
package org.brivelix.jsticker.core.impex.xmltools;

public class XMLBuilderException extends Exception {
	private static final long serialVersionUID = 1L;

	public XMLBuilderException() {
		super();
	}

	public XMLBuilderException(String message) {
		super(message);
	}
}
