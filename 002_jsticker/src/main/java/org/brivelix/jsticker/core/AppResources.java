/*
 * Maps named icon keys to image paths in a resource register and reads the license text for the
 * current language. register() passes each key constant, with a path built from ICON_APP_PATH, to
 * the register from ResourceRegister.getRegister(). getLicenseText() picks the Romanian or English
 * license file from NLS.locale and returns its whole contents. Both methods are static, and the
 * class keeps no state of its own.
 */
package org.brivelix.jsticker.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.jsticker.core.preferences.AppProps;

/**
 * Clasa suport utilizata pentru gestiunea resurselor
 * aplicatiei.
 */
public class AppResources {
	/**
	 * Prefix joined to every relative image name in register(), so "toolbar/exit.png" becomes
	 * "/org/brivelix/jsticker/resources/toolbar/exit.png".
	 */
	private static final String ICON_APP_PATH = "/org/brivelix/jsticker/resources/";
	
	/**
	 * Each key's value equals its constant name, so a key string seen elsewhere maps straight back
	 * to its constant here.
	 */
	public static final String ICON_APP = "ICON_APP";
    
	/**
	 * Options and about buttons each have a plain, a rollover and a pressed image; exit has a
	 * single image.
	 */
	public static final String ICON_OPT = "ICON_OPT";
    public static final String ICON_OPT_ROLL = "ICON_OPT_ROLL";
    public static final String ICON_OPT_PRESSED = "ICON_OPT_PRESSED";
    public static final String ICON_ABT = "ICON_ABT";
    public static final String ICON_ABT_ROLL = "ICON_ABT_ROLL";
    public static final String ICON_ABT_PRESSED = "ICON_ABT_PRESSED";
    public static final String ICON_EXIT = "ICON_EXIT";
	
    public static final String ICON_OPEN = "ICON_OPEN";
    public static final String ICON_IMPORT = "ICON_IMPORT";
    public static final String ICON_EXPORT ="ICON_EXPORT";
    public static final String ICON_POSITIVE ="ICON_POSITIVE";
    public static final String ICON_NEGATIVE ="ICON_NEGATIVE";
    public static final String ICON_PININ = "ICON_PININ";
    public static final String ICON_PINOUT = "ICON_PINOUT";
	
    public static final String ICON_START = "ICON_START";
    public static final String ICON_STOP = "ICON_STOP";
   
    /**
     * Radio and check widget images come in four states: empty, filled, and each of these under
     * rollover.
     */
    public static final String ICON_RADIO = "ICON_RADIO";
    public static final String ICON_RADIO_FILL = "ICON_RADIO_FILL";
    public static final String ICON_RADIO_ROLL = "ICON_RADIO_ROLL";
    public static final String ICON_RADIO_FILL_ROLL = "ICON_RADIO_FILL_ROLL";
    public static final String ICON_CHECK = "ICON_CHECK";
    public static final String ICON_CHECK_FILL = "ICON_CHECK_FILL";
    public static final String ICON_CHECK_ROLL = "ICON_CHECK_ROLL";
    public static final String ICON_CHECK_FILL_ROLL = "ICON_CHECK_FILL_ROLL";
    
    /**
     * Browse button images, mapped in register() to four files under conf/browse.
     */
    public static final String ICON_BROWSE = "ICON_BROWSE";
    public static final String ICON_BROWSE_D = "ICON_BROWSE_D";
    public static final String ICON_BROWSE_ROLL = "ICON_BROWSE_ROLL";
    public static final String ICON_BROWSE_PRESSED = "ICON_BROWSE_PRESSED";
    
    public static final String ICON_WEB_LOAD = "ICON_WEB_LOAD";
    public static final String ICON_WEB = "ICON_WEB";
    
