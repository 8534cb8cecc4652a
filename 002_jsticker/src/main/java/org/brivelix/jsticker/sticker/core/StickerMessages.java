/*
 * Declares the five priority label strings that STICKER reads, and on class load hands the bundle
 * path and this class to NLS.initialize.
 */
package org.brivelix.jsticker.sticker.core;

import org.brivelix.eoraptor.i18n.NLS;

public class StickerMessages extends NLS {
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/sticker/core/StickerMessages"; //$NON-NLS-1$

	public static String STICKER_PriorityHigher;
	public static String STICKER_PriorityHigh;
	public static String STICKER_PriorityMedium;
	public static String STICKER_PriorityLow;
	public static String STICKER_PriorityLower;

	static {
		// initialize resource bundle
		NLS.initialize(BUNDLE_NAME, StickerMessages.class);
	}

}
