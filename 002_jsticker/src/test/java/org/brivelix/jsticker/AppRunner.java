package org.brivelix.jsticker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.startup.StartApp;

/**
 * Starts the program as a user does, on an empty data folder under target/ (each test class runs
 * in a JVM of its own).
 */
public class AppRunner {

	/**
	 * Empties the data folder, runs StartApp.main and waits for the main window (start mode
	 * "normal", the default).
	 */
	public static void start() throws Exception {
		clean();
		StartApp.main(new String[0]);
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
	}

	public static void clean() throws IOException {
		Path root = new File(ConstHelper.Files.rootFile).toPath();
		if (Files.exists(root)) {
			try (Stream<Path> files = Files.walk(root)) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
	}
}
