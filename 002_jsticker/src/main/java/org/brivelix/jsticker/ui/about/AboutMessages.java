/*
 * Holds the about dialog's localized strings. When the class loads, NLS.initialize fills the
 * public static fields from the bundle named below.
 */
package org.brivelix.jsticker.ui.about;

import org.brivelix.eoraptor.i18n.NLS;

public class AboutMessages
	extends NLS
{
	private static final String	BUNDLE_NAME	= "org/brivelix/jsticker/ui/about/AboutMessages"; //$NON-NLS-1$

	public static String			About_Title;
	public static String			About_TabApp;
	public static String			About_TabLicense;
	public static String			About_TabDetails;

	static
	{
		// initialize resource bundle
		NLS.initialize(BUNDLE_NAME, AboutMessages.class);
	}
}
