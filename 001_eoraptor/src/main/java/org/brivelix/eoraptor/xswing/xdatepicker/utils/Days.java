package org.brivelix.eoraptor.xswing.xdatepicker.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**   
 * Clasa in care se definesc zilele saptamanii
 *
 */
public class Days {

    //Numele fisierului de resurse potrivit cu localizarea
    private static final String BUNDLE_NAME = Days.class.getName().toLowerCase();
    
    //Resursa care va fi manipulata in functie de rezultatul returnat
    //de obiectul de tip Locale setat ca parametru al constructorului
    private ResourceBundle RESOURCE_BUNDLE;

    /**
     * These strings are bundle keys, not display names. getString returns the translated name for
     * them.
     */
    public static final String sunday = new String("sunday");
    
    public static final String monday = new String("monday");
    
    public static final String tuesday = new String("tuesday");
    
    public static final String wednesday = new String("wednesday");
    
    public static final String thurday = new String("thurday");
    
    public static final String friday = new String("friday");
    
    public static final String saturday = new String("saturday");

    /**
     * Loads the bundle named after this class in lower case. getBundle throws
     * MissingResourceException when neither the locale nor any fallback has one, so construction
     * fails.
     */
    public Days(Locale locale) {
        RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }

    /**
     * Returneaza denumirea zilei aflata la cheia specificata
     * @param key cheia la care se face cautarea
     * @return denumirea zilei
     */
    public String getString(String key) {
        // A key absent from the bundle is returned as is, so the key's own text shows in place of
        // a missing translation.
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
        return RESOURCE_BUNDLE;
    }
}
