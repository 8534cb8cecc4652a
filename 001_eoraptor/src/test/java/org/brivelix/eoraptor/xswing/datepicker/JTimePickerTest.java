package org.brivelix.eoraptor.xswing.datepicker;

import static org.junit.Assert.assertEquals;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;
import org.junit.After;
import org.junit.Test;

public class JTimePickerTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void editsTheTimeSpan() throws Exception {
		TimeSpan start = new TimeSpan(false);
		start.setHour(23);
		start.setMinute(59);
		start.setSecond(59);
		JTimePicker picker = Gui.onEdt(() -> new JTimePicker(start));
		frame = Gui.show(picker);
		JFormattedTextField field = Gui.onEdt(() -> Gui.find(JFormattedTextField.class, f -> true));
		assertEquals("23:59:59", field.getText());

		// the arrow steps the field the caret is in, here the seconds, carrying over midnight
		Gui.onEdt(() -> {
			field.setCaretPosition(7);
			Gui.find(JButton.class, b -> "Spinner.nextButton".equals(b.getName())).doClick();
			return null;
		});
		assertEquals("00:00:00", field.getText());
		assertEquals(0, picker.getTimeSpan().getHour());

		// then the hours, twice: the caret stays in its field
		Gui.onEdt(() -> {
			field.setCaretPosition(1);
			Gui.find(JButton.class, b -> "Spinner.previousButton".equals(b.getName())).doClick();
			Gui.find(JButton.class, b -> "Spinner.previousButton".equals(b.getName())).doClick();
			return null;
		});
		assertEquals("22:00:00", field.getText());

		// typed text counts once it is a time, otherwise the last time stays
		TimeSpan typed = Gui.onEdt(() -> {
			field.setText("7:05:30");
			return picker.getTimeSpan();
		});
		assertEquals(7, typed.getHour());
		assertEquals(5, typed.getMinute());
		assertEquals(30, typed.getSecond());
		TimeSpan bad = Gui.onEdt(() -> {
			field.setText("25:00:00");
			return picker.getTimeSpan();
		});
		assertEquals(7, bad.getHour());
	}
}
