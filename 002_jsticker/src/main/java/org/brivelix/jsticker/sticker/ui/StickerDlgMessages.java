/*
 * Declares the dialog's text strings as public static fields and passes the bundle path and this
 * class to NLS.initialize in a static block, which runs once when the class first loads.
 * StickerDlg reads these titles, labels and error texts.
 */
package org.brivelix.jsticker.sticker.ui;

import org.brivelix.eoraptor.i18n.NLS;

public class StickerDlgMessages extends NLS {
	/**
	 * Slash-separated bundle path; each field name below matches a key there.
	 */
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/sticker/ui/StickerDlgMessages"; //$NON-NLS-1$
	public static String StickerDlg_TitleAdd;
	public static String StickerDlg_TitleEdt;
	public static String StickerDlg_TitleRmv;
	public static String StickerDlg_TitleTabGeneral;
	public static String StickerDlg_TitleTabMessage;
	public static String StickerDlg_LabelCaption;
	public static String StickerDlg_LabelMessage;
	public static String StickerDlg_LabelNote;
	public static String StickerDlg_LabelOnTop;
	public static String StickerDlg_LabelEnabled;
	public static String StickerDlg_LabelPriority;
	public static String StickerDlg_LabelPane;
	public static String StickerDlg_LabelStriped;
	public static String StickerDlg_ErrorNoDen;
	public static String StickerDlg_ErrorLongDen;
	public static String StickerDlg_ErrorLongNota;

	static {
		// initialize resource bundle
		NLS.initialize(BUNDLE_NAME, StickerDlgMessages.class);
	}
}
