/*
 * Declares the three importance label strings and passes the bundle path and this class to
 * NLS.initialize once, when the class loads.
 */
package org.brivelix.jsticker.note.core;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Note message strings
 * 
 */
public class NoteMessages
extends NLS
{
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/note/core/NoteMessages";

	
	public static String NOTE_ImportantVery;
	public static String NOTE_ImportantNormal;
	public static String NOTE_ImportantLess;
	
	static {
		NLS.initialize(BUNDLE_NAME, NoteMessages.class);
	}
}
