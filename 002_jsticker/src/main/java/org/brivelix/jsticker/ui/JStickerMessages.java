/*
 * Holds the UI's display strings as static fields. The static block hands the bundle path and this
 * class to NLS.initialize once, when the class is first initialized. The non-final String fields
 * get no value from this code itself.
 */
package org.brivelix.jsticker.ui;

import org.brivelix.eoraptor.i18n.NLS;

public final class JStickerMessages extends NLS
{
  private static final String BUNDLE_NAME = "org/brivelix/jsticker/ui/JStickerMessages";

  /**
   * Title and version are final constants fixed here, not read from the bundle.
   */
  public static final String App_Title = "jSticker";
  public static final String App_Ver = "v1.3";
  public static String App_Codename;
  public static String App_Alarm;
  public static String App_Sticker;
  public static String App_Note;
  
  public static String App_TabAlarm;
  public static String App_TabSticker;
  public static String App_TabNote;
  
  public static String App_ButtonApply;
  public static String App_ButtonAdd;
  public static String App_ButtonEdt;
  public static String App_ButtonRmv;
  public static String App_ButtonOk;
  public static String App_ButtonCancel;
  public static String App_ButtonClose;
  public static String App_ButtonAll;  
  public static String App_ButtonShow;
  
  public static String App_Option;
  public static String App_About;
  public static String App_Exit; 

  public static String App_Text_Cut;
  public static String App_Text_Copy;
  public static String App_Text_Paste;

  static {
    NLS.initialize(BUNDLE_NAME, JStickerMessages.class);
  }
}
