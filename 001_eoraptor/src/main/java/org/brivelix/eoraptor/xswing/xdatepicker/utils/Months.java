package org.brivelix.eoraptor.xswing.xdatepicker.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Clasa in care se definesc lunile anului
 *
 */
public class Months {

    //Numele fisierului de resurse potrivit cu localizarea
    private static final String BUNDLE_NAME = Months.class.getName().toLowerCase();

    //Resursa care va fi manipulata in functie de rezultatul returnat
    //de obiectul de tip Locale setat ca parametru al constructorului
    private ResourceBundle RESOURCE_BUNDLE;

    //constantele care definesc denumirea lunilor
    public static final String january = new String("january");
    
    public static final String february = new String("february");
    
    public static final String march = new String("march");
    
    public static final String april = new String("april");
    
    public static final String may = new String("may");
    
    public static final String june = new String("june");
    
    public static final String july = new String("july");
    
    public static final String august = new String("august");
    
    public static final String september = new String("september");
    
    public static final String october = new String("october");
    
    public static final String november = new String("november");
    
    public static final String december = new String("december");

    /**
     * Uses the lower-cased class name as the bundle base name. If no bundle exists for the locale
     * or its fallbacks, getBundle throws and no Months object is created.
     */
    public Months(Locale locale) {
        RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }

    /**
     * Returneaza denumirea lunii aflata la cheia specificata
     * @param key cheia la care se face cautarea
     * @return denumirea lunii
     */
    public String getString(String key) {
        // When the bundle lacks the key, the key itself is returned, for example "march". This
        // keeps every month name non-null even with partial translations.
        try {
            return RESOURCE_BUNDLE.getString(key);
        } 
        catch (MissingResourceException e) {
            return key;
        }
    }

    /**
     * Returneaza fisierul de resurse
     * 
     */
    public ResourceBundle getResourceBundle() {
        // Returns the bundle chosen at construction. It does not change if the default locale
        // changes later.
        return RESOURCE_BUNDLE;
    }
}
