package org.brivelix.eoraptor.log;

import java.util.HashMap;
import java.util.Map;

import org.brivelix.eoraptor.log.conf.LogConfigurator;

/**
 * This is the log factory.
 * It creates one log per name and caches it.
 */
public class LogFactory {
	/**
	 * The collection used to stores all the created logs
	 */
	private Map<String, Log> mapLog;

	/**
	 * Creates a new instances of LogFactory.
	 * It created a new hashmap to store all the created logs.
	 */
	protected LogFactory() {
		mapLog = new HashMap<String, Log>();
	}

	/**
	 * This method returns the log with the given name, creating it if needed.
	 * @param strClass the current class log name
	 * @return the log instance with specified name
	 */
	protected Log createLog(String strClass) {
		// Holding the map lock across lookup and insert means concurrent callers for one name
		// always get the same Log.
		synchronized (mapLog) {
			Log log = mapLog.get(strClass);
			if (log == null) {
				log = new Log(strClass);
				// configure handlers
				for (String logger : LogConfigurator.getLoggers()) {
					log.addHandler(LogConfigurator.getLogHandler(logger));
				}
				mapLog.put(strClass, log);
			}
			return log;
		}
	}
}
