package org.brivelix.eoraptor.xui.util;

/**
 * This class is used to get a bunch of sequential numbers, starting at 0.
 */
@Deprecated
public class CounterTool implements Tool {
    private long id = 0;

    /**
     * This returns a sequential identifier, one greater than the previous one returned by this instance
     * @return  0,1,2...
     */
    public long next() {
        // Post-increment returns the old value, so the first call yields 0.
        return id++;
    }
}
