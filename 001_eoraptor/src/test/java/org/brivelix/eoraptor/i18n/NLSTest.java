/*
 * Tests NLS. initialize fills a class's static String fields from the resource bundle of
 * NLS.locale, falls back to the base bundle for a missing key, and leaves a field that no bundle
 * names as it was. bind puts its arguments in place of {0}, {1} and so on, in order.
 */
package org.brivelix.eoraptor.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;

public class NLSTest {

	public static class TestMessages extends NLS {
		public static String Greeting;
		public static String Farewell;
		/**
		 * Starts with a value of its own, so the test can tell that a key missing from every
		 * bundle leaves it untouched.
		 */
		public static String Missing = "kept";
	}

	@After
	public void resetLocale() {
		// locale is static and shared by all tests, so it is put back to English after each one.
		NLS.locale = Locale.ENGLISH;
	}

	@Test
	public void fillsFieldsFromTheBundleOfTheLocale() {
		NLS.locale = new Locale("ro");
		NLS.initialize("org.brivelix.eoraptor.i18n.TestMessages", TestMessages.class);

		assertEquals("Salut", TestMessages.Greeting);
		// missing from the ro bundle: taken from the base one
		assertEquals("Goodbye {0}, see you {1}", TestMessages.Farewell);
		// missing from every bundle: left as it was
		assertEquals("kept", TestMessages.Missing);
	}

	@Test
	public void bindFillsTheArguments() {
		assertEquals("Goodbye Ana, see you tomorrow", NLS.bind("Goodbye {0}, see you {1}", "Ana", "tomorrow"));
		assertEquals("File a.xml not found", NLS.bind("File {0} not found", "a.xml"));
	}
}
