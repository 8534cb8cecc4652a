package org.brivelix.jsticker.core;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Clasa suport utilizata pentru accesul la
 * resursele de internationalizare ale aplicatiei.
 *
 */
public class AppMessages extends NLS {
	/**
	 * The static block initializes this bundle once, when the class first loads, before any field
	 * is read.
	 */
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/core/AppMessages";

    public static String StickerPane_Yellow;

    public static String StickerPane_Green;

	public static String StickerPane_Blue;

	public static String StickerPane_Red;

	static {
        // initialize resource bundle
        NLS.initialize(BUNDLE_NAME, AppMessages.class);
    }
}
