package org.brivelix.jsticker.core.preferences;

/**
 * 
 * Enumeration with the Application possible option values
 * 
 */
public enum AppProps
{

  /** start application properties */
  DEFAULT("normal"),

  /** Preference Value for minimising application on tray */
  ON_TRAY("ontray"),

  /** Preference Value for open application position on start */
  ON_START("onstart"),

  /** Preference showing that application change only on demand */
  ON_DEMAND("ondemand"),

  /** Preference representing Yes boolean value */
  YES("yes"),

  /** Preference representing No boolean value */
  NO("no"),

  /** Preference representing ON value */
  ON("on"),

  /** Preference representing OFF value */
  OFF("off"),

  /** Preference representing SHOW value */
  SHOW("show"),

  /** Preference representing HIDE value */
  HIDE("hide"),

  /** Preference representing ACTIVE value */
  ACTIV("activ"),

  /** Preference representing INACTIVE value */
  INACTIV("inactiv"),

  /** Constant for OK value */
  OK("ok"),

  /** Constant for CANCEL value */
  CANCEL("cancel"),

  /** Constant for NORMAL value */
  NORMAL("normal"),

  /** Constant for the EN locale */
  EN("en"),

  /** Constant for the RO locale */
  RO("ro");

  /** The string preference identifier name */
  private String name;

  /**
   * The name is the literal stored in the properties file; DEFAULT and NORMAL both store "normal",
   * so they cannot be told apart once saved.
   */
  private AppProps(String name)
  {
    this.name = name;
  }

  /**
   * Returns the String value of the Configuration Property enumerator
   */
  @Override
  public String toString()
  {
    return name;
  }

  /**
   * Compare the property value with the given string
   * 
   * @return true if the values are equal
   */
  public boolean equals(String aProp)
  {
    // Overload taking a String, not an override of Object.equals; a null argument returns false.
    return name.equals(aProp);
  }

}
