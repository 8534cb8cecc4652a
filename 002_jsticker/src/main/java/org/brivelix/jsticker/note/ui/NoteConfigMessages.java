package org.brivelix.jsticker.note.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * This class provides services for message internationalization
 * 
 */
public class NoteConfigMessages extends NLS {


	/**
	 * Bundle loaded by the static block. NoteConf_TitleTab becomes the tab name in NoteConfig.
	 */
	private static final String BUNDLE_NAME =
	"org/brivelix/jsticker/note/ui/NoteConfigMessages"; //$NON-NLS-1$
	public static String NoteConf_TitleTab	;
	public static String NoteConf_TitleImportance;
	public static String NoteConf_ChooseColor;
	

	static {
		// initialize resource bundles
		NLS.initialize(BUNDLE_NAME, NoteConfigMessages.class);
	}
    
}
