/*
 * Holds the texts NoteDlg shows (the add, edit and remove titles, the two caption errors and the
 * form labels) as static fields, which the static block hands to NLS.initialize together with the
 * bundle path.
 */
package org.brivelix.jsticker.note.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * This class provides services for message internationalization
 * 
 */
public class NoteDlgMessages extends NLS {


	/**
	 * The bundle path uses slashes, not dots.
	 */
	private static final String BUNDLE_NAME =
	"org/brivelix/jsticker/note/ui/NoteDlgMessages"; //$NON-NLS-1$
	public static String NoteDlg_TitleAdd	;
	public static String NoteDlg_TitleEdt	;
	public static String NoteDlg_TitleRmv	;
	public static String NoteDlg_ErrorNoDen	;
	public static String NoteDlg_ErrorLongDen;
	public static String NoteDlg_LabelCaption;
	public static String NoteDlg_LabelImportance;
	public static String NoteDlg_LabelImportanceVery;
	public static String NoteDlg_LabelImportanceNormal;

	public static String NoteDlg_LabelImportanceLess;
	public static String NoteDlg_LabelFooter;

	static {
		// initialize resource bundles
		NLS.initialize(BUNDLE_NAME, NoteDlgMessages.class);
	}
    
}
