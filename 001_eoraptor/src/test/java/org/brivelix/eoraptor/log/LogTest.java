/*
 * Tests LogConfigurator with XML built from strings. A group has a name and a level and holds
 * handlers. Each handler has properties and may have a formatter whose pattern uses $handler,
 * $level, $class, $method, $message, $nl and $thrown. Console output is caught by swapping
 * System.out before each test and filtered by group-name prefix, and log files are read back from
 * a temporary folder. The tests cover console and cycling-file handlers, level filtering per
 * group, broken configurations, a file that can't be opened, and rollover to numbered files.
 */
package org.brivelix.eoraptor.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brivelix.eoraptor.log.conf.LogConfigurator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Logging configured from XML by LogConfigurator. The configured handlers are global, so each
 * test uses its own group names (the $handler of its lines) and its own log files.
 */
public class LogTest {
	/**
	 * Handler classes are named in the XML by their full class names.
	 */
	private static final String CONSOLE = "org.brivelix.eoraptor.log.impl.ConsoleLogHandler";
	private static final String CYCLING = "org.brivelix.eoraptor.log.impl.CyclingFileLogHandler";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The real standard output, put back after each test so the runner and later tests print
	 * normally.
	 */
	private PrintStream stdout;
	/**
	 * Gathers all output printed during a test. Handlers from other groups may print here too,
	 * which is why lines are filtered by group.
	 */
	private ByteArrayOutputStream console = new ByteArrayOutputStream();

	/** Loggers used by one test each, so their logs are new to the factory. */
	static class Early {}
	/**
	 * Used only as logger names, so each test's log is new to the factory.
	 */
	static class Levels {}
	static class Rolling {}

