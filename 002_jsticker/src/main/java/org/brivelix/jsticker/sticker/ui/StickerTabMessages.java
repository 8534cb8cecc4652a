/*
 * Holds localized sticker-table texts in public static fields that StickerTab reads for its column
 * headers; the static block hands the bundle path and this class to NLS.initialize once, when the
 * class is first loaded and before any field is read.
 */
package org.brivelix.jsticker.sticker.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Messages for Sticker Tab GUI
 * 
 */
public class StickerTabMessages extends NLS {

	private static final String BUNDLE_NAME = "org/brivelix/jsticker/sticker/ui/StickerTabMessages";

	public static String StickerTab_TableColumnNo;
	public static String StickerTab_TableColumnCaption;
	public static String StickerTab_TableColumnMessage;
	public static String StickerTab_TableColumnFooter;
	public static String StickerTab_TableColumnOntop;
	public static String StickerTab_TableColumnEnabled;

	static {
		// initialize resource bundle
		NLS.initialize(BUNDLE_NAME, StickerTabMessages.class);
	}
	
}
