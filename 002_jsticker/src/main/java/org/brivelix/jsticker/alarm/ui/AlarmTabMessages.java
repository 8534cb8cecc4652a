package org.brivelix.jsticker.alarm.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Classe di utility per la gestione dell'internalizzazione delle stringhe della Tab "Promemoria".
 */
public class AlarmTabMessages extends NLS {
	/**
	 * The static block passes this bundle path and the class to NLS.initialize, which fills the
	 * public static header strings when the class is first used.
	 */
	private static final String BUNDLE_NAME = "org/brivelix/jsticker/alarm/ui/AlarmTabMessages";
	
	public static String AlarmTab_TableColumnNo;
	public static String AlarmTab_TableColumnDate;
	public static String AlarmTab_TableColumnTime;
	public static String AlarmTab_TableColumnType;
	public static String AlarmTab_TableColumnCap;
	public static String AlarmTab_TableColumnMsg;
	
	static {
		// initialize resource bundle
        NLS.initialize(BUNDLE_NAME, AlarmTabMessages.class);
	}
}
