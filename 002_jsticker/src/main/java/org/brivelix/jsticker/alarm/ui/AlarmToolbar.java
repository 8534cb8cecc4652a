/*
 * Fills a toolbar with three alarm buttons (add, edit, remove), each built by ButticonFactory from
 * a normal, a rollover and a pressed icon. Each button carries the same action command as the
 * matching AlarmPopupMenu item and is wired to the inherited listener. setEnabled and setVisible
 * work on the buttons that make() creates, so they need make() to have run first.
 */
package org.brivelix.jsticker.alarm.ui;

import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.model.Make;
import org.brivelix.jsticker.ui.widgets.factories.ButticonFactory;

public class AlarmToolbar extends Make implements Serializable {
	private static final long serialVersionUID = 1L;

	// Dichiarazione dei bottoni
	private JButton btnRmdAdd, btnRmdEdt, btnRmdRmv;
	
	/**
	 * Costruttore della classe "AlarmToolbar"
	 * @param Object o			Oggetto da creare
	 * @param AlarmAction al	Gestore della logica
	 */
	public AlarmToolbar(Object o, AlarmAction al) {
		super(o, al);
	}

	public void make() {
		
		this.btnRmdAdd = ButticonFactory.createButticon(ResourceRegister.getRegister().getIcon("ICON_ALARM_ADD"),
													    ResourceRegister.getRegister().getIcon("ICON_ALARM_ADD_ROLL"),
														ResourceRegister.getRegister().getIcon("ICON_ALARM_ADD_PRESSED"),
														"alarm.add",
														AlarmToolbarMessages.AlarmToolbar_AlarmAdd,
														this.listener);		

		this.btnRmdEdt = ButticonFactory.createButticon(ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT"),
														ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT_ROOL"), 
														ResourceRegister.getRegister().getIcon("ICON_ALARM_EDT_PRESSED"),
														"alarm.edt",
														AlarmToolbarMessages.AlarmToolbar_AlarmEdt,
														this.listener);		

		this.btnRmdRmv = ButticonFactory.createButticon(ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV"),
														ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV_ROLL"),
														ResourceRegister.getRegister().getIcon("ICON_ALARM_RMV_PRESSED"),
														"alarm.rmv",
														AlarmToolbarMessages.AlarmToolbar_AlarmRmv,
														this.listener);		

		// The wrapped object must be a JToolBar, otherwise the cast throws ClassCastException.
		JToolBar toolBar = (JToolBar)this.object;
		
		toolBar.add(this.btnRmdAdd);
		toolBar.add(this.btnRmdEdt);
		toolBar.add(this.btnRmdRmv);
	}

	public void remake() {
	}

	/**
	 * Add stays enabled; only edit and remove are toggled, just as in
	 * AlarmPopupMenu.setRmdEnabled.
	 */
	public void setEnabled(boolean bln) {
		this.btnRmdEdt.setEnabled(bln);
		this.btnRmdRmv.setEnabled(bln);
	}
	
	/**
	 * Unlike setEnabled, this hides or shows all three buttons, add included.
	 */
	public void setVisible(boolean bln) {
		this.btnRmdAdd.setVisible(bln);
		this.btnRmdEdt.setVisible(bln);
		this.btnRmdRmv.setVisible(bln);
	}
}
