/*
 * Holds the translated texts of the alarm configuration page as public static strings, one per
 * message, for the web tab and for the alarm tab. The fields have no initializers, so each holds
 * whatever NLS.initialize assigns in the static block, or null if nothing is assigned.
 */
package org.brivelix.jsticker.alarm.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Accessor per a l'acces l'objecte ResourceBundle
 * 
 */
public class AlarmConfigMessages extends NLS {

    private static final String BUNDLE_NAME = "org/brivelix/jsticker/alarm/ui/AlarmConfigMessages"; //$NON-NLS-1$

	/*
     * Tab preferencies web
	 */

    public static String AlarmConf_Web_TitleTab;
    public static String AlarmConf_Web_Activate;

    public static String AlarmConf_Web_TitleHost;
    public static String AlarmConf_Web_Host;
    public static String AlarmConf_Web_Port;

    public static String AlarmConf_Web_TitleUser;
    public static String AlarmConf_Web_Username;
    public static String AlarmConf_Web_Password;

	/*
	 * Tab preferencies alarma
	 */

    public static String AlarmConf_TitleTab;

    public static String AlarmConf_TitleYearlyAnticipation;
    public static String AlarmConf_YearlyAnticipationWith;
    public static String AlarmConf_YearlyAnticipationDays;

    public static String AlarmConf_TitleTimeVisibility;
    public static String AlarmConf_TimeVisibility;
    public static String AlarmConf_TimeVisibilitySeconds;

    public static String AlarmConf_TitleTimeSnoozable;
    public static String AlarmConf_TimeSnoozable;
    public static String AlarmConf_TimeSnoozableMinutes;

    public static String AlarmConf_TitleSound;
    public static String AlarmConf_NoSound;
    public static String AlarmConf_DefaultSound;
    public static String AlarmConf_PrefferedSound;

    public static String AlarmConf_Play;
    public static String AlarmConf_Browse;

    static {
        // The static block runs once, when the class is first used, so the texts are set before
        // any outside code reads a field. BUNDLE_NAME is a slash-separated path with no file
        // extension.
        NLS.initialize(BUNDLE_NAME, AlarmConfigMessages.class);
    }
}
