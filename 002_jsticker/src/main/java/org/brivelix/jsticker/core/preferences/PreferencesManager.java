package org.brivelix.jsticker.core.preferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;
import java.util.Set;

import org.brivelix.eoraptor.log.Log;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;

/**
 * 
 * A singleton configurator class
 * 
 */
public class PreferencesManager {

  /** The preference mangager */
  private static final PreferencesManager prefs = new PreferencesManager();

  /** The method used for retriving the module */
  public static PreferencesManager getPrefs() {
    // Eagerly created single instance; every caller shares the same Properties set.
    return prefs;
  }

  /* ---------------- LOGGGER -------------------- */

  /** the class loger */
  private Log log = Log.getLog(PreferencesManager.class);

  /* ---------------- DATA -------------------- */

  /** the set of known application preferences */
  private Properties appProperties = new Properties();

  /* ---------------- INIT -------------------- */

  /** the private constructor */
  private PreferencesManager() {
  }

  /** Create and return a copy of the application configuration */
  public Properties getPreferences() {
    // Returns a shallow copy: puts and removes on it do not reach the manager.
    return (Properties) appProperties.clone();
  }

  /**
   * Loads the properties file. If it cannot be read, the default values are
   * used and written to a new file
   */
  public void loadProperties() {
    try {
      // Any exception, including malformed XML, sends control to the default path below.
      appProperties.loadFromXML(new FileInputStream(
          ConstHelper.Files.setupFile));
    } catch (Exception e) { // missing or unreadable properties file
      log.warn("no properties file, using the defaults", e);

      // getting the default value set
      AppPrefs[] prefsValues = AppPrefs.values();
      // Defaults are stored as strings, e.g. ALARM_TIME_SNOOZE becomes "600", so
      // getPreferenceAsInteger can parse them back. Null defaults are skipped.
      for (AppPrefs pref : prefsValues)
        if (pref.getDefault() != null)
          appProperties.put(pref.toString(), pref.getDefault().toString());
      // creating the new default properties file
      try {
        File file = new File(ConstHelper.Files.rootFile);
        file.mkdirs();
        file.createNewFile();
        file = null;
        // Write failures are only logged; the in-memory defaults stay in use either way.
        appProperties.storeToXML(new FileOutputStream(ConstHelper.Files.setupFile),
            DataHelper.getTime());
        // a newly made sounds folder gets the default sounds
        if (new File(ConstHelper.SOUNDS_PATH).mkdirs())
          for (String sound : new String[] { "reminder.wav", "train.wav" })
            Files.copy(getClass().getResourceAsStream("/org/brivelix/jsticker/sounds/" + sound),
                new File(ConstHelper.SOUNDS_PATH + sound).toPath());
      } catch (FileNotFoundException fnfe) {
        log.error("cannot find the properties file", fnfe);
      } catch (IOException ioe) {
        log.error("cannot save the properties file", ioe);
      }
    }
  }

  /** Save the current application properties to file */
  public void savePreferences() {
    // Rewrites the whole file with every current key, using DataHelper.getTime() as the XML
    // comment. Failures are only logged.
    try (FileOutputStream out = new FileOutputStream(ConstHelper.Files.setupFile)) {
      appProperties.storeToXML(out, DataHelper.getTime());
    } catch (FileNotFoundException fnfe) {
      log.error("cannot find the properties file", fnfe);
    } catch (IOException ioe) {
      log.error("cannot save the properties file", ioe);
    }
  }

  /** Return the properties keys */
  public Set<Object> keySet() {
    // Live view backed by the properties; later changes show through it.
    return appProperties.keySet();
  }

  /**
   * Return a certain application prefference of the AppPrefs type. If the
   * property does not exist (in the properties) return an empty string
   */
  public Object getPreference(AppPrefs key) {
    Object value = appProperties.get(key.toString());
    // A missing key yields "" rather than null, so callers can call equals without a null check.
    return value != null ? value : "";
  }

  /**
   * Return a certain application prefference. If the property does not exist
   * (in the properties) return an empty string
   */
  public Object getPreference(Object key) {
    // The key goes through toString, so an AppPrefs constant and its name string reach the same
    // entry.
    Object value = appProperties.get(key.toString());
    return value != null ? value : "";
  }

