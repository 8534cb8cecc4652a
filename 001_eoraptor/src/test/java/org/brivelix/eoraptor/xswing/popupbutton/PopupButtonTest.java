/*
 * Opens the popups of JPopupButton and JPopupIconButton with a synthetic mouse click and clicks an
 * entry inside. Each test then checks that the entry's action command reached the button's
 * listener or became its selected path. It also checks that the popup has closed.
 */
package org.brivelix.eoraptor.xswing.popupbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Test;

public class PopupButtonTest {

	/**
	 * Classpath image added as the single icon item; the same path serves as that item's action
	 * command.
	 */
	private static final String PNG = "/org/brivelix/eoraptor/xswing/resources/imgicons/icn_png.png";

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/** Shows the button and clicks c to open the popup. */
	private void open(Component button, Component c) throws Exception {
		frame = Gui.show(button);
		// One MOUSE_CLICKED event with button 1 at (2, 2) is dispatched directly, with no press or
		// release; the tests rely on this event alone opening the popup.
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
		// The popup appears later, so the test polls until some JPopupMenu can be found.
		Gui.waitFor(() -> Gui.find(JPopupMenu.class, p -> true) != null);
	}

	@Test
	public void anItemOfThePopupIsTheButtonsAction() throws Exception {
		List<String> commands = new ArrayList<String>();
		JPopupButton button = Gui.onEdt(() -> {
			JPopupButton b = new JPopupButton();
			JButton red = new JButton();
			red.setActionCommand("red");
			b.addButicon(red);
			b.addActionListener(e -> commands.add(e.getActionCommand()));
			return b;
		});
		open(button, button);
		SwingUtilities.invokeAndWait(() -> Gui.find(JButton.class, b -> "red".equals(b.getActionCommand())).doClick());

		// The item's command arrives exactly once, through the listener added to the popup button
		// rather than to the item.
		assertEquals(List.of("red"), commands);
		assertFalse(Gui.onEdt(() -> Gui.find(JPopupMenu.class, p -> true) != null));
	}

	@Test
	public void theChosenIconIsTheSelection() throws Exception {
		JPopupIconButton button = Gui.onEdt(() -> {
			JPopupIconButton b = new JPopupIconButton(null);
			// Two columns holding a single icon; the lookup below finds that icon by its path as
			// action command.
			b.setColls(2);
			b.addItem(PNG);
			return b;
		});
		// The icon button is opened through its btnPopup component, not through the whole button.
		open(button, button.btnPopup);
		SwingUtilities.invokeAndWait(() -> Gui.find(JButton.class, b -> PNG.equals(b.getActionCommand())).doClick());

		assertEquals(PNG, button.getSelectedPath());
		assertFalse(Gui.onEdt(() -> Gui.find(JPopupMenu.class, p -> true) != null));
	}
}
