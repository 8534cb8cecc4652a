/*
 * Localized strings for the main menu bar and toolbar, held as public static fields that this
 * class never assigns; they are left for the static block's NLS.initialize call with the bundle
 * path.
 */
package org.brivelix.jsticker.ui.widgets;

import org.brivelix.eoraptor.i18n.NLS;

public class WidgetsMessages extends NLS
{
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/ui/widgets/WidgetsMessages"; //$NON-NLS-1$
	
	static
	{NLS.initialize(BUNDLE_NAME, WidgetsMessages.class);}
	
	//app menu [appMenu]
	public static String JSMenuBar_App;
	public static String JSMenuBar_AppImport;
	public static String JSMenuBar_AppExport;
	
	//help menu [helpMenu]
	public static String JSMenuBar_Help;
	public static String JSMenuBar_HelpAbout;
	public static String JSMenuBar_HelpLicense;
	public static String JSMenuBar_HelpDetails;
	
	//buttons generals [butticon]
	public static String JSToolBar_WebMoving;
	public static String JSToolBar_WebStatic;
	public static String JSToolBar_ServerStartTip;
	public static String JSToolBar_ServerStopTip;
}
