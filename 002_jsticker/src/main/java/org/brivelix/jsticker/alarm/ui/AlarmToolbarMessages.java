package org.brivelix.jsticker.alarm.ui;

import org.brivelix.eoraptor.i18n.NLS;

/** 
 * Classe di utility per la gestione dell'internalizzazione delle stringhe della Toolbar dei Promemoria. 
 */
public class AlarmToolbarMessages extends NLS {
	/**
	 * The static block loads this bundle into the public static button labels through
	 * NLS.initialize.
	 */
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/alarm/ui/AlarmToolbarMessages";
	
	public static String AlarmToolbar_AlarmAdd;
	public static String AlarmToolbar_AlarmEdt;
	public static String AlarmToolbar_AlarmRmv;
	
	static {
		// initialize resource bundle
        NLS.initialize(BUNDLE_NAME, AlarmToolbarMessages.class);
	}
}
