/*
 * The static block passes the bundle path and this class to NLS.initialize on loading; NoteToolbar
 * reads these strings as button texts.
 */
package org.brivelix.jsticker.note.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Wrapper for I18N strings
 */
public class NoteToolbarMessages extends NLS {

	private static final String BUNDLE_NAME = "org/brivelix/jsticker/note/ui/NoteToolbarMessages";

	static {
		NLS.initialize(BUNDLE_NAME,NoteToolbarMessages.class);
	}

	public static String NoteToolbar_NoteAdd;

	public static String NoteToolbar_NoteEdt;

	public static String NoteToolbar_NoteRmv;
}
