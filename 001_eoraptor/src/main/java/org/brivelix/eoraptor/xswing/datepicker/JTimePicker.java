package org.brivelix.eoraptor.xswing.datepicker;

import java.awt.Font;
import java.text.ParseException;
import java.util.Calendar;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JFormattedTextField;
import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.JSpinner;
import javax.swing.text.DefaultFormatterFactory;

import org.brivelix.eoraptor.xswing.datepicker.util.BadTimeException;
import org.brivelix.eoraptor.xswing.datepicker.util.BadTimeFormatException;
import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;

/**
 * A 24-hour hh:mm:ss editor over a TimeSpan. The time can be typed, or stepped with the arrows:
 * they step the hour, minute or second that the caret is in, carrying into the next field.
 */
public class JTimePicker extends JSpinner {

	private static final long serialVersionUID = 1L;

	private JFormattedTextField textField;

	/**
	 * Starts at the current time.
	 */
	public JTimePicker() {
		this(now());
	}

	public JTimePicker(TimeSpan timeSpan) {
		super();
		setModel(new TimeSpanModel(timeSpan));
		DefaultEditor editor = new DefaultEditor(this);
		this.textField = editor.getTextField();
		this.textField.setFormatterFactory(new DefaultFormatterFactory(new TimeFormatter()));
		this.textField.setEditable(true);
		setEditor(editor);
	}

	private static TimeSpan now() {
		return new TimeSpan(Calendar.getInstance(), false);
	}

	/**
	 * Returns the shown time; text typed but not yet committed is taken in when it is a valid time.
	 */
	public TimeSpan getTimeSpan() {
		try {
			commitEdit();
		} catch (ParseException e) {
			// keeps the last valid time
		}
		return (TimeSpan) getValue();
	}

	public void setTimeSpan(TimeSpan timeSpan) {
		setValue(timeSpan);
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (this.textField != null) {
			this.textField.setFont(font);
		}
	}

	/**
	 * Each step works on a copy, so a TimeSpan handed out earlier does not change.
	 */
	private class TimeSpanModel extends AbstractSpinnerModel {

		private static final long serialVersionUID = 1L;

		private TimeSpan value;

		TimeSpanModel(TimeSpan value) {
			this.value = value;
		}

		public Object getValue() {
			return this.value;
		}

		public void setValue(Object value) {
			this.value = (TimeSpan) value;
			fireStateChanged();
		}

		public Object getNextValue() {
			return step(1);
		}

		public Object getPreviousValue() {
			return step(-1);
		}

		/**
		 * The caret picks the field: positions 0 to 2 are the hour, 3 to 5 the minute, and the
		 * rest the second.
		 */
		private TimeSpan step(int n) {
			TimeSpan next = new TimeSpan(false);
			next.setHour(this.value.getHour());
			next.setMinute(this.value.getMinute());
			next.setSecond(this.value.getSecond());
			next.setAmPm(this.value.getAmPm());
			int caret = textField.getCaretPosition();
			if (caret < 3) {
				next.addHours(n);
			} else if (caret < 6) {
				next.addMinutes(n);
			} else {
				next.addSeconds(n);
			}
			return next;
		}
	}

	private static class TimeFormatter extends AbstractFormatter {

		private static final long serialVersionUID = 1L;

		@Override
		public Object stringToValue(String text) throws ParseException {
			TimeSpan timeSpan = new TimeSpan(false);
			try {
				timeSpan.parse(text);
			} catch (BadTimeException e) {
				throw new ParseException(text, 0);
			} catch (BadTimeFormatException e) {
				throw new ParseException(text, 0);
			}
			return timeSpan;
		}

		@Override
		public String valueToString(Object value) {
			return (value == null) ? "" : value.toString();
		}

		/**
		 * Keeps the caret where it was when the text is replaced, so the arrows go on stepping the
		 * same field.
		 */
		@Override
		public void install(JFormattedTextField field) {
			int caret = field.getCaretPosition();
			super.install(field);
			field.setCaretPosition(Math.min(caret, field.getDocument().getLength()));
		}
	}
}
