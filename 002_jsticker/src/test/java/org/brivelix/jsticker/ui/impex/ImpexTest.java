package org.brivelix.jsticker.ui.impex;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Export and import through their dialogs, with texts that hold the characters the formats use.
 */
public class ImpexTest {

	private static final String CAPTION = "Tom & Jerry, <b> > a";

	private static final String TEXT = "one, two & three\nline <2>";

	private static final File FOLDER = new File("target/impex").getAbsoluteFile();

	@BeforeClass
	public static void start() throws Exception {
		AppRunner.start();
		FOLDER.mkdirs();
	}

	@Test
	public void exportedItemsComeBackByImportInXmlAndCsv() throws Exception {
		// a note whose text was stored and not opened since, and an alarm added after the last store
		Gui.onEdt(() -> {
			Gui.find(JTabbedPane.class, t -> t.getTabCount() == 3).setSelectedIndex(2);
			return null;
		});
		AlarmsManager.manager.removeAll();
		StickerManager.manager.removeAll();
		NoteManager.manager.removeAll();
		Note note = new Note(CAPTION, "20991231");
		note.setMessage(TEXT);
		note.setLoaded(true);
		NoteManager.manager.add(note);
		NoteManager.manager.store();
		Alarm alarm = new Alarm(0, 20991231, 123000, CAPTION, TEXT, "");
		alarm.setType(3);
		AlarmsManager.manager.add(alarm);
		StickerManager.manager.add(new Sticker(CAPTION, TEXT, "f, & <"));

		File csv = new File(FOLDER, "all.csv");
		export(csv, true);
		importFrom(true, csv);
		assertItems(1);

		// the CSV file chosen first gives way to the XML file chosen after it
		File xml = new File(FOLDER, "all.xml");
		export(xml, false);
		importFrom(false, csv, xml);
		assertItems(2);
	}

	@Test
	public void aBadFileIsRefusedAndNothingChanges() throws Exception {
		AlarmsManager.manager.add(new Alarm(0, 20991231, 123000, "stays", "", ""));
		int alarms = AlarmsManager.manager.getCount();
		File bad = new File(FOLDER, "bad.xml");
		Files.write(bad.toPath(), "<jstiker><org.brivelix.jsticker.beans.Alarm><caption>a & b".getBytes("UTF-8"));
		UserInput.choose(false, "import");
		choose(bad);
		Gui.onEdt(() -> {
			assertEquals(null, Gui.find(JCheckBox.class, c -> c.getActionCommand().startsWith("some")));
			button("ok").doClick();
			return null;
		});
		assertEquals(alarms, AlarmsManager.manager.getCount());
	}

	@Test
	public void theAlarmAndStickerFilesKeepTheirTexts() throws Exception {
		AlarmsManager.manager.add(new Alarm(0, 20991231, 123000, CAPTION, TEXT, ""));
		StickerManager.manager.add(new Sticker(CAPTION, TEXT, ""));
		int alarms = AlarmsManager.manager.getCount();
		int stickers = StickerManager.manager.getCount();
		AlarmsManager.manager.store();
		AlarmsManager.manager.load();
		StickerManager.manager.store();
		StickerManager.manager.load();
		assertEquals(alarms, AlarmsManager.manager.getCount());
		assertEquals(stickers, StickerManager.manager.getCount());
		assertEquals(CAPTION, AlarmsManager.manager.getAlarms().lastElement().getCaption());
		assertEquals(TEXT, StickerManager.manager.getStickerList().lastElement().getMessage());
	}

	/**
	 * App, Export: all items ticked, the file from the chooser (for CSV without its extension, which
	 * the format then gives it), the format, OK; then waits for the file to hold the three items.
	 */
	private static void export(File file, boolean csv) throws Exception {
		file.delete();
		UserInput.choose(false, "export");
		Gui.waitFor(() -> button("csv") != null);
		choose(csv ? new File(FOLDER, "all") : file);
		if (csv) {
			Gui.onEdt(() -> {
				button("csv").doClick();
				return null;
			});
		}
		Gui.onEdt(() -> {
			button("ok").doClick();
			return null;
		});
		Gui.waitFor(() -> {
			String text = read(file);
			return csv ? text.split("\n").length == 6 : text.trim().endsWith("</jstiker>");
		});
	}

	/**
	 * App, Import: replacing or adding, the files one after the other from the chooser, all items
	 * ticked, OK.
	 */
	private static void importFrom(boolean replace, File... files) throws Exception {
		UserInput.choose(false, "import");
		Gui.waitFor(() -> button("override") != null);
		Gui.onEdt(() -> {
			button(replace ? "override" : "adding").doClick();
			return null;
		});
		for (File file : files) {
			choose(file);
		}
		Gui.waitFor(() -> Gui.find(JCheckBox.class, c -> "somenotes".equals(c.getActionCommand())) != null);
		Gui.onEdt(() -> {
			button("ok").doClick();
			return null;
		});
	}

	/**
	 * Clicks the dialog's browse button, picks the file in the chooser and waits for the dialog to
	 * show it.
	 */
	private static void choose(File file) throws Exception {
		Gui.waitFor(() -> button("browse") != null);
		AbstractButton browse = Gui.onEdt(() -> button("browse"));
		UserInput.press(browse);
		JFileChooser chooser = Gui.await(JFileChooser.class, c -> true);
		Gui.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
			return null;
		});
		Gui.waitFor(() -> Gui.find(JTextField.class, f -> file.getAbsolutePath().equals(f.getText())) != null);
	}

	/**
	 * After the first import replaced all, each import adds one more copy of the same items.
	 */
	private static void assertItems(int copies) throws Exception {
		Gui.waitFor(() -> AlarmsManager.manager.getCount() == copies && NoteManager.manager.getCount() == copies);
		assertEquals(copies, StickerManager.manager.getCount());
		for (Alarm alarm : AlarmsManager.manager.getAlarms()) {
			assertEquals(CAPTION, alarm.getCaption());
			assertEquals(TEXT, alarm.getMessage());
			assertEquals(20991231, alarm.getData());
			assertEquals(123000, alarm.getOra());
			assertEquals(3, alarm.getType());
		}
		for (Sticker sticker : StickerManager.manager.getStickerList()) {
			assertEquals(CAPTION, sticker.getCaption());
			assertEquals(TEXT, sticker.getMessage());
			assertEquals("f, & <", sticker.getFooter());
		}
		for (Note note : new Vector<Note>(NoteManager.manager.getNotes())) {
			assertEquals(CAPTION, note.getCaption());
			assertEquals(TEXT, note.getMessage().trim());
		}
	}

	private static AbstractButton button(String command) {
		return Gui.find(AbstractButton.class, b -> command.equals(b.getActionCommand()));
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