  /**
   * Return a certain application prefference as string. If the property does
   * not exist (in the properties) return an empty string
   */
  public String getPreferenceAsString(AppPrefs key) {
    Object value = appProperties.get(key.toString());
    return value != null ? value.toString() : "";
  }

  /**
   * Return a certain application prefference as string. If the property does
   * not exist (in the properties) return the default specified
   */
  public String getPreferenceAsString(AppPrefs key, String val) {
    Object value = appProperties.get(key.toString());
    // val is returned only for an absent key; a stored empty string is returned as is.
    return value != null ? value.toString() : val;
  }

  /**
   * Return a certain application prefference as string. If the property does
   * not exist (in the properties) return an empty string
   */
  public String getPreferenceAsString(String key) {
    Object value = appProperties.get(key.toString());
    return value != null ? value.toString() : "";
  }
  
  /**
   * Return a certain application prefference as integer. If the property does
   * not exist or is not an integer return -1
   */
  public Integer getPreferenceAsInteger(AppPrefs key) {
    Object value = appProperties.get(key.toString());
    // -1 is returned both for a missing key and for non-numeric text such as "abc"; only the
    // latter is logged.
    Integer intValue = new Integer(-1);
    try {
      intValue = (value != null ? new Integer(value.toString()).intValue() : -1);
    } catch (NumberFormatException e) {
      log.error("Property " + key.toString() + " is not integer", e);
    }
    return intValue;
  }

  /**
   * Returns val when the key is missing or the stored text is not an integer. val must not be
   * null, since it is unboxed first.
   */
  public int getPreferenceAsInteger(AppPrefs key, Integer val) {
    Object value = appProperties.get(key.toString());
    Integer intValue = new Integer(val.intValue());
    try {
      intValue = (value != null ? new Integer(value.toString()) : val);
    } catch (NumberFormatException e) {
      log.error("Property " + key + " is not integer", e);
    }
    return intValue.intValue();
  }

  public int getPreferenceAsInteger(String key, Integer val) {
    // The key is used as given, without toString.
    Object value = appProperties.get(key);
    Integer intValue = new Integer(val.intValue());
    try {
      intValue = (value != null ? new Integer(value.toString()) : val);
    } catch (NumberFormatException e) {
      log.error("Property " + key + " is not integer", e);
    }
    return intValue.intValue();
  }

  /**
   * Set a certain application prefference
   * 
   * @param key
   *          the key value to set - of the prefferences enumeration type
   * @param value
   *          the value to set
   */
  public void setPreference(AppPrefs key, Object value) {
    // Values are always stored as strings, e.g. Integer 600 becomes "600"; a null value throws
    // NullPointerException.
    appProperties.put(key.toString(), value.toString());
  }

  /**
   * Set a certain application prefference
   * 
   * @param key
   *          the key value to set - may not be of the prefferences
   *          enumeration type
   * @param value
   *          the value to set
   */
  public void setPreference(Object key, Object value) {
    // The key is not converted with toString, so string lookups find the entry only if the key is
    // already a String.
    appProperties.put(key, value.toString());
  }

  /**
   * Set a new set of application prefference
   * 
   * @param properties
   *          the properties to add
   */
  public void setPreference(Properties properties) {
    // Incoming entries overwrite matching keys; keys absent from the argument are kept.
    appProperties.putAll(properties);
  }

  /**
   * Save a certain application prefference in the properties file.
   * 
   * @param key
   *          the key value to set - of the prefferences enumeration type
   * @param value
   *          the value to set
   */
  public void savePreference(AppPrefs key, Object value) {
    // Saving writes every in-memory change, not only this key.
    this.setPreference(key, value.toString());
    savePreferences();
  }

  /**
   * Check the value of a certain Application Property
   * 
   * @return true if the stored value equals the given value
   */
  public boolean checkPreference(AppPrefs key, String value) {
    // The match is exact, case included; a missing key matches only "".
    return getPreference(key).equals(value);
  }

  /**
   * Check the value of a certain Application Property
   * 
   * @return true if the stored value equals the given value
   */
  public boolean checkPreference(AppPrefs key, AppProps value) {
    return getPreference(key).equals(value.toString());
  }
}
