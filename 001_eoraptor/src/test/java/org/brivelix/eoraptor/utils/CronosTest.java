package org.brivelix.eoraptor.utils;

import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.cache.CacheTest;
import org.brivelix.eoraptor.log.Log;
import org.junit.Test;

public class CronosTest {

	@Test
	public void logsTheTimeBetweenBeginAndDone() throws Exception {
		List<String> messages = new CopyOnWriteArrayList<String>();
		Log log = new Log("cronos");
		log.addHandler(CacheTest.recorder(messages));

		long id = Cronos.begin("Notes", "load", log);
		Cronos.done(id);

		Gui.waitFor(() -> !messages.isEmpty());
		assertTrue(messages.get(0), messages.get(0).matches("Notes::load\\[\\d+ms\\]"));
	}
}
