/*
 * Holds the export dialog's format, location and chooser-title texts; the static block fills these
 * fields once, at class load, from the bundle path.
 */
package org.brivelix.jsticker.ui.impex;

import org.brivelix.eoraptor.i18n.NLS;

public class ImpexMessages extends NLS {

  private static final String BUNDLE_NAME = "org/brivelix/jsticker/ui/impex/ImpexMessages";

  public static String Impex_Format;
  public static String Impex_Location;
  public static String Impex_Filechooser;

  static {

    initialize(BUNDLE_NAME, ImpexMessages.class);
  }
}
