/*
 * Groups the alarm constants in nested classes: type codes 0 to 4 that index the localized TYPES
 * name array, two size limits, an action key and a note link prefix. The TYPES array is public and
 * mutable, and init() writes the current AlarmMessages strings back into it.
 */
package org.brivelix.jsticker.alarm.core;

public class ALARM {
    
    public static class AlarmType extends ALARM {

        public static final int TYPE_DAILY = 0;
        public static final int TYPE_WEEKLY = 1;
        public static final int TYPE_MONTHLY = 2;
        public static final int TYPE_YEARLY = 3;
        public static final int TYPE_APPOINTMENT = 4;

        /**
         * The position of each name must match the TYPE_* codes above, because callers index this
         * array with those codes. For example, TYPES[TYPE_YEARLY] is TYPES[3].
         */
        public static final String[] TYPES = { AlarmMessages.ALARM_TypeDaily, AlarmMessages.ALARM_TypeWeekly, AlarmMessages.ALARM_TypeMonthly, AlarmMessages.ALARM_TypeYearly, AlarmMessages.ALARM_TypeAppointment};

        public static final int MaxDen = 40;
        public static final int MaxMsg = 100;

        
        /**
         * The array initializer copied the message strings once, when the class loaded. Calling
         * this copies the current values again, so any later change to the AlarmMessages fields
         * shows up in TYPES.
         */
        public static void init() {
        	TYPES[TYPE_DAILY] = AlarmMessages.ALARM_TypeDaily;
        	TYPES[TYPE_WEEKLY] = AlarmMessages.ALARM_TypeWeekly;
        	TYPES[TYPE_MONTHLY] = AlarmMessages.ALARM_TypeMonthly;
        	TYPES[TYPE_YEARLY] = AlarmMessages.ALARM_TypeYearly;
        	TYPES[TYPE_APPOINTMENT] = AlarmMessages.ALARM_TypeAppointment;
        }
    }

    public static class AlarmAction {
        public static final String ANTICIPATION_YEAR = "ANTICIPATION_YEAR";
    }

    public static class AlarmUtils {
        public static final String NOTE_PROTOCOL = "note://";
    }
}
