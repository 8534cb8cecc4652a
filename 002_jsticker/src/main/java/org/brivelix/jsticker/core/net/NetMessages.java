/*
 * Declares the localized caption and message for the busy-port dialog; the static block fills
 * these public fields from the resource bundle when the class loads.
 */
package org.brivelix.jsticker.core.net;

import org.brivelix.eoraptor.i18n.NLS;

public class NetMessages extends NLS {
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/core/net/NetMessages"; //$NON-NLS-1$

	public static String RmdServer_ErrorBusyPortCaption;
	public static String RmdServer_ErrorBusyPortMessage;

	static {
		// initialize resource bundle
		initialize(BUNDLE_NAME, NetMessages.class);
	}

}
