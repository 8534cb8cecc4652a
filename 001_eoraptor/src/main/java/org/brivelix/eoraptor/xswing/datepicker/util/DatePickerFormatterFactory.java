/*
 * Supplies a JFormattedTextField formatter that converts between text and Date using three
 * SimpleDateFormat patterns, each read from a UIManager key with a fixed fallback. getFormatter
 * creates one inner formatter on first use and returns that same instance to every field that
 * asks. Parsing tries the long, medium and short patterns in that order. The pattern that
 * succeeded is remembered, so later formatting writes values back in the same form.
 */
package org.brivelix.eoraptor.xswing.datepicker.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JFormattedTextField;
import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.JFormattedTextField.AbstractFormatterFactory;
import javax.swing.UIManager;

public class DatePickerFormatterFactory extends AbstractFormatterFactory {

	protected AbstractFormatter formatter = null;

	public DatePickerFormatterFactory() {
		super();

	}

	@Override
	public AbstractFormatter getFormatter(JFormattedTextField ftf) {
		if (formatter == null) {
			formatter = new DatePickerFormatter();
		}

		return formatter;
	}

	private class DatePickerFormatter extends AbstractFormatter {

		private static final long serialVersionUID = 1L;

		private SimpleDateFormat[] formats = null;

		/**
		 * Index of the pattern used by the latest successful parse. It starts at 0, so before any
		 * parse values are formatted with the long pattern.
		 */
		private int formatIndex = 0;

		public DatePickerFormatter() {
			super();

			formats = new SimpleDateFormat[3];
			String format = UIManager.getString("JDatePicker.longFormat");
			if (format == null) {
				format = "EEE MM/dd/yyyy";
			}

			formats[0] = new SimpleDateFormat(format);

			format = UIManager.getString("JDatePicker.mediumFormat");
			if (format == null) {
				format = "MM/dd/yyyy";
			}
			formats[1] = new SimpleDateFormat(format);

			format = UIManager.getString("JDatePicker.shortFormat");
			if (format == null) {
				format = "MM/dd";
			}
			formats[2] = new SimpleDateFormat(format);

		}

		@Override
		public Object stringToValue(String text) throws ParseException {
			Object result = null;

			ParseException pex = null;

			// Null or blank text maps to a null value rather than to an error.
			if (text == null || text.trim().length() == 0) {
				return null;
			}

			// The first success wins. With the default patterns, "03/04/2024" fails the long
			// pattern because it has no day name, then parses with the medium one, which sets
			// formatIndex to 1.
			for (int i = 0; i < formats.length; i++) {
				try {
					result = formats[i].parse(text);
					formatIndex = i;
					pex = null;
					break;
				} catch (ParseException ex) {
					// Only the last failure is kept, so when all three patterns fail the short
					// pattern's exception is the one thrown.
					pex = ex;
				}
			}

			if (pex != null) {
				throw pex;
			}

			return result;
		}

		@Override
		public String valueToString(Object value) throws ParseException {

			if (value == null) {
				return null;
			}

			return formats[formatIndex].format(value);
		}
	}
}
