/*
 * Builds the alarm tab's right-click menu. make() creates five items, each with an icon from
 * ResourceRegister, a keyboard accelerator and an action command string, and registers the
 * inherited listener on every one before adding them to the wrapped JPopupMenu. The listener can
 * tell the items apart only by those command strings. setRmdEnabled depends on make() having run
 * first, because the item fields stay null until then.
 */
package org.brivelix.jsticker.alarm.ui;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.Action;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

public class AlarmPopupMenu extends Make implements Serializable {
	private static final long serialVersionUID = 1L;

	// Componenti del menù a tendina
	private JMenuItem pppRmdAdd, pppRmdMod, pppRmdDel, pppOpt, pppExit;
	
	/**
	 * Costruttore della classe "AlarmPopupMenu".
	 * @param JPopupMenu popupMenu			PopupMenu
	 * @param Action engine					Logica
	 */
	public AlarmPopupMenu(JPopupMenu popupMenu, Action engine) {
		super(popupMenu, engine);
	}

	public void make() {
		// Crea le voci dei menu scelta rapida
		this.pppOpt = new JMenuItem(JStickerMessages.App_Option);
		this.pppOpt.setActionCommand("app.options");
		this.pppOpt.setIcon(ResourceRegister.getRegister().getIcon("ICON_OPT"));
		this.pppOpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_P, ActionEvent.CTRL_MASK));
		this.pppOpt.addActionListener(listener);
		
		this.pppExit = new JMenuItem(JStickerMessages.App_Exit);
		this.pppExit.setActionCommand("app.exit");
		this.pppExit.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXIT"));
		this.pppExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		this.pppExit.addActionListener(listener);

		// Promemoria
		this.pppRmdAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
		this.pppRmdAdd.setActionCommand("alarm.add");
		this.pppRmdAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_ADD"));
		this.pppRmdAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));
		this.pppRmdAdd.addActionListener(listener);
		
		this.pppRmdMod = new JMenuItem(JStickerMessages.App_ButtonEdt);
		this.pppRmdMod.setActionCommand("alarm.edt");
		this.pppRmdMod.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT"));
		// Only edit and remove get disabled icons, since these are the two items setRmdEnabled can
		// disable.
		this.pppRmdMod.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT_D"));
		this.pppRmdMod.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
		this.pppRmdMod.addActionListener(listener);

		this.pppRmdDel = new JMenuItem(JStickerMessages.App_ButtonRmv);
		this.pppRmdDel.setActionCommand("alarm.rmv");
		this.pppRmdDel.setIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV"));
		this.pppRmdDel.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV_D"));
		this.pppRmdDel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));
		this.pppRmdDel.addActionListener(listener);

		// getObject() must hold a JPopupMenu, otherwise this cast throws ClassCastException.
		JPopupMenu popupMenu = (JPopupMenu) getObject();
		
		popupMenu.add(this.pppRmdAdd);
		popupMenu.add(this.pppRmdMod);
		popupMenu.add(this.pppRmdDel);
		// Options and exit are created first but added last, below the separator, so the three
		// alarm actions head the menu.
		popupMenu.addSeparator();
		popupMenu.add(this.pppOpt);
		popupMenu.add(this.pppExit);
	}
	
	public void remake() {
	}

	/**
	 * Edit and remove always change together; add, options and exit keep their state.
	 */
	public void setRmdEnabled(boolean bln) {
		this.pppRmdMod.setEnabled(bln);
		this.pppRmdDel.setEnabled(bln);
	}
}
