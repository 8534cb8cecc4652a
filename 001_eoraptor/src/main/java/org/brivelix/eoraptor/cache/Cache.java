package org.brivelix.eoraptor.cache;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.brivelix.eoraptor.log.Log;

/**
 * Cache system. It uses an inner class for managing the periodical cache
 * cleaning. The inner class will remove the objects only depending by the minutes
 * spent inside the cache system, and not by the last time the objects where
 * accessed.
 * In order to customize cache timers we can set two properties: 
 * <code>LIFE_PERIOD</code> and <code>CLEAN_PERIOD</code>. <code>LIFE_PERIOD</code> is
 * the amount of minutes that the object will be considered as "valid" by the
 * cleaner, while <code>CLEAN_PERIOD</code> is the time interval when the cleaner
 * will check the objects expiration.  
 */
public class Cache {

    protected Log log = Log.getLog(Cache.class);

    /**
     * 1 seconds =1000 milliseconds.
     */
    private static final long SECOND = 1000;

    /**
     * 1 minute= 60 seconds = 60*1000 milliseconds.
     */
    private static final long MINUTE = SECOND * 60;
    
    public static long CLEAN_PERIOD = 1;
    
    public static long LIFE_PERIOD = 1;

    public static Cache cache = new Cache();

    /**
     * The map that represents the cache.
     */
    protected Map<Object, CacheObject> mapCache;

    /**
     * Allows for the periodical invocation of the CacheManager.
     */
    private Timer timer;

    /**
     * Init the CacheManager to run each CLEAN_PERIOD minutes. Since it's an inner class
     * we can't invoke the schedule method in the declaration
     */
    protected Cache() {
        
        CLEAN_PERIOD = Math.abs(CLEAN_PERIOD);
        LIFE_PERIOD = Math.abs(LIFE_PERIOD);

        //init de la cache et du timer
        mapCache = new HashMap<Object, CacheObject>();
        timer = new Timer("CacheManager", true); 
        if (CLEAN_PERIOD > 0) {
            // the first cleaning comes a period after the start, so it can't swap the map under
            // the first objects added
            timer.schedule(new CacheManager(), CLEAN_PERIOD * MINUTE, CLEAN_PERIOD * MINUTE);
            log.debug("cleaning initialized on " + (CLEAN_PERIOD * MINUTE) + " minutes");
        } else {
            log.debug("no cleaning initialized");
        }
    }

    /**
     * Adds an object to the cache.
     * 
     * @param key
     *            object identifier in the cache.
     * @param value
     *            the object to store in the cache.
     */
    public synchronized void add(Object key, Object value) {
        mapCache.put(key, new CacheObject(value));
    }

    /**
     * Retrieves an object from the cache.
     * 
     * @param key
     *            object identifier in the cache.
     * @return the stored object or NULL if the object doesn't exist.
     */
    public synchronized Object get(Object key) {
        CacheObject cobj;
        cobj = mapCache.get(key);
        return (cobj != null ? cobj.getValue() : null);
    }

    /**
     * Removes an object from the cache (by his key).
     * 
     * @param key
     *            identifier in the cache of the object to remove.
     */
    public synchronized void remove(Object key) {
        mapCache.remove(key);
    }

    /**
     * Cleans the cache completely by removing all its objects.
     */
    public synchronized void emptyCache() {
        mapCache.clear();
    }

    /**
     * Cleans the cache using the cache manager.
     */
    public void cleanCache() {
        new CacheManager().run();
    }

    /**
     * Internal object stored in the cache.
     */
    class CacheObject {

        /**
         * Store the object.
         */
        private Object value;
        
        /**
         * Store the creation date of the object.
         */
        private long date;

        /**
         * Constructor with parameters.
         * 
         * @param value
         *            the object to store in the cache.
         */
        public CacheObject(Object value) {
            this.value = value;
            date = Calendar.getInstance().getTimeInMillis();
        }

        /**
         * Getter.
         * 
         * @return the 'value' property..
         */
        public Object getValue() {
            return this.value;
        }

        /**
         * Setter.
         * 
         * @param value
         *            the 'value' property to set.
         */
        public void setValue(Object value) {
            this.value = value;
        }

        /**
         * Getter.
         * 
         * @return the 'date' property..
         */
        protected long getDate() {
            return this.date;
        }

        /**
         * Setter.
         * 
         * @param date
         *            the 'date' property to set.
         */
        protected void setDate(long date) {
            this.date = date;
        }
    }

    /**
     * Cache manager to clean all his old objects. This is the TimerTask object
     * that will periodically clean the cache from the old objects.
     */
    class CacheManager extends TimerTask {

        /**
         * Manages the cache by removing what's too old...
         */
        public void run() {
            int counter = 0;

            log.debug("cache cleaning begin.");
            Calendar now = Calendar.getInstance();

            // the map is shared with the threads that add and remove objects
            synchronized (Cache.this) {
                // cleaning the cache
                for (Iterator<Object> it = mapCache.keySet().iterator(); it.hasNext();) {
                    Object key = it.next();
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(mapCache.get(key).getDate());
                    if (LIFE_PERIOD > 0 && (now.getTimeInMillis() - cal.getTimeInMillis()) > (LIFE_PERIOD * MINUTE)) {
                        it.remove();

                        counter++;
                    }
                }

                // reinit Cache to avoid being over-sized
                if (mapCache.isEmpty()) {
                    mapCache = new HashMap<Object, CacheObject>();
                    log.debug("cache empty: reinitializing.");
                }
            }

            if (counter > 0) {
                log.debug("cleaned " + counter + " object(s).");
            } else {
                log.debug("no cleaned objects.");
            }            
            log.debug("cache cleaning end.");
        }
    }

}
