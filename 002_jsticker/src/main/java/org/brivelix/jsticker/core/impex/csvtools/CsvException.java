package org.brivelix.jsticker.core.impex.csvtools;

/**
 * A CSV file failure; the message is the one CsvExceptionCodes holds for its code.
 */
public class CsvException extends Exception {
	private static final long serialVersionUID = 1L;

	public CsvException(Integer code) {
		super(CsvExceptionCodes.getMessage(code));
	}
}
