package org.brivelix.eoraptor.xswing.xdatepicker;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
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
		JTextField field = Gui.onEdt(() -> Gui.find(JTextField.class, f -> f.getParent().getParent() == picker));

		click("popupButton");
		Gui.waitFor(() -> Gui.find(JButton.class, b -> "ok".equals(b.getActionCommand())) != null);
		click("21");
		// a day alone does not confirm
		assertEquals("10/03/2024", field.getText());
		assertEquals(0, events.size());
		click("ok");

		assertEquals(21, picker.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.MARCH, picker.getCalendar().get(Calendar.MONTH));
		assertEquals("21/03/2024", field.getText());
		assertEquals(1, events.size());
		assertEquals(picker, events.get(0).getSource());
	}

	/**
	 * Clicks the showing button named so, or with that action command.
	 */
	private void click(String name) throws Exception {
		Gui.onEdt(() -> {
			Gui.find(JButton.class, b -> name.equals(b.getName()) || name.equals(b.getActionCommand())).doClick();
			return null;
		});
	}
}
