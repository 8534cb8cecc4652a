package org.brivelix.eoraptor.conf;

import java.util.Locale;

/**
 * Global configuration container.
 */
public final class GlobalConf {

    /**
     * The default locale.
     */
    public static Locale locale = Locale.ENGLISH;

    /**
     * Private empty constructor.
     */
    private GlobalConf() {
        // static use only. nothing to do here.
    }
}