	@Before
	public void captureConsole() {
		stdout = System.out;
		System.setOut(new PrintStream(console, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(stdout);
	}

	/**
	 * Wraps the group elements in a log root and hands them over as UTF-8 bytes, since
	 * setProperties reads a stream.
	 */
	private static InputStream xml(String groups) {
		return new ByteArrayInputStream(("<log>" + groups + "</log>").getBytes(StandardCharsets.UTF_8));
	}

	private static String handler(String cls, String properties) {
		return "<handler class=\"" + cls + "\">" + properties + "</handler>";
	}

	/**
	 * A formatter element for DefaultLogFormatter with the given pattern. A handler given none
	 * uses a default format, as the file in the first test shows.
	 */
	private static String format(String pattern) {
		return "<formatter class=\"org.brivelix.eoraptor.log.impl.DefaultLogFormatter\"><format value=\""
				+ pattern + "\"/></formatter>";
	}

	/** The console lines printed by the handlers of the given group. */
	private List<String> consoleLines(String group) {
		// Splitting on \R accepts any line separator. Filtering by the group name plus a space
		// works because the console patterns here begin with $handler, which prints the group
		// name.
		List<String> lines = new ArrayList<String>();
		for (String line : console.toString().split("\\R")) {
			if (line.startsWith(group + " ")) {
				lines.add(line);
			}
		}
		return lines;
	}

	@Test
	public void logsToConsoleAndCyclingFile() throws Exception {
		// a log taken before the configuration still gets its handlers
		Log log = Log.getLog(Early.class);
		// The file sits in a logs folder that doesn't exist yet, so the handler has to create it.
		File file = new File(tmp.getRoot(), "logs/app.log");
		LogConfigurator.setProperties(xml("<group name=\"job\" level=\"debug\">"
				+ handler(CONSOLE, format("$handler $level $class.$method $message$nl$thrown"))
				+ handler(CYCLING, "<file value=\"" + file.getPath() + "\"/><maxSize value=\"1KB\"/>"
						+ "<maxFiles value=\"2\"/>")
				+ "</group>"));

		log.info("started");
		log.error("failed", new IllegalStateException("boom"));

		List<String> lines = consoleLines("job");
		// $class.$method prints the full name of the calling class and its method with empty
		// parentheses, here the test method rather than the Log.
		assertEquals("job [INFO ] " + getClass().getName() + ".logsToConsoleAndCyclingFile() started",
				lines.get(0));
		assertTrue(lines.get(1).endsWith("failed"));
		assertTrue(console.toString().contains("IllegalStateException: boom"));
		// the file handler has the default format
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The default file format begins with the level in brackets padded to five characters,
		// then a brace.
		assertTrue(text, text.startsWith("[INFO ] {"));
		assertTrue(text, text.contains("LogTest - logsToConsoleAndCyclingFile()("));
		assertTrue(text, text.contains(": failed"));
		assertTrue(text, text.contains("IllegalStateException: boom"));
	}

	@Test
	public void badConfigurationGivesLogException() {
		// Three bad inputs: XML cut off before its closing tags, no stream at all, and a handler
		// class that doesn't exist. Each must end in LogException; any other exception makes the
		// test an error.
		String[] configs = { "<log><group name=\"bad\" level=\"info\">", null,
				"<log><group name=\"bad\" level=\"info\">" + handler("org.brivelix.NoSuchHandler", "")
						+ "</group></log>" };
		for (String config : configs) {
			try {
				LogConfigurator.setProperties(config == null ? null
						: new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
				fail("accepted " + config);
			} catch (LogException e) {
				// expected
			}
		}
	}

	@Test
	public void handlersPassLevelsFromTheirOwnUp() throws Exception {
		// Four groups at info, trace, all and off, each with a console handler whose lines start
		// with the group name.
		LogConfigurator.setProperties(xml("<group name=\"atInfo\" level=\"info\">"
				+ handler(CONSOLE, format("$handler $message$nl")) + "</group>"
				+ "<group name=\"atTrace\" level=\"trace\">"
				+ handler(CONSOLE, format("$handler $message$nl")) + "</group>"
				+ "<group name=\"atAll\" level=\"all\">"
				+ handler(CONSOLE, format("$handler $message$nl")) + "</group>"
				+ "<group name=\"atOff\" level=\"off\">"
				+ handler(CONSOLE, format("$handler $message$nl")) + "</group>"));
		Log log = Log.getLog(Levels.class);
		// Logged in the order debug, warn, info, fatal, which is the order the expected lists
		// follow.
		log.debug("d");
		log.warn("w");
		log.info("i");
		log.fatal("f");

		assertEquals(Arrays.asList("atInfo i", "atInfo f"), consoleLines("atInfo"));
		assertEquals(Arrays.asList("atTrace d", "atTrace w", "atTrace i", "atTrace f"),
				consoleLines("atTrace"));
		assertEquals(Arrays.asList("atAll d", "atAll w", "atAll i", "atAll f"), consoleLines("atAll"));
		// A group at off prints nothing, not even fatal.
		assertEquals(Arrays.asList(), consoleLines("atOff"));
	}

	@Test
	public void aFileThatCannotBeOpenedLeavesLoggingWorking() throws Exception {
		// a plain file stands where the log's folder should be
		File file = new File(tmp.newFile("plain"), "app.log");
		// The cycling handler comes first and can't open its file. The console handler after it in
		// the same group still prints, and no file appears.
		LogConfigurator.setProperties(xml("<group name=\"unopened\" level=\"debug\">"
				+ handler(CYCLING, "<file value=\"" + file.getPath() + "\"/>")
				+ handler(CONSOLE, format("$handler $message$nl")) + "</group>"));
		// Reuses the Early logger; however it was first taken, it gets the handlers configured
		// here.
		Log.getLog(Early.class).info("still logging");

		assertEquals(Arrays.asList("unopened still logging"), consoleLines("unopened"));
		assertFalse(file.exists());
	}

	@Test
	public void fileRollsOverToNumberedSiblings() throws Exception {
		File file = new File(tmp.getRoot(), "app.log");
		LogConfigurator.setProperties(xml("<group name=\"roll\" level=\"debug\">"
				+ handler(CYCLING, "<file value=\"" + file.getPath() + "\"/><maxSize value=\"100\"/>"
						+ "<maxFiles value=\"2\"/>" + format("$message$nl"))
				+ "</group>"));
		Log log = Log.getLog(Rolling.class);
		// 42 bytes a line: three lines fill a file past 100 bytes, the fourth starts a new one
		for (int i = 10; i < 22; i++) {
			log.info("line " + i + " .................................");
		}

		// Sorted, because File.list returns names in no fixed order.
		String[] names = tmp.getRoot().list();
		Arrays.sort(names);
		assertArrayEquals(new String[] { "app.log", "app0.log", "app1.log" }, names);
		// the oldest file was dropped: app0 holds lines 13-15, app1 lines 16-18, app.log the rest
		assertTrue(read("app0.log").startsWith("line 13 "));
		assertTrue(read("app1.log").startsWith("line 16 "));
		assertTrue(read("app.log").startsWith("line 19 "));
		assertTrue(read("app.log").contains("line 21 "));

		// an unreadable file count leaves the size limit in force
		File other = tmp.newFile("other.log");
		// "many" isn't a number, so the count is unreadable.
		LogConfigurator.setProperties(xml("<group name=\"badCount\" level=\"debug\">"
				+ handler(CYCLING, "<file value=\"" + other.getPath() + "\"/><maxSize value=\"100\"/>"
						+ "<maxFiles value=\"many\"/>" + format("$message$nl"))
				+ "</group>"));
		for (int i = 30; i < 34; i++) {
			log.info("line " + i + " .................................");
		}
		// with no numbered file kept, the full file is dropped
		assertTrue(read("other.log").startsWith("line 33 "));
		assertFalse(new File(tmp.getRoot(), "other-1.log").exists());
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}
}
