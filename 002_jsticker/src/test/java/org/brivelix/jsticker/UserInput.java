package org.brivelix.jsticker;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.startup.StartApp;

/**
 * What a user does in the tests: chooses menu items by their command, presses buttons and sends
 * mouse events to a component.
 */
public class UserInput {

	/**
	 * The menu item with that action command under root (a menu bar, a popup or any container); or
	 * null.
	 */
	public static JMenuItem item(Container root, String command) {
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents();
		for (Component c : children) {
			if (c instanceof JMenuItem && command.equals(((JMenuItem) c).getActionCommand())) {
				return (JMenuItem) c;
			}
			JMenuItem found = c instanceof Container ? item((Container) c, command) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Waits for the dialog with that title.
	 */
	public static JDialog dialog(String title) throws Exception {
		return Gui.await(JDialog.class, d -> title.equals(d.getTitle()));
	}

	/**
	 * The first showing component of that type inside parent that passes the test; or null.
	 */
	public static <T extends Component> T in(Component parent, Class<T> type, Predicate<T> test) {
		return Gui.find(type, c -> SwingUtilities.isDescendingFrom(c, parent) && test.test(c));
	}

	/**
	 * Chooses the item of the main window's menu bar or of the tray menu.
	 */
	public static void choose(boolean tray, String command) {
		press(item(tray ? StartApp.getTrayMenu().getMenu() : StartApp.mainFace.getJMenuBar(), command));
	}

	/**
	 * Clicks later on the event thread, so a modal dialog that opens does not hold the test.
	 */
	public static void press(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	/**
	 * One mouse event at (x, y). A press of button 3 is the popup trigger, as on this platform.
	 */
	public static void mouse(Component c, int id, int x, int y, int clicks, int button) throws Exception {
		Gui.onEdt(() -> {
			c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, clicks,
					id == MouseEvent.MOUSE_PRESSED && button == MouseEvent.BUTTON3, button));
			return null;
		});
	}

	/**
	 * A key as the keyboard sends it: pressed, then typed with its character (Ctrl+C types '\u0003').
	 */
	public static void key(Component c, int code, char ch, int modifiers) throws Exception {
		Gui.onEdt(() -> {
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, ch));
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, 0, modifiers, KeyEvent.VK_UNDEFINED, ch));
			return null;
		});
	}

	/**
	 * Press, release and click of the first button (clicks 2: the second click of a double click).
	 */
	public static void click(Component c, int x, int y, int clicks) throws Exception {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, clicks, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y, clicks, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y, clicks, MouseEvent.BUTTON1);
	}

	/**
	 * Points at (x, y), drags to (toX, toY) and releases where the pointer then is on the component.
	 */
	public static void drag(Component c, int x, int y, int toX, int toY, int releaseX, int releaseY) throws Exception {
		mouse(c, MouseEvent.MOUSE_MOVED, x, y, 0, MouseEvent.NOBUTTON);
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y, 1, MouseEvent.BUTTON1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, toX, toY, 1, MouseEvent.NOBUTTON);
		mouse(c, MouseEvent.MOUSE_RELEASED, releaseX, releaseY, 1, MouseEvent.BUTTON1);
	}
}
