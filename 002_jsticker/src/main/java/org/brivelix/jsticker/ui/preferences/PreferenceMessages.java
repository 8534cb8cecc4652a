/*
 * Holds the texts of the preferences dialog and its general tab as public static fields, which
 * NLS.initialize fills from the bundle at BUNDLE_NAME. PreferencesDlg calls NLS.reload after a
 * language change so that the texts are read again.
 */
package org.brivelix.jsticker.ui.preferences;

import org.brivelix.eoraptor.i18n.NLS;

public class PreferenceMessages extends NLS {
	
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/ui/preferences/PreferenceMessages"; //$NON-NLS-1$

	public static String PreferencesDlg_Caption;

	public static String JstickerConfig_TitleTab;
	public static String JstickerConfig_Start;
	public static String JstickerConfig_StartScreen;
	public static String JstickerConfig_StartTray;
	public static String JstickerConfig_Close;
	public static String JstickerConfig_CloseScreen;
	public static String JstickerConfig_CloseTray;
	public static String JstickerConfig_Minimize;
	public static String JstickerConfig_MinimizeScreen;
	public static String JstickerConfig_MinimizeTray;
	public static String JstickerConfig_Deactivation;
	public static String JstickerConfig_DeactivationScreen;
	public static String JstickerConfig_DeactivationTray;
	public static String JstickerConfig_Server;
	public static String JstickerConfig_ServerStart;
	public static String JstickerConfig_ServerStop;
	public static String JstickerConfig_Language;
	public static String JstickerConfig_LanguageEnglish;
	public static String JstickerConfig_LanguageRomanian;

	static {
		// This runs once, when the class is first used, so the fields are set before any caller
		// reads them.
		NLS.initialize(BUNDLE_NAME, PreferenceMessages.class);
	}
}
