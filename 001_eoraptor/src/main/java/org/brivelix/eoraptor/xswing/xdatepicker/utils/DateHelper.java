/*
 * Builds, for one locale, the twelve months and seven weekdays as named objects and hands them out
 * by public field, array, list or zero-based index. Names come from the Months and Days resource
 * bundles, and a missing key yields the key itself as the name. The constructor fills every field,
 * so the lazy getters rebuild an array or list only if outside code has set the public field to
 * null. Month reports February's length from the current year's leap status.
 */
package org.brivelix.eoraptor.xswing.xdatepicker.utils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Clasa de accsare a obiectelor Day si Month
 *
 */
public class DateHelper {

    //--------
    //Luni
    //--------
    private Months MONTHS;
    
    public Month ian, feb, mar, apr, mai, iun, iul, aug, sep, oct, nov, dec;
    
    public Month[] monthsAsArray;
    
    public List<Month> monthsAsList;
    
    //--------
    //Zile
    //--------
    private Days DAYS;
    
    public Day sun, mon, tue, wed, thu, fri, sat;
    
    public Day[] daysAsArray;
    
    public List<Day> daysAsList;

    public DateHelper() {
        this(Locale.ENGLISH);
    }

    public DateHelper(Locale locale) {
        
        // ResourceBundle.getBundle throws MissingResourceException when no bundle exists for the
        // base name, so construction fails then; only single missing keys fall back to the key
        // text.
        MONTHS = new Months(locale);
        
        // Orders run 1 to 12, unlike Calendar.MONTH which starts at 0; February is stored with 28
        // days and getNoDays adds the leap day.
        ian = new Month(MONTHS.getString(Months.january), 1, 31);
        feb = new Month(MONTHS.getString(Months.february), 2, 28);
        mar = new Month(MONTHS.getString(Months.march), 3, 31);
        apr = new Month(MONTHS.getString(Months.april), 4, 30);
        mai = new Month(MONTHS.getString(Months.may), 5, 31);
        iun = new Month(MONTHS.getString(Months.june), 6, 30);
        iul = new Month(MONTHS.getString(Months.july), 7, 31);
        aug = new Month(MONTHS.getString(Months.august), 8, 31);
        sep = new Month(MONTHS.getString(Months.september), 9, 30);
        oct = new Month(MONTHS.getString(Months.october), 10, 31);
        nov = new Month(MONTHS.getString(Months.november), 11, 30);
        dec = new Month(MONTHS.getString(Months.december), 12, 31);

        monthsAsArray = new Month[]{ian, feb, mar, apr, mai, iun, iul, aug, sep, oct, nov, dec};

        // Arrays.asList gives a fixed-size view backed by the array: set writes through to
        // monthsAsArray, while add or remove throw UnsupportedOperationException.
        monthsAsList = Arrays.asList(monthsAsArray);

        DAYS = new Days(locale);
        
        // Orders 1 (Sunday) to 7 (Saturday) match the values of Calendar.SUNDAY through
        // Calendar.SATURDAY.
        sun = new Day(DAYS.getString(Days.sunday), 1);
        mon = new Day(DAYS.getString(Days.monday), 2);
        tue = new Day(DAYS.getString(Days.tuesday), 3);
        wed = new Day(DAYS.getString(Days.wednesday), 4);
        thu = new Day(DAYS.getString(Days.thurday), 5);
        fri = new Day(DAYS.getString(Days.friday), 6);
        sat = new Day(DAYS.getString(Days.saturday), 7);

        daysAsArray = new Day[]{sun, mon, tue, wed, thu, fri, sat};
        daysAsList = Arrays.asList(daysAsArray);
    }

    /**
     * The null check matters only if a caller cleared the public array field, since the
     * constructor already built it.
     */
    public Month[] getMonthsAsArray() {
        if (this.monthsAsArray == null) {
            monthsAsArray = new Month[]{ian, feb, mar, apr, mai, iun, iul, aug, sep, oct, nov, dec};
        }
        return monthsAsArray;
    }

