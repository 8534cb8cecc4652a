/*
 * Drives JTextStyleArea through its toolbar buttons, found by action command, with every step run
 * on the event thread. It covers bold and strike styling of selections, pasting from the system
 * clipboard, inserting a horizontal rule, and undo confined to one area when two are shown. The
 * assertions read the HTML from getHtmlText and the plain text of each document.
 */
package org.brivelix.eoraptor.xswing.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Test;

public class JTextStyleAreaTest {

	private JFrame frame;

	@After
	public void close() throws Exception {
		SwingUtilities.invokeAndWait(frame::dispose);
	}

	/**
	 * Clicks the button that Gui.find returns for this action command; with a single area on
	 * screen the command identifies one button.
	 */
	private static void click(String command) {
		Gui.find(JButton.class, b -> command.equals(b.getActionCommand())).doClick();
	}

	@Test
	public void theToolbarStylesTheSelectionAndPastes() throws Exception {
		JTextStyleArea area = Gui.onEdt(() -> {
			JTextStyleArea a = new JTextStyleArea();
			a.setHtmlText("<html><body>bold strike</body></html>");
			return a;
		});
		frame = Gui.show(area);
		// the toolbar shows its icons, not its tooltips
		assertNotNull(Gui.onEdt(() -> Gui.find(JButton.class, b -> "undo".equals(b.getActionCommand())).getIcon()));
		// the toolbar acts on the focused editor
		SwingUtilities.invokeAndWait(() -> area.edtEditor.requestFocus());
		// requestFocus completes later, so the clicks below wait until the editor really owns the
		// focus.
		Gui.waitFor(() -> area.edtEditor.isFocusOwner());

		String html = Gui.onEdt(() -> {
			Document doc = area.edtEditor.getDocument();
			// The offset is taken from the document text instead of a fixed number; start to start
			// + 4 covers "bold" and start + 5 to start + 11 covers "strike".
			int start = doc.getText(0, doc.getLength()).indexOf("bold");
			area.edtEditor.select(start, start + 4);
			click("style-bold");
			area.edtEditor.select(start + 5, start + 11);
			click("style-strike");
			// The clipboard is filled just before the paste, and the caret at start + 11 sits at
			// the end of "strike".
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(" pasted"), null);
			area.edtEditor.setCaretPosition(start + 11);
			click("text_paste");
			area.edtEditor.setCaretPosition(start);
			// Inserting the rule last keeps the offsets used for the selections above valid.
			click("hr");
			return area.getHtmlText();
		});

		// the pasted text takes the style at the caret
		assertTrue(html, html.contains("<b>bold</b> <strike>strike pasted</strike>"));
		assertTrue(html, html.contains("<hr>"));
	}

	@Test
	public void undoActsOnItsOwnEditorOnly() throws Exception {
		JTextStyleArea first = Gui.onEdt(JTextStyleArea::new);
		JTextStyleArea second = Gui.onEdt(JTextStyleArea::new);
		frame = Gui.show(Gui.onEdt(() -> {
			JPanel both = new JPanel();
			both.add(first);
			both.add(second);
			return both;
		}));

		String texts = Gui.onEdt(() -> {
			first.edtEditor.getDocument().insertString(0, "one", null);
			second.edtEditor.getDocument().insertString(0, "two", null);
			// Both areas have an undo button, so the search is limited to the buttons inside
			// first.
			Gui.find(JButton.class, b -> "undo".equals(b.getActionCommand()) && SwingUtilities.isDescendingFrom(b, first)).doClick();
			return text(first) + "|" + text(second);
		});
		// Only the first area's insert is undone: its text is now empty, and the second area keeps
		// "two".
		assertEquals("|two", texts);
	}

	private static String text(JTextStyleArea area) throws Exception {
		Document doc = area.edtEditor.getDocument();
		// Trimmed so that line breaks the document holds around the text do not enter the
		// comparison.
		return doc.getText(0, doc.getLength()).trim();
	}
}
