/*
 * Holds the tray menu's localized labels as public static strings; nothing here assigns them, so
 * they are left for the static block's NLS.initialize call with the bundle path.
 */
package org.brivelix.jsticker.ui.tray;

import org.brivelix.eoraptor.i18n.NLS;

public class TrayMenuMessages extends NLS
{
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/ui/tray/TrayMenuMessages"; //$NON-NLS-1$

	static
	{NLS.initialize(BUNDLE_NAME, TrayMenuMessages.class);}

	public static String TrayMenu_Open; 
	public static String TrayMenu_AddAlarm;
	public static String TrayMenu_AddSticker;
	public static String TrayMenu_ActivateStickers;
	public static String TrayMenu_DeactivateStickers;
}
