/*
 * Opens the month view of a JDatePicker through its popup button and picks days and months there.
 * A pick reaches the text field, the calendar and the action listener only when confirmed with ok
 * or Enter, and cancel keeps the last confirmed date. Stepping the month and year spinners clamps
 * the day to the length of the new month.
 */
package org.brivelix.eoraptor.xswing.xdatepicker;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.xdatepicker.utils.DateHelper;
import org.junit.After;
import org.junit.Test;

public class JDatePickerTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void givesTheDatePickedInTheMonthView() throws Exception {
		List<ActionEvent> events = new ArrayList<ActionEvent>();
		JDatePicker picker = Gui.onEdt(() -> {
			JDatePicker p = new JDatePicker(new GregorianCalendar(2024, Calendar.MARCH, 10), "dd/MM/yyyy", Locale.ENGLISH);
			p.addActionListener(events::add);
			return p;
		});
		frame = Gui.show(picker);
		// The picker's own text field is the one whose grandparent is the picker, which sets it
		// apart from other text fields on screen.
		JTextField field = Gui.onEdt(() -> Gui.find(JTextField.class, f -> f.getParent().getParent() == picker));

		// The day buttons exist only once the popup is open, so click waits for each button before
		// pressing it.
		click("popupButton");
		// The day button is matched by the name or action command "21", the 21st of the March
		// shown.
		click("21");
		// a day alone does not confirm
		assertEquals("10/03/2024", field.getText());
		assertEquals(0, events.size());
		click("ok");

		assertEquals(21, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.MARCH, picker.getCalendar().get(Calendar.MONTH));
		assertEquals("21/03/2024", field.getText());
		assertEquals(1, events.size());
		// The event's source is the picker itself, not a button inside the popup.
		assertEquals(picker, events.get(0).getSource());

		// Enter in the popup confirms as ok does; a cancel keeps the date the field shows
		click("popupButton");
		click("05");
		// The Enter key goes to a formatted field shown by the open popup.
		JFormattedTextField month = Gui.await(JFormattedTextField.class, f -> true);
		Gui.onEdt(() -> {
			// Dispatched straight to the field instead of typed, so keyboard focus plays no part.
			month.dispatchEvent(new KeyEvent(month, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			return null;
		});
		assertEquals("05/03/2024", field.getText());
		click("popupButton");
		click("09");
		click("can");
		// After cancel the 9th is dropped, and the 5th confirmed by Enter remains.
		assertEquals(5, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
	}

	@Test
	public void theSpinnersKeepTheDayWithinTheMonth() throws Exception {
		JDatePicker picker = Gui.onEdt(() -> new JDatePicker(new GregorianCalendar(2028, Calendar.JANUARY, 31), "dd/MM/yyyy", Locale.ENGLISH));
		frame = Gui.show(picker);
		click("popupButton");
		// from 31 January one month up, then from 29 February one year up
		for (Class<?> type : List.of(DateHelper.Month.class, Integer.class)) {
			// The month spinner is told apart from the year spinner by the type of its value,
			// DateHelper.Month or Integer.
			JSpinner spinner = Gui.await(JSpinner.class, s -> type.isInstance(s.getValue()));
			// Setting the spinner to getNextValue steps it as its up arrow would.
			Gui.onEdt(() -> { spinner.setValue(spinner.getNextValue()); return null; });
		}
		click("ok");
		// 31 January 2028 moved one month up is clamped to 29 February, since 2028 is a leap year;
		// one year up, 2029 has no 29 February, so the day becomes the 28th.
		assertEquals(new GregorianCalendar(2029, Calendar.FEBRUARY, 28).getTime(), picker.getCalendar().getTime());
	}

	/**
	 * Waits for the showing button named so, or with that action command, and clicks it.
	 */
	private void click(String name) throws Exception {
		JButton button = Gui.await(JButton.class, b -> name.equals(b.getName()) || name.equals(b.getActionCommand()));
		Gui.onEdt(() -> {
			button.doClick();
			return null;
		});
	}
}
