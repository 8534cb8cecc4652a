/*
 * Tests the shared Cache instance. The first check is that creating it logs when the cleaner runs.
 * The next is that cleanCache drops an entry dated past the life period and keeps a fresh one. The
 * last is that many cleanings, run while another thread adds and removes entries, still leave a
 * live entry in place. recorder is a log handler that gathers message texts into a list, and
 * CronosTest reuses it.
 */
package org.brivelix.eoraptor.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.eoraptor.log.LogHandler;
import org.brivelix.eoraptor.log.LogRecord;
import org.junit.Test;

public class CacheTest {

	/** Keeps the messages of a log. */
	public static LogHandler recorder(List<String> messages) {
		// Only publish does any work, and it keeps just the message text of each record, not its
		// level or throwable.
		return new LogHandler() {
			public void init() { }
			public void close() { }
			public void flush() { }
			public void publish(LogRecord record) {
				messages.add(record.getMessage());
			}
		};
	}

	@Test
	public void theCleanerIsScheduledAndDropsExpiredObjects() throws Exception {
		// A copy-on-write list, so the handler can add from whatever thread logs while the test
		// reads it.
		List<String> messages = new CopyOnWriteArrayList<String>();
		Log.getLog(Cache.class).addHandler(recorder(messages));

		// The Cache.class literal above does not initialize the class, so the cache is first
		// created here, after the recorder is attached, and its schedule message reaches the list.
		Cache cache = Cache.cache;
		assertTrue(messages.contains("cleaning initialized on 60000 minutes"));

		cache.add("old", "a");
		cache.add("new", "b");
		// Backdates the entry by one second more than the life period. LIFE_PERIOD is multiplied
		// by 60 and then by 1000, so it counts minutes: with a LIFE_PERIOD of 5 the date lies 301
		// seconds back.
		cache.mapCache.get("old").setDate(System.currentTimeMillis() - (Cache.LIFE_PERIOD * 60 + 1) * 1000);
		cache.cleanCache();

		assertNull(cache.get("old"));
		assertEquals("b", cache.get("new"));

		// the cleaner runs while another thread adds and removes objects
		AtomicBoolean cleaning = new AtomicBoolean(true);
		// Round i adds key i and removes key i - 10, so about ten entries stay in the map while
		// cleanCache walks it. The first ten removals ask for keys that were never added.
		Thread user = new Thread(() -> {
			for (int i = 0; cleaning.get(); i++) {
				cache.add(i, "c");
				cache.remove(i - 10);
			}
		});
		user.start();
		try {
			for (int i = 0; i < 200; i++) {
				cache.cleanCache();
			}
		} finally {
			// Done in finally so the adding thread stops and is joined even when a cleaning
			// throws.
			cleaning.set(false);
			user.join();
		}
		assertEquals("b", cache.get("new"));
	}
}