    public List<Month> getMonthsAsList() {
        if (this.monthsAsList == null) {
            if (monthsAsArray == null) {
                monthsAsArray = new Month[]{ian, feb, mar, apr, mai, iun, iul, aug, sep, oct, nov, dec};
            }
            monthsAsList = Arrays.asList(monthsAsArray);
        }
        return monthsAsList;
    }

    public Day[] getDaysAsArray() {
        if (daysAsArray == null) {
            daysAsArray = new Day[]{sun, mon, tue, wed, thu, fri, sat};
        }
        return this.daysAsArray;
    }

    public List<Day> getDaysAsList() {
        if (daysAsList == null) {
            if (daysAsArray == null) {
                daysAsArray = new Day[]{sun, mon, tue, wed, thu, fri, sat};
            }
            daysAsList = Arrays.asList(daysAsArray);
        }
        return daysAsList;
    }

    /**
     * The index is zero-based while order is one-based: getMonth(1) returns feb, whose getOrder()
     * is 2. Any value outside 0..11 throws IllegalArgumentException.
     */
    public Month getMonth(int idx) {
        if (idx < 0 || idx > 11) {
            throw new IllegalArgumentException();
        }
        return getMonthsAsArray()[idx];
    }

    /**
     * Same zero-based rule: getDay(0) returns sun with order 1, and any value outside 0..6 throws.
     */
    public Day getDay(int idx) {
        if (idx < 0 || idx > 6) {
            throw new IllegalArgumentException();
        }
        return getDaysAsArray()[idx];
    }

    /**
     * Clasa care reprezinta o zi a saptamanii
     * Membrii sai sunt:
     *      int order         - ordinea in cadrul saptamanii
     *      String name       - numele zilei
     * 
     */
    public static class Day {

        private String name;
        private Integer order;

        /**
         * The default day has an empty name and order 0, outside the 1..7 range the helper
         * assigns.
         */
        public Day() {
            this("", Integer.valueOf(0));
        }

        public Day(String name, Integer order) {
            this.name = name;
            this.order = order;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }
    }

    /**
     * Clasa care reprezinta o luna a anului
     * Membrii sai sunt:
     *      int order          - ordinea in cadrul anului
     *      String name        - numele lunii
     *      int nodays         - numarul de zile
     * 
     */
    public static class Month {
        
        /**
         * These fields are package-private, so classes in this package can read noDays directly
         * and skip the February adjustment done in getNoDays.
         */
        String name;
        Integer order;
        Integer noDays;

        public Month() {
            this("", new Integer(0), new Integer(0));
        }

        public Month(String name, Integer order, Integer nodays) {
            this.name = name;
            this.order = order;
            this.noDays = nodays;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Only order 2 is adjusted, using the year of the current system date from
         * Calendar.getInstance. Example: in 2024 (divisible by 4, not by 100) it returns 29; in
         * 1900 (divisible by 100, not by 400) 28; in 2000 (divisible by 400) 29.
         */
        public Integer getNoDays() {
            if (order.intValue() == 2) {
                Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                if (((year % 4 == 0) && (!(year % 100 == 0))) || (year % 400 == 0)) {
                    return noDays.intValue() + 1;
                } else {
                    return noDays;
                }
            } else {
                return noDays;
            }
        }

        /**
         * This sets the base count; for February getNoDays still adds one in leap years, so
         * storing 29 would report 30 then.
         */
        public void setNoDays(Integer noDays) {
            this.noDays = noDays;
        }

        public Integer getOrder() {
            return order;
        }

        public void setOrder(Integer order) {
            this.order = order;
        }

        /**
         * Returning only the name lets Swing lists or combo boxes that hold Month objects show the
         * localized month name.
         */
        public String toString(){
            return name;
        }
    }

}
