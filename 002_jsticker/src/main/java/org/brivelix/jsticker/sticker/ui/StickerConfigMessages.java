/*
 * Holds the sticker preference tab's texts (tab and section titles, activation choices, the
 * double-click option and the color chooser) as static strings that have no initializer in this
 * class and are handed, with the bundle path, to NLS.initialize at class load.
 */
package org.brivelix.jsticker.sticker.ui;

import org.brivelix.eoraptor.i18n.NLS;

public class StickerConfigMessages
    extends NLS {
  private static final String BUNDLE_NAME =
      "org/brivelix/jsticker/sticker/ui/StickerConfigMessages";

  public static String StickerConfig_TitleTab;
  public static String StickerConfig_TitlePriority;

  public static String StickerConfig_TitleActivation;
  public static String StickerConfig_ActivationAutomat;
  public static String StickerConfig_ActivationManual;

  public static String StickerConfig_TitleHideOn2Click;
  public static String StickerConfig_Hide2Click;
  public static String StickerConfig_ChooseColor;

  static {
    NLS.initialize(BUNDLE_NAME, StickerConfigMessages.class);
  }
}
