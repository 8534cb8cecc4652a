/*
 * Adds two StackMenuItem entries, each wrapping a panel, to a StackMenu and opens them by clicking
 * the button captioned with the item's name. The test checks that the menu reports the clicked
 * item as selected and that the item opened before it has closed.
 */
package org.brivelix.eoraptor.xswing.stackmenu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Test;

public class StackMenuTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * Wraps a label in a panel so that isShowing on the panel tells whether its item is open.
	 */
	private static JPanel panel(String text) {
		JPanel p = new JPanel();
		p.add(new JLabel(text));
		return p;
	}

	/**
	 * Looks up the button by its caption text and clicks it on the event thread.
	 */
	private static void open(String caption) throws Exception {
		SwingUtilities.invokeAndWait(() -> Gui.find(JButton.class, b -> caption.equals(b.getText())).doClick());
	}

	@Test
	public void aClickedItemOpensAndTheOthersClose() throws Exception {
		JPanel notes = panel("notes"), alarms = panel("alarms");
		StackMenuItem first = new StackMenuItem("Notes", notes);
		StackMenuItem second = new StackMenuItem("Alarms", alarms);
		StackMenu menu = Gui.onEdt(() -> {
			StackMenu m = new StackMenu();
			m.addItem(first);
			m.addItem(second);
			return m;
		});
		frame = Gui.show(menu);
		// No item is selected until one has been clicked.
		assertNull(menu.getSelectedItem());

		open("Alarms");
		assertSame(second, menu.getSelectedItem());
		open("Notes");
		assertSame(first, menu.getSelectedItem());
		// Opening Notes after Alarms hides the Alarms panel.
		assertTrue(notes.isShowing());
		assertFalse(alarms.isShowing());
	}
}
