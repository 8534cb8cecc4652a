/*
 * Drives the notes tab through menus, dialogs, popups and the list: two notes are added, one is
 * written, re-ranked, stored and reloaded, one is removed after a search, and a third is added
 * after a trip to the tray before closing the window writes the zip archive. The second test works
 * on NoteManager alone, starting from AppRunner.clean, over an archive with a broken index and
 * over a store that cannot write its temporary file. Both rest on the paths in ConstHelper.Files
 * and on the NoteManager.manager singleton.
 */
package org.brivelix.jsticker.note.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.click;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.mouse;
import static org.brivelix.jsticker.sticker.ui.StickerConfigTest.paints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.note.core.NOTE.NoteImportance;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.note.ui.list.NoteListModel;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.junit.Test;

public class NoteTabTest {

	@Test
	public void notesAreWrittenEditedSearchedRemovedAndKeptInTheArchive() throws Exception {
		AppRunner.start();
		// Index 2 selects the tab that holds the note list.
		Gui.onEdt(() -> { Gui.find(JSTabbedPane.class, t -> true).setSelectedIndex(2); return null; });
		add("Alpha", "IMP_0");
		add("Beta", "IMP_2");
		// Waiting for a width lays the list out, so the colour checks have painted cells to look
		// at.
		Gui.waitFor(() -> list().getModel().getSize() == 2 && list().getWidth() > 0);
		// Each importance paints its own entry of COLORS, here 0 for Alpha and 2 for Beta.
		assertTrue(Gui.onEdt(() -> paints(list(), NoteImportance.COLORS[0]) && paints(list(), NoteImportance.COLORS[2])));
		Note alpha = NoteManager.manager.getNote("Alpha");

		// Alpha's text, written with cut, copy and paste from the pane's popup
		Gui.onEdt(() -> { list().setSelectedValue(alpha, false); return null; });
		JTextPane pane = Gui.find(JTextPane.class, p -> true);
		// Cut of the selected "abc" empties the pane and the paste puts it back; after a select
		// all and a copy, the caret at 3 is the end, so the second paste gives "abcabc".
		Gui.onEdt(() -> { pane.setText("abc"); pane.selectAll(); return null; });
		edit(pane, "note.cut");
		edit(pane, "note.paste");
		Gui.onEdt(() -> { pane.selectAll(); return null; });
		edit(pane, "note.copy");
		Gui.onEdt(() -> { pane.setCaretPosition(3); return null; });
		edit(pane, "note.paste");
		assertEquals("abcabc", pane.getText());

		// a double-click edits the note in place
		Rectangle first = list().getCellBounds(0, 0);
		// A double-click five pixels inside the first cell opens the edit dialog.
		click(list(), first.x + 5, first.y + 5, 2);
		JDialog edit = dialog(NoteDlgMessages.NoteDlg_TitleEdt);
		Gui.onEdt(() -> {
			in(edit, JRadioButton.class, r -> "IMP_1".equals(r.getActionCommand())).doClick();
			in(edit, JButton.class, b -> JStickerMessages.App_ButtonEdt.equals(b.getText())).doClick();
			return null;
		});
		// The IMP_1 radio button maps to IMPORTANT; the wait covers the edit landing after the
		// click.
		Gui.waitFor(() -> alpha.getImportance() == NoteImportance.IMPORTANT);

		// stored and loaded again, the note keeps its text
		Gui.onEdt(() -> {
			// Store then load replaces the notes in memory, and refreshNotes makes the list show
			// the reloaded ones.
			NoteManager.manager.store();
			NoteManager.manager.load();
			StartApp.mainFace.refreshNotes();
			return null;
		});
		assertEquals(2, NoteManager.manager.getCount());
		Note loaded = NoteManager.manager.getNote("Alpha");
		assertEquals(NoteImportance.IMPORTANT, loaded.getImportance());
		// The text reads back with a line separator appended.
		assertEquals("abcabc" + System.getProperty("line.separator"), NoteManager.manager.getNoteText(loaded));

		// a note whose text cannot be read leaves the pane to the note shown, and takes none of its
		// text
		Note beta = NoteManager.manager.getNote("Beta");
		// The archive is moved aside to the temporary note path, so that path must be free during
		// these steps.
		Path archive = Paths.get(ConstHelper.Files.zipFileNote);
		Path aside = Paths.get(ConstHelper.Files.tmpFileNote);
		// Alpha is selected first so the pane holds its text when the selection switches to Beta.
		Gui.onEdt(() -> { list().setSelectedValue(loaded, false); return null; });
		Files.move(archive, aside);
		Gui.onEdt(() -> {
			list().setSelectedValue(beta, false);
			JTextPane shown = Gui.find(JTextPane.class, p -> true);
			// The key release reaches the pane while Beta's text cannot be read; Beta must still
			// not count as loaded afterwards.
			shown.dispatchEvent(new KeyEvent(shown, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
			return null;
		});
		Files.move(aside, archive);
		assertFalse(beta.isLoaded());

		// found by a search, Beta is the note removed
		JTextField search = in(SwingUtilities.getAncestorOfClass(JSplitPane.class, list()), JTextField.class, f -> true);
		Gui.onEdt(() -> {
			search.setText("be");
			// setText is followed by a key release, as typing would send one.
			search.dispatchEvent(new KeyEvent(search, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e'));
			// With "be" typed, index 0 of the list is Beta, the note the Remove dialog then
			// deletes.
			list().setSelectedIndex(0);
			return null;
		});
		choose(false, "note.rmv");
		JDialog remove = dialog(NoteDlgMessages.NoteDlg_TitleRmv);
		Gui.onEdt(() -> { in(remove, JButton.class, b -> JStickerMessages.App_ButtonRmv.equals(b.getText())).doClick(); return null; });
		Gui.waitFor(() -> NoteManager.manager.getCount() == 1);
		// Only the reloaded Alpha remains.
		assertEquals(loaded, NoteManager.manager.getNote(0));

		// after a minimise to the tray, Notes > Add from the Alarms tab keeps the stored notes
		Gui.onEdt(() -> {
			StartApp.mainFace.windowIconified(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_ICONIFIED));
			return null;
		});
		choose(true, "app.open");
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
		// Gamma is added after the window returns from the tray, and the count of 2 shows the
		// stored Alpha was kept.
		add("Gamma", "IMP_1");
		Gui.waitFor(() -> NoteManager.manager.getCount() == 2);
		Gui.onEdt(() -> {
			// Closing the window writes the archive that the next lines open.
			StartApp.mainFace.windowClosing(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		try (ZipFile zip = new ZipFile(ConstHelper.Files.zipFileNote)) {
			assertEquals(3, zip.size());
			// "abcabc" is six characters, so the line separator makes the entry longer than 6
			// bytes.
			assertTrue(zip.getEntry("notes/notes" + loaded.getId() + ".txt").getSize() > 6);
		}
	}

	@Test
	public void anArchiveThatCannotBeReadOrWrittenKeepsItsNotes() throws Exception {
		AppRunner.clean();
		// The root folder must exist before the archive can be written into it.
		new File(ConstHelper.Files.rootFile).mkdirs();
		NoteManager manager = NoteManager.manager;
		// an index that does not decode: the archive is not written over
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(ConstHelper.Files.zipFileNote))) {
			// A hand-built archive: one note text, then a notes.xml index cut off mid-tag so it
			// cannot decode.
			out.putNextEntry(new ZipEntry("notes/notes1.txt"));
			out.write("kept".getBytes());
			out.putNextEntry(new ZipEntry("notes.xml"));
			out.write("<notes><broken".getBytes());
		}
		// Marking the manager unloaded makes load read the archive again.
		manager.setLoaded(false);
		manager.load();
		// A store after the failed decode must leave the text entry in the archive.
		manager.store();
		try (ZipFile zip = new ZipFile(ConstHelper.Files.zipFileNote)) {
			assertNotNull(zip.getEntry("notes/notes1.txt"));
		}

		// a store that cannot write keeps the text for the next one
		new File(ConstHelper.Files.zipFileNote).delete();
		manager.load();
		Note call = new Note("Call", "20260101", NoteImportance.IMPORTANT_LESS);
		call.setMessage("ring back");
		call.setLoaded(true);
		manager.add(call);
		// A directory at the temporary path keeps the store from writing its temporary file.
		new File(ConstHelper.Files.tmpFileNote).mkdir();
		manager.store();
		new File(ConstHelper.Files.tmpFileNote).delete();
		// With the directory gone, a load and a store must write the text kept in memory, and the
		// last load reads it back from the archive.
		manager.load();
		manager.store();
		manager.load();
		assertEquals("ring back" + System.getProperty("line.separator"), manager.getNoteText(manager.getNote("Call")));
		// The singleton is emptied and marked unloaded so later tests start without this note.
		manager.removeAll();
		manager.setLoaded(false);
	}

	/**
	 * Looked up on each call, so each step sees the list that is showing at that moment.
	 */
	private static JList<?> list() {
		return Gui.find(JList.class, l -> l.getModel() instanceof NoteListModel);
	}

	/**
	 * Notes > Add with that caption and importance.
	 */
	private static void add(String caption, String importance) throws Exception {
		choose(false, "note.add");
		JDialog dlg = dialog(NoteDlgMessages.NoteDlg_TitleAdd);
		Gui.onEdt(() -> {
			// JTextField::isEditable picks the caption field among the dialog's text fields.
			in(dlg, JTextField.class, JTextField::isEditable).setText(caption);
			in(dlg, JRadioButton.class, r -> importance.equals(r.getActionCommand())).doClick();
			in(dlg, JButton.class, b -> JStickerMessages.App_ButtonAdd.equals(b.getText())).doClick();
			return null;
		});
		// Waiting for the dialog to close lets the next step see the new note.
		Gui.waitFor(() -> !dlg.isShowing());
	}

	/**
	 * Chooses the command from the popup that a right press on the component opens.
	 */
	private static void edit(Component c, String command) throws Exception {
		// A right press at 5,5 opens the popup; its item is then found among all windows by its
		// action command.
		mouse(c, MouseEvent.MOUSE_PRESSED, 5, 5, 1, MouseEvent.BUTTON3);
		JMenuItem item = Gui.find(JMenuItem.class, i -> command.equals(i.getActionCommand()));
		Gui.onEdt(() -> { item.doClick(); return null; });
	}
}
