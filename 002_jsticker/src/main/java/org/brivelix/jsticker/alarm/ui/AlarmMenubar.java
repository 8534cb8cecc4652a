package org.brivelix.jsticker.alarm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

/**
 * Classe que crea el menubar de la classe alarm.
 * 
 */

public class AlarmMenubar extends Make {

	/**
	 * Kept as fields so setEnabled can switch edit and remove later.
	 */
	private JMenuItem itmRmdAdd, itmRmdEdt, itmRmdRmv;

    // -------------------------------------------------------------------------
    // CONSTRUCTOR
    // -------------------------------------------------------------------------
	public AlarmMenubar(Object object, AlarmAction alarmAction) {

        super(object, alarmAction);
    }

    // -------------------------------------------------------------------------
    // METODES AMB L'ACCES RESTRINGIT
    // -------------------------------------------------------------------------
    /**
     * Creem el menu i l'afegim a la barra
     */
    @Override
    public void make() {

        // menubar
        // creem les opcions principals del menu
        itmRmdAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
        // These commands must match the strings AlarmAction checks: "alarm.add", "alarm.edt" and
        // "alarm.rmv".
        itmRmdAdd.setActionCommand("alarm.add");
        itmRmdAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_ADD"));
        itmRmdAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
        itmRmdAdd.addActionListener(listener);

        itmRmdEdt = new JMenuItem(JStickerMessages.App_ButtonEdt);
        itmRmdEdt.setActionCommand("alarm.edt");
        itmRmdEdt.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT"));
        itmRmdEdt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        itmRmdEdt.addActionListener(listener);
        // Edit and remove start disabled because both act on the selected alarms. setEnabled turns
        // them on.
        itmRmdEdt.setEnabled(false);

        itmRmdRmv = new JMenuItem(JStickerMessages.App_ButtonRmv);
        itmRmdRmv.setActionCommand("alarm.rmv");
        itmRmdRmv.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV"));
        itmRmdRmv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
        itmRmdRmv.addActionListener(listener);
        itmRmdRmv.setEnabled(false);

        // menu principal
        JMenu mnAlrm = new JMenu(JStickerMessages.App_Alarm);
        mnAlrm.setMnemonic('A');
        mnAlrm.add(itmRmdAdd);
        mnAlrm.add(itmRmdEdt);
        mnAlrm.add(itmRmdRmv);

        // seleccionem el menubar el nostre menu...
        JMenuBar menuBar = (JMenuBar) object;
        // object must be a JMenuBar, or the cast above throws ClassCastException.
        menuBar.add(mnAlrm);
    }

    /**
     * Redibuixem el bar segons l'estat en que es trova el mainFace...
     */
    @Override
    public void remake() {
    }

    /**
     * Metode per sí el desde l'exterior es volgues habilitar o deshabilitar el activ la opcio
     * d'editar i/o esborrar del menu.
     * 
     * @param enabled
     */
    public void setEnabled(boolean enabled) {

        // Valid only after make(), since before it the items are null. The add item is never
        // affected.
        itmRmdEdt.setEnabled(enabled);
        itmRmdRmv.setEnabled(enabled);
    }
}