    /**
     * The leading slash makes getResourceAsStream resolve these from the classpath root rather
     * than relative to this class's package.
     */
    public static final String LICENSE_RO = "/org/brivelix/jsticker/conf/licensero.txt";
    public static final String LICENSE_EN = "/org/brivelix/jsticker/conf/licenseen.txt";
    
    
	/**
	 * Registreaza resursele comune
	 */
	public static void register() {
		ResourceRegister register = ResourceRegister.getRegister();
		
        register.register(ICON_APP, ICON_APP_PATH + "jsticker4.gif");
        register.register(ICON_OPT, ICON_APP_PATH + "toolbar/services.png");
        register.register(ICON_OPT_ROLL, ICON_APP_PATH + "toolbar/services_roll.png");
        register.register(ICON_OPT_PRESSED, ICON_APP_PATH + "toolbar/services_press.png");
        register.register(ICON_ABT, ICON_APP_PATH + "toolbar/about.png");
        register.register(ICON_ABT_ROLL, ICON_APP_PATH + "toolbar/about_roll.png");
        register.register(ICON_ABT_PRESSED, ICON_APP_PATH + "toolbar/about_press.png");
        register.register(ICON_EXIT, ICON_APP_PATH + "toolbar/exit.png");
        
        register.register(ICON_OPEN, ICON_APP_PATH + "open.gif");
        register.register(ICON_IMPORT, ICON_APP_PATH + "import.png");
        register.register(ICON_EXPORT, ICON_APP_PATH + "export.png");
        register.register(ICON_POSITIVE, ICON_APP_PATH + "positive.png");
        register.register(ICON_NEGATIVE, ICON_APP_PATH + "negative.png");
        register.register(ICON_PININ, ICON_APP_PATH + "pin_in.png");
        register.register(ICON_PINOUT, ICON_APP_PATH + "pin_out.png");
        
        register.register(ICON_START, ICON_APP_PATH + "toolbar/start.gif");
        register.register(ICON_STOP, ICON_APP_PATH + "toolbar/stop.gif");
        
        register.register(ICON_RADIO, ICON_APP_PATH + "widgets/radiobutton/radio.png");
        register.register(ICON_RADIO_FILL, ICON_APP_PATH + "widgets/radiobutton/radio_fill.png");
        register.register(ICON_RADIO_ROLL, ICON_APP_PATH + "widgets/radiobutton/radio_roll.png");
        register.register(ICON_RADIO_FILL_ROLL, ICON_APP_PATH + "widgets/radiobutton/radio_fill_roll.png");
        register.register(ICON_CHECK, ICON_APP_PATH + "widgets/checkbutton/check.png");
        register.register(ICON_CHECK_FILL, ICON_APP_PATH + "widgets/checkbutton/check_fill.png");
        register.register(ICON_CHECK_ROLL, ICON_APP_PATH + "widgets/checkbutton/check_roll.png");
        register.register(ICON_CHECK_FILL_ROLL, ICON_APP_PATH + "widgets/checkbutton/check_fill_roll.png");
        
        register.register(ICON_BROWSE, ICON_APP_PATH + "conf/browse/browse.png");
        register.register(ICON_BROWSE_D, ICON_APP_PATH + "conf/browse/browse_d.png");
        register.register(ICON_BROWSE_ROLL, ICON_APP_PATH + "conf/browse/browse_roll.png");
        register.register(ICON_BROWSE_PRESSED, ICON_APP_PATH + "conf/browse/browse_press.png");
        
        register.register(ICON_WEB_LOAD, ICON_APP_PATH + "toolbar/web_moving.gif");
        register.register(ICON_WEB, ICON_APP_PATH + "toolbar/web_static.gif");
	}
	
	/**
	 * @return textul licentei in limba curenta
	 */
    public static String getLicenseText() {
    	String location;
    	// Only a locale whose language code equals the string form of AppProps.RO gets the
    	// Romanian file; any other language falls back to the English one.
    	if (NLS.locale.getLanguage().equals(AppProps.RO.toString())) {
    		location = AppResources.LICENSE_RO;
    	} else {
    		location = AppResources.LICENSE_EN;
    	}

    	// No charset is given to InputStreamReader, so the file is decoded with the platform
    	// default charset.
    	BufferedReader fileIn = new BufferedReader(new InputStreamReader(AppResources.class.getResourceAsStream(location)));
		String line = "";
		String text = "";
		// A read error ends the loop and the text collected so far is returned; an empty file
		// returns the empty string.
		try {
			while((line = fileIn.readLine()) != null) {
				// The platform line separator is appended after every line, including the last, so
				// a file with lines "a" and "b" yields "a", separator, "b", separator.
				text += line + System.getProperty("line.separator");
			}
		} catch (IOException ioe) {
		}
		return text;
    }
}
