/*
 * Tests BrowserLauncher.openURL with the program named by the OPENER system property as the
 * opener. With a shell script that appends each address to a file, the addresses arrive in call
 * order. With a path where no file exists, openURL must throw IOException. The property is cleared
 * after each test so that no test leaves it set.
 */
package org.brivelix.eoraptor.utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BrowserLauncherTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	@After
	public void clearOpener() {
		System.clearProperty(BrowserLauncher.OPENER);
	}

	/**
	 * Sets as the opener a script in the folder that adds each address it gets as a line of the
	 * file returned, new and empty.
	 */
	public static File recordOpened(File folder) throws IOException {
		File out = new File(folder, "opened");
		// Deleting rather than emptying leaves no file until the script first runs, which lines
		// counts as 0.
		out.delete();
		File opener = new File(folder, "opener");
		// The address arrives as the script's first argument. Quoting $1 keeps it one word even
		// with shell characters, and >> makes each call add a line.
		Files.write(opener.toPath(), ("#!/bin/sh\necho \"$1\" >> " + out.getAbsolutePath() + "\n").getBytes(StandardCharsets.UTF_8));
		// Without the execute bit the script can't be started as a program.
		opener.setExecutable(true);
		System.setProperty(BrowserLauncher.OPENER, opener.getAbsolutePath());
		return out;
	}

	/**
	 * The lines the file holds so far; 0 while there is none.
	 */
	public static int lines(File file) {
		try {
			return Files.readAllLines(file.toPath()).size();
		} catch (IOException e) {
			return 0;
		}
	}

	@Test
	public void handsTheAddressToTheOpener() throws Exception {
		File out = recordOpened(folder.getRoot());

		BrowserLauncher.openURL("http://sourceforge.net/");
		// Waiting for each line before the next openURL keeps the lines in call order, since the
		// script may not have run when openURL returns.
		Gui.waitFor(() -> lines(out) == 1);
		BrowserLauncher.openURL("mailto:someone@example.org");
		Gui.waitFor(() -> lines(out) == 2);

		assertEquals("http://sourceforge.net/\nmailto:someone@example.org\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
	}

	@Test(expected = IOException.class)
	public void failsWhenNothingCanOpenIt() throws Exception {
		// Nothing exists at this path, so the opener can't be started and openURL must pass the
		// failure on as IOException.
		System.setProperty(BrowserLauncher.OPENER, new File(folder.getRoot(), "none").getAbsolutePath());
		BrowserLauncher.openURL("http://sourceforge.net/");
	}
}
