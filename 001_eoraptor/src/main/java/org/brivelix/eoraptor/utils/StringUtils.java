/*
 * Shared string constants and a space-padding helper; the private constructor blocks instances.
 */
package org.brivelix.eoraptor.utils;

public final class StringUtils {

    public static final String EMPTY = "";

    public static final String SPACE = " ";

    public static final String ELIPSIS = "...";

    public static final String STAR = "*";

    public static final String DASH = "-";

    public static final String CR = "\n";

    /**
     * Appends one space per step, so SPACE(3) gives three spaces; zero or negative n gives the
     * empty string.
     */
    public static final String SPACE(int n) {
	String spaces = EMPTY;
	for (int i = 0; i < n; i++)
	    spaces += SPACE;
	return spaces;
    }

    private StringUtils() {
	super();
    }

}
