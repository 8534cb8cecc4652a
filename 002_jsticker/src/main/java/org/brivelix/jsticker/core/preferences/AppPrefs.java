package org.brivelix.jsticker.core.preferences;

/**
 * 
 * Enumeration for application preferences keys and their defaults
 * 
 */
public enum AppPrefs
{

  /** Configuration setting Application Start Option key */
  APP_START("app.start", AppProps.DEFAULT),

  /** Configuration setting Application Minimise Option */
  APP_MINIMIZE("app.minimize", AppProps.ON_TRAY),

  /** Configuration setting Application Deactivate Option */
  APP_DEACTIVATE("app.deactivate", AppProps.DEFAULT),

  /** Configuration setting Application Exit Option */
  APP_EXIT("app.exit", AppProps.DEFAULT),

  /** Configuration setting Application Language */
  APP_LANG("lang", AppProps.EN),

  /** Configuration setting Alarm Anticipation Year */
  ALARM_ANTICIPATION_YEAR("alarm.anticipation.year", new Integer(10)),

  /** Configuration setting Alarm Sound Preffered */
  ALARM_SOUND_PREFFERED("alarm.sound.preffered", AppProps.ACTIV),

  /** Configuration setting Alarm Sound File */
  ALARM_SOUND_FILE("alarm.sound.file", "reminder.wav"),

  /** Configuration setting Alarm Show Time Limit */
  ALARM_TIME_SHOW("alarm.time.show", new Integer(10)),

  /** Configuration setting Alarm Snooze Time [secunds] */
  ALARM_TIME_SNOOZE("alarm.time.snooze", new Integer(600)),

  /** Configuration setting Sticker Activate Option */
  STICKER_ACTIVATE("sticker.activate", AppProps.ON_START),

  /** Configuration setting Sticker Open on 2 Clicks Option */
  STICKER_ON2CLICK("sticker.on2click", AppProps.HIDE),

  /** Configuration setting Sticker Priority On Top or Standard */
  STICKER_PRIORITY("priority", AppProps.OFF),

  /** Configuration setting Sticker Display Importance */
  NOTE_IMPORTANCE("importance", AppProps.OFF),

  /** Configuration setting Server Listen Port */
  SERVER_PORT("server.port", "8077"),

  /** Configuration setting Server Stare to change position and state */
  SERVER_STARE("server.stare", AppProps.OFF),

  /** Configuration setting activating web synchronization */
  WEB_ACTIVATED("web.activated", AppProps.OFF),

  /** Configuration setting the host to pubish web data */
  WEB_HOST("web.host", "webhost.example"),

  /** Configuration setting the host port to pubish web data */
  WEB_PORT("web.port", "8080"),

  /** Configuration setting user for connecting to the web service */
  WEB_USER("web.user", "user"),

  /** Configuration setting user password for connecting to the web service */
  WEB_PASS("web.pass", "pass");

  /** The string preference identifier name */
  private String name;

  /**
   * The object preference value (may be string or enum representing the
   * string)
   */
  private Object defaultValue;

  /**
   * Private constructor for configurations preferences with string values
   * 
   * @param name
   *          the string configuration preference name
   * @param defaultValue
   *          the string configuration preference default value
   */
  AppPrefs(String name, AppProps defaultValue)
  {
    // Enum-valued defaults are stored as their string form, so getDefault returns "ontray" for
    // APP_MINIMIZE, not the AppProps constant. This matches what loadProperties writes and what
    // checkPreference compares.
    this(name, defaultValue.toString());
  }

  /**
   * Private constructor for configurations preferences with object values
   * (Integer, Double etc)
   * 
   * @param name
   *          the string configuration preference name
   * @param defaultValue
   *          the object corresponding value
   */
  AppPrefs(String name, Object defaultValue)
  {
    // name is the key in the properties file; renaming it leaves values already saved under the
    // old key unread.
    this.name = name;
    this.defaultValue = defaultValue;
  }

  /**
   * Returns the String value of the Configuration Preference enumerator
   */
  @Override
  public String toString()
  {
    // Returns the key, not the constant name, so lookups for STICKER_PRIORITY use
    // "priority".
    return name;
  }

  /**
   * Returns the default value of the Configuration Preference enumerator
   */
  public Object getDefault()
  {
    return defaultValue;
  }

  /**
   * Compare the preference name with the given preference
   * 
   * @return true if the names are equal
   */
  public boolean equals(AppPrefs aPref)
  {
    // These are overloads, not an override of Object.equals, so collections still use identity;
    // here only the key strings are compared. A null argument throws NullPointerException.
    return name.equals(aPref.toString());
  }

  /**
   * Compare the preference name with the given property value
   * 
   * @return true if the names are equal
   */
  public boolean equals(AppProps aProp)
  {
    // Compares the key with a property value string, so APP_LANG ("lang") never equals EN ("en").
    return name.equals(aProp.toString());
  }

  /**
   * Compare the preference name with the given string
   * 
   * @return true if the names are equal
   */
  public boolean equals(String aPref)
  {
    // toString is called on the argument, so a null string throws NullPointerException.
    return name.equals(aPref.toString());
  }

}
