/*
 * Renders windows described in an XML resource through WidgetRenderer and inspects them through
 * its static widget registry, mapWidgets. It also uses the static XConf maps of localized texts
 * and registered tools. Tests seed those maps first, and an @After step disposes each rendered
 * window and clears all three maps, so each test starts empty. The last test checks that GuiParser
 * fails on a missing file and on cut-off XML.
 */
package org.brivelix.eoraptor.xui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xui.conf.XConf;
import org.brivelix.eoraptor.xui.conf.items.XObject;
import org.brivelix.eoraptor.xui.util.CounterTool;
import org.junit.After;
import org.junit.Test;

public class WidgetRendererTest {

	/**
	 * Classpath resource that holds the main, about and ask windows rendered by the tests.
	 */
	private static final String FILE = "/org/brivelix/eoraptor/xui/notes.xml";

	@After
	public void clear() throws Exception {
		// Disposal runs on the event thread; clearing the static maps afterwards keeps widgets
		// from one test out of the next.
		SwingUtilities.invokeAndWait(() -> {
			for (Object widget : WidgetRenderer.mapWidgets.values()) {
				if (widget instanceof Window) {
					((Window) widget).dispose();
				}
			}
			WidgetRenderer.mapWidgets.clear();
		});
		XConf.mapLocalValues.clear();
		XConf.mapObjects.clear();
	}

	@Test
	public void buildsTheWindowsTheFileDescribes() throws Exception {
		CounterTool counter = new CounterTool();
		// getTool("counter") is expected to return this very instance, registered here before
		// rendering.
		XConf.mapObjects.put("counter", new XObject(counter));
		// The frame's title text Notes is replaced by this local value.
		XConf.mapLocalValues.put("Notes", "Notite");
		List<String> commands = new ArrayList<String>();
		ActionListener listener = e -> commands.add(e.getActionCommand());

		// getWidget with a file and a listener renders that id from the file; later calls with
		// only an id read widgets already registered.
		JFrame frame = Gui.onEdt(() -> (JFrame) WidgetRenderer.getWidget("main", FILE, listener));

		assertEquals("Notite", frame.getTitle());
		assertNotNull(frame.getIconImage());
		// Rendering builds the frame without showing it.
		assertFalse(frame.isVisible());
		assertSame(counter, WidgetRenderer.getTool("counter"));
		// the define ran while the file was read: its first value names the label
		assertEquals("Note 0", ((JLabel) WidgetRenderer.getWidget("title0")).getText());

		JMenuBar bar = (JMenuBar) WidgetRenderer.getWidget("bar");
		assertSame(bar, frame.getJMenuBar());
		// The menu bar is installed on the frame, not added into its content pane.
		assertFalse(SwingUtilities.isDescendingFrom(bar, frame.getContentPane()));
		JMenuItem open = (JMenuItem) WidgetRenderer.getWidget("open");

		JToolBar tools = (JToolBar) WidgetRenderer.getWidget("tools");
		assertEquals(12, ((JToolBar.Separator) tools.getComponent(1)).getSeparatorSize().width);
		JTable grid = (JTable) WidgetRenderer.getWidget("grid");
		assertEquals("Size", grid.getColumnName(1));
		assertEquals("a.txt", grid.getValueAt(0, 0));
		// a text that ends in "$" is kept as written
		assertEquals("3 US$", grid.getValueAt(1, 1));

		SwingUtilities.invokeAndWait(() -> {
			open.doClick();
			((JButton) WidgetRenderer.getWidget("save")).doClick();
			// an item of the popup button reaches the listener once
			((JButton) WidgetRenderer.getWidget("print")).doClick();
		});
		// Each click is recorded once, in order, with the component's action command.
		assertEquals(List.of("open", "save", "print"), commands);
	}

	@Test
	public void rendersADialogThatNamesNoParent() throws Exception {
		XConf.mapObjects.put("counter", new XObject(new CounterTool()));
		// The counter is registered again because every test starts with cleared maps.
		JDialog dialog = Gui.onEdt(() -> (JDialog) WidgetRenderer.getWidget("about", FILE, (ActionListener) e -> { }));

		assertEquals("About", dialog.getTitle());
		assertEquals(200, dialog.getWidth());
		// The version widget is the content pane's first component and, as the count below shows,
		// its only one.
		assertSame(WidgetRenderer.getWidget("version"), dialog.getContentPane().getComponent(0));
		// its define has no value: it only registers the tool
		assertEquals(1, dialog.getContentPane().getComponentCount());
	}

	@Test
	public void aModalDialogIsFoundWhileItShows() throws Exception {
		XConf.mapObjects.put("counter", new XObject(new CounterTool()));
		// Posted with invokeLater because showing a modal dialog does not return until it closes;
		// the test thread then waits for the dialog by its title.
		SwingUtilities.invokeLater(() -> WidgetRenderer.getWidget("ask", FILE, (ActionListener) e -> { }));
		JDialog dialog = Gui.await(JDialog.class, d -> "Ask".equals(d.getTitle()));

		// Looked up while the dialog is still open, so the registry must hold the dialog before
		// the modal show returns.
		Object found = Gui.onEdt(() -> WidgetRenderer.getWidget("ask"));
		SwingUtilities.invokeAndWait(dialog::dispose);
		assertSame(dialog, found);
	}

	@Test
	public void aFileThatCannotBeReadFailsTheParse() {
		try {
			// A missing file is expected to surface as UncheckedIOException.
			new GuiParser(new File("target/missing.xml"));
			fail();
		} catch (UncheckedIOException expected) {
		}
		try {
			// XML cut off after its opening tags, with no end tags, is expected to raise
			// IllegalArgumentException.
			new GuiParser(new ByteArrayInputStream("<widget><frame id=\"main\">".getBytes()));
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
