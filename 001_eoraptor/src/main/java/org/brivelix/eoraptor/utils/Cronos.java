package org.brivelix.eoraptor.utils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.brivelix.eoraptor.log.Log;

/**
 * Cronos is a simple class to measure processing time.
 */
public class Cronos implements Runnable {

	/**
	 * Stores a map between thread id's and Cronos objects.
	 */
	private static Map<Long, Cronos> tgCronos = Collections.synchronizedMap(new HashMap<Long, Cronos>());

	/**
	 * Determines if methods are enabled or disabled.
	 */
	public static boolean enabled = true;

	/**
	 * Cronos start method. This method should be used
	 * to start measuring time for an specific method.
	 * @param className Current class name.
	 * @param methodName Method name.
	 * @param log Logger.  
	 * @return the id of the timing thread, or -1 if disabled.
	 */
	public static long begin(String className, String methodName, Log log) {
		// Stays -1 when timing is disabled, and done() treats -1 as a call to ignore.
		long id = -1;
		if (enabled) {
			Cronos cronos = new Cronos(className+"::"+methodName, log);
			Thread t = new Thread(cronos);
			// The timing thread's id is the key done() uses to find this Cronos again.
			id = t.getId();
			// Registered before start() so that a done() call with the returned id always finds
			// its entry.
			tgCronos.put(new Long(id), cronos);
			t.start();
		}

		return id;
	}

	/**
	 * Cronos start method. This method should be used to start
	 * measuring time for an specific method.
	 * @param className Current class name.
	 * @param methodName Method name.
	 * @return the id of the timing thread, or -1 if disabled.
	 */
	public static long begin(String className, String methodName) {
		return begin(className, methodName, null);
	}

	/**
	 * Cronos end method. This method should be used to stop
	 * measuring time for an specific method.
	 * @param id Thread id.
	 */
	public static void done(long id) {
		// The id must come from begin() while timing was enabled, because any other id finds no
		// entry in the map.
		if (enabled && id != -1) {
			Long key = new Long(id);
			tgCronos.get(key).end();  
		}
	}

	/**
	 * A friendly name.
	 */
	private String name;

	/**
	 * Used to set/reset the sync var.
	 **/
	private boolean end;

	/**
	 *  Logger
	 */
	private Log log;

	/**
	 * Constructor.
	 * @param name A friendly name.
	 * @param log Logger.
	 */
	public Cronos(String name, Log log) {
		this.name = name;
		this.end = false;
		this.log = log;
	}
	
	public Cronos(String name) {
		this(name, null);
	}

	/**
	 * Needed in order to stop the execution of 
	 * this thread.
	 */
	public synchronized void end() {
		end = true;
		notify();
	}

	public void run() {
		// wait(100) releases the monitor while idle, and end() notifies, so a stop is seen at once.
		synchronized (this) {

			// Get/set the current thread initial time.
			Calendar initCal = Calendar.getInstance();
			// The start time is taken on the timing thread, so the time between begin() and the
			// thread starting is not counted.
			long timeStart = initCal.getTimeInMillis();

			while (!end) {
				try {
					// An interrupt is ignored; only end() stops the loop.
					wait(100);
				} catch (InterruptedException e) {}
			}

			// Get/set the current thread finish time.
			Calendar finishCal = Calendar.getInstance();
			long timeStop = finishCal.getTimeInMillis();

			// Calculate the process-time and log it.
			String timelog = this.getName() + "["
			+ (timeStop - timeStart) + "ms]";

			// Prints e.g. "Foo::bar[42ms]". The two-argument begin() always passes a null log, so
			// it always prints to standard output.
			if (log != null) {
				log.info(timelog);
			} else {
				System.out.println(timelog);
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
