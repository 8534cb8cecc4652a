/*
 * Holds the translated texts of the alarm dialog as public static strings: titles for add, edit
 * and remove, tab titles, error texts, labels and tooltips. They are filled in through
 * NLS.initialize in the static block.
 */
package org.brivelix.jsticker.alarm.ui;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Accessor per a l'acces l'objecte ResourceBundle
 * 
 */
public final class AlarmDlgMessages extends NLS {

    private static final String BUNDLE_NAME = "org/brivelix/jsticker/alarm/ui/AlarmDlgMessages"; //$NON-NLS-1$

    public static String AlarmDlg_TitleAdd;
    public static String AlarmDlg_TitleEdt;
    public static String AlarmDlg_TitleRmv;

    public static String AlarmDlg_TitleTabGeneral;
    public static String AlarmDlg_TitleTabMessage;
    public static String AlarmDlg_TitleTabSound;

    public static String AlarmDlg_ErrorNoDen;
    public static String AlarmDlg_ErrorLongDen;
    public static String AlarmDlg_ErrorLongMsg;

    public static String AlarmDlg_LabelType;

    public static String AlarmDlg_LabelDate;
    public static String AlarmDlg_LabelHour;
    public static String AlarmDlg_LabelDen;
    public static String AlarmDlg_LabelMsg;
    public static String AlarmDlg_LabelPane;
    public static String AlarmDlg_LabelStriped;
    public static String AlarmDlg_LabelLocaly;
    public static String AlarmDlg_TooltipMandatory;
    public static String AlarmDlg_TooltipAttachNote;

    public static String AlarmDlg_TooltipPlay;
    public static String AlarmDlg_TooltipStopPlaying;
    public static String AlarmDlg_TooltipDefault;

    static {
        // The first outside read of any of these fields runs this block, so callers see the fields
        // only after initialize has run.
        NLS.initialize(BUNDLE_NAME, AlarmDlgMessages.class);
    }
}
