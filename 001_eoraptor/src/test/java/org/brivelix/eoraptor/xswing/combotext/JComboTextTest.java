/*
 * Tests JComboText's popup editor. Pressing the button named popupButton opens a text area holding
 * the current text. SAVE copies the edited text back and fires one action event from the combo;
 * DISCARD closes the popup and leaves the text as it was. The combo is shown in a real frame and
 * driven through Gui, and the frame is disposed after the test.
 */
package org.brivelix.eoraptor.xswing.combotext;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Test;

public class JComboTextTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	@Test
	public void saveInThePopupSetsTheText() throws Exception {
		List<ActionEvent> events = new ArrayList<ActionEvent>();
		JComboText combo = Gui.onEdt(() -> {
			JComboText c = new JComboText("note://old");
			// events is filled on the event thread and read here only after invokeAndWait has
			// returned.
			c.addActionListener(events::add);
			return c;
		});
		frame = Gui.show(combo);

		JTextArea area = openPopup();
		Gui.onEdt(() -> {
			assertEquals("note://old", area.getText());
			area.setText("a longer text\non two lines");
			// Buttons are found by action command among all showing components, so this works only
			// while the popup is showing.
			Gui.find(JButton.class, b -> "SAVE".equals(b.getActionCommand())).doClick();
			return null;
		});

		assertEquals("a longer text\non two lines", combo.getText());
		assertEquals(1, events.size());
		assertEquals(combo, events.get(0).getSource());

		// opened again and discarded, the saved lines stay
		openPopup();
		Gui.onEdt(() -> {
			Gui.find(JButton.class, b -> "DISCARD".equals(b.getActionCommand())).doClick();
			return null;
		});
		assertEquals("a longer text\non two lines", combo.getText());
	}

	/**
	 * The button gets a raw MOUSE_PRESSED event rather than doClick. await then takes the first
	 * showing JTextArea in any window, so no other text area may be showing at that point.
	 */
	private static JTextArea openPopup() throws Exception {
		Gui.onEdt(() -> {
			JButton button = Gui.find(JButton.class, b -> "popupButton".equals(b.getName()));
			button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			return null;
		});
		return Gui.await(JTextArea.class, a -> true);
	}
}
