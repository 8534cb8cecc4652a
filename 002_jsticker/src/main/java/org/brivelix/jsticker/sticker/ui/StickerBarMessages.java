/*
 * Holds the sticker toolbar's labels as static strings that have no initializer in this class and
 * are handed, with the bundle path, to NLS.initialize when the class loads.
 */
package org.brivelix.jsticker.sticker.ui;

import org.brivelix.eoraptor.i18n.NLS;

public class StickerBarMessages
    extends NLS {
  private static final String BUNDLE_NAME =
      "org/brivelix/jsticker/sticker/ui/StickerBarMessages";

  public static String StickerToolbar_StickerAdd;
  public static String StickerToolbar_StickerEdt;
  public static String StickerToolbar_StickerRmv;
  public static String StickerToolbar_StickerActivate;
  public static String StickerToolbar_StickerDeactivate;
  public static String StickerToolbar_StickerActivateAll;
  public static String StickerToolbar_StickerDeactivateAll;

  static {
    NLS.initialize(BUNDLE_NAME, StickerBarMessages.class);
  }
}
