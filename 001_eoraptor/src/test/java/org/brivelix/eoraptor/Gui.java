package org.brivelix.eoraptor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Runs test steps on the event thread, waits on conditions and finds components in open windows.
 */
public class Gui {

	public static <T> T onEdt(Callable<T> step) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(step.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	public static void waitFor(BooleanSupplier condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!onEdt(() -> condition.getAsBoolean())) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Waits for the first showing component of that type, in any window, that passes the test.
	 */
	public static <T extends Component> T await(Class<T> type, Predicate<T> test) throws Exception {
		AtomicReference<T> found = new AtomicReference<T>();
		waitFor(() -> {
			found.set(find(type, test));
			return found.get() != null;
		});
		return found.get();
	}

	/**
	 * Shows the component alone in a new packed frame and waits until it shows.
	 */
	public static JFrame show(Component c) throws Exception {
		JFrame frame = onEdt(() -> {
			JFrame f = new JFrame();
			f.add(c);
			f.pack();
			f.setVisible(true);
			return f;
		});
		waitFor(c::isShowing);
		return frame;
	}

	/**
	 * The first showing component of that type, in any window, that passes the test; or null.
	 */
	public static <T extends Component> T find(Class<T> type, Predicate<T> test) {
		for (Window window : Window.getWindows()) {
			T found = find(window, type, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static <T extends Component> T find(Component c, Class<T> type, Predicate<T> test) {
		if (type.isInstance(c) && c.isShowing() && test.test(type.cast(c))) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
