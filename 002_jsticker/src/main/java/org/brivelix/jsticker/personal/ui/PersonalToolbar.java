/*
 * Builds the add, edit and remove buttons for the personal toolbar, each with a normal, a rollover
 * and a pressed icon taken from the resource register. The buttons are added to the JToolBar
 * passed in as object. Each button sends its command string ("persadd", "persmod" or "persdel") to
 * the listener held by Make. make must run before setEnabled or setVisible, because those methods
 * use the buttons that make creates.
 */
package org.brivelix.jsticker.personal.ui;

import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.personal.core.PersonalResources;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;
import org.brivelix.jsticker.ui.widgets.factories.ButticonFactory;

public class PersonalToolbar extends Make  implements Serializable {
	
	/**
	 * The serialization version is fixed at 1.
	 */
	private static final long serialVersionUID = 1L;
	private JButton btnPrsAdd;
	private JButton btnPrsEdt;
	private JButton btnPrsRmv;

	public PersonalToolbar(Object object, PersonalAction psAction) {
		super(object, psAction);
	}
	
	public void make() {
		// The commands are the ones PersonalAction handles.
		btnPrsAdd = ButticonFactory.createButticon(
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_ADD),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_ADD_ROLL),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_ADD_PRESSED),
				"persadd", JStickerMessages.App_ButtonAdd, listener);
		// Same pattern as the add button: the three icon states, then the command, the tooltip
		// text and the listener.
		btnPrsEdt = ButticonFactory.createButticon(
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_EDT),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_EDT_ROOL),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_EDT_PRESSED),
				"persmod", JStickerMessages.App_ButtonEdt, listener);
		btnPrsRmv = ButticonFactory.createButticon(
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_RMV),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_RMV_ROLL),
				ResourceRegister.getRegister().getIcon(PersonalResources.ICON_PERSONAL_RMV_PRESSED),
				"persdel", JStickerMessages.App_ButtonRmv, listener);

		// The object given to the constructor must be a JToolBar, or this cast throws
		// ClassCastException.
		JToolBar toolBar = (JToolBar) object;
		toolBar.add(btnPrsAdd);
		toolBar.add(btnPrsEdt);
		toolBar.add(btnPrsRmv);
	}
	
	public void setEnabled(boolean b) {
		// Only edit and remove follow the enabled state, so the add button keeps whatever state it
		// already has.
		btnPrsEdt.setEnabled(b);
		btnPrsRmv.setEnabled(b);
	}

	public void setVisible(boolean b) {
		// Visibility applies to all three buttons together.
		btnPrsAdd.setVisible(b);
		btnPrsEdt.setVisible(b);
		btnPrsRmv.setVisible(b);
	}

	public void remake() {
	}

}
