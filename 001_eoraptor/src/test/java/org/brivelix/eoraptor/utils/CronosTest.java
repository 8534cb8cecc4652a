package org.brivelix.eoraptor.utils;

import static org.junit.Assert.assertTrue;

import java.util.Arrays;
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

		long start = System.currentTimeMillis();
		long id = Cronos.begin("Notes", "load", log);
		// the timed work lasts until the timing thread waits for its end
		Thread[] threads = new Thread[Thread.activeCount() + 10];
		Thread.enumerate(threads);
		Thread timing = Arrays.stream(threads).filter(t -> t != null && t.getId() == id).findFirst().get();
		while (timing.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(1);
		}
		Cronos.done(id);
		long elapsed = System.currentTimeMillis() - start;

		Gui.waitFor(() -> !messages.isEmpty());
		assertTrue(messages.get(0), messages.get(0).matches("Notes::load\\[\\d+ms\\]"));
		// the end is seen at once, not at the timing thread's next check 100 ms later
		assertTrue(messages.get(0), Integer.parseInt(messages.get(0).replaceAll("\\D", "")) < elapsed + 50);
	}
}
