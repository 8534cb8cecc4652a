/*
 * Declares the localized alarm type name fields that ALARM reads. The static block passes the
 * bundle path and this class to the inherited initialize as soon as the class loads.
 */
package org.brivelix.jsticker.alarm.core;

import org.brivelix.eoraptor.i18n.NLS;

public class AlarmMessages extends NLS {
    private static final String BUNDLE_NAME = "org/brivelix/jsticker/alarm/core/AlarmMessages"; //$NON-NLS-1$
    
    public static String ALARM_TypeDaily;
    public static String ALARM_TypeWeekly;
    public static String ALARM_TypeMonthly;
    public static String ALARM_TypeYearly;
    public static String ALARM_TypeAppointment;
    
    static {
        initialize(BUNDLE_NAME, AlarmMessages.class);
    }
}
