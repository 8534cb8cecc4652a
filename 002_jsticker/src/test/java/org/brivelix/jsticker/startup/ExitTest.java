/*
 * Checks that choosing Exit writes the data added just before it. The test method starts main in a
 * second JVM whose user.home points at target/exit-home, waits for it to end with status 0, then
 * reads what it left in the .jsticker folder there. The child's main adds one alarm, one sticker
 * and one note and then chooses Exit, and the assertions look for those three in alarms.xml,
 * stickers.xml and notes.zip.
 */
package org.brivelix.jsticker.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.junit.Test;

/**
 * Exit ends the JVM, so the program runs in a child JVM of its own (main below) with its data
 * folder in target/exit-home.
 */
public class ExitTest {

	@Test
	public void exitStoresAlarmsStickersAndNotesThroughTheShutdownHooks() throws Exception {
		File home = new File("target/exit-home").getAbsoluteFile();
		// The child runs the java launcher of the running JRE on this test's own class path, with
		// ExitTest as its main class; inheritIO sends its output to this test's console.
		Process child = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), ExitTest.class.getName())
				.inheritIO().start();
		// waitFor returns false if the child is still running after 60 seconds, which fails the
		// test instead of letting it hang.
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());

		File data = new File(home, ".jsticker");
		assertTrue(new String(Files.readAllBytes(new File(data, "alarms.xml").toPath()), "UTF-8").contains("<caption>last alarm</caption>"));
		assertTrue(new String(Files.readAllBytes(new File(data, "stickers.xml").toPath()), "UTF-8").contains("<caption>last sticker</caption>"));
		try (ZipFile notes = new ZipFile(new File(data, "notes.zip"))) {
			String all = "";
			// The notes are read as zip entries whose contents are joined, so the caption and the
			// text are found whichever entry holds them.
			for (ZipEntry entry : Collections.list(notes.entries())) {
				all += new String(notes.getInputStream(entry).readAllBytes(), "UTF-8");
			}
			assertTrue(all.contains("<caption>last note</caption>"));
			assertTrue(all.contains("its text"));
		}
	}

	/**
	 * The child: starts the program, adds an alarm, a sticker and a note and chooses Exit in the
	 * App menu.
	 */
	public static void main(String[] args) throws Exception {
		AppRunner.start();
		AlarmsManager.manager.add(new Alarm(0, 20991231, 120000, "last alarm", "", ""));
		StickerManager.manager.add(new Sticker("last sticker", "", ""));
		NoteManager.manager.load();
		Note note = new Note("last note", "20991231");
		note.setMessage("its text");
		note.setLoaded(true);
		NoteManager.manager.add(note);
		// Nothing runs after this choice, so the child's exit status and files are all the test
		// can check.
		UserInput.choose(false, "app.exit");
	}
}
