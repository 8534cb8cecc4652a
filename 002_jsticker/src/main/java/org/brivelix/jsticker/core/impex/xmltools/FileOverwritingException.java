/*
 * Checked exception that XMLWriter.write throws when the target file exists and overwriting is
 * off.
 */
package org.brivelix.jsticker.core.impex.xmltools;

public class FileOverwritingException extends Exception {
	private static final long serialVersionUID = 1L;

	public FileOverwritingException() {
		super();
	}

	public FileOverwritingException(String message) {
		super(message);
	}
}
