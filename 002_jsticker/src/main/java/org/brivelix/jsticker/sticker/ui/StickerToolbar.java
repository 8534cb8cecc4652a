/*
 * Adds add, edit and remove buttons to a JToolBar, each made by ButticonFactory from a normal,
 * rollover and pressed icon, an action command, a text from StickerBarMessages and the inherited
 * listener. The object given to the constructor must be a JToolBar, since make() casts it for each
 * add. setEnabled() and setVisible() only work after make(), which creates the buttons.
 */
package org.brivelix.jsticker.sticker.ui;

import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.model.Make;
import org.brivelix.jsticker.ui.widgets.factories.ButticonFactory;

public class StickerToolbar extends Make implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	//
	// attributes
	//
	private JButton btnStkAdd, btnStkMod, btnStkDel;
	
	//
	// constructors
	//
	public StickerToolbar(Object object, StickerAction listener) {
		super(object, listener);
	}
	
	//
	// interface
	//
	@Override
	public void make() {
		btnStkAdd = ButticonFactory.createButticon(ResourceRegister.getRegister().getIcon("ICON_STICKER_ADD"),
			ResourceRegister.getRegister().getIcon("ICON_STICKER_ADD_ROLL"),
			ResourceRegister.getRegister().getIcon("ICON_STICKER_ADD_PRESSED"),
			"sticker.add", StickerBarMessages.StickerToolbar_StickerAdd, listener);
		btnStkMod =
			ButticonFactory.createButticon(
				ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT"),
				ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT_ROOL"),
				ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT_PRESSED"),
				"sticker.edt", StickerBarMessages.StickerToolbar_StickerEdt, listener);
		btnStkDel =
			ButticonFactory.createButticon(
				ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV"),
				ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV_ROLL"),
				ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV_PRESSED"),
				"sticker.rmv", StickerBarMessages.StickerToolbar_StickerRmv, listener);
		                 
		((JToolBar) object).add(btnStkAdd);
		((JToolBar) object).add(btnStkMod);
		((JToolBar) object).add(btnStkDel);
	}
	
	@Override
	public void remake() {
	}
	
	/**
	 * Only edit and delete follow the flag; the add button is never disabled by this class.
	 */
	public void setEnabled(boolean ok) {
		btnStkMod.setEnabled(ok);
		btnStkDel.setEnabled(ok);
	}

	/**
	 * Set component visible or not (true/false)
	 */
	public void setVisible(boolean visible) {
		// Hides or shows the three buttons, not the toolbar that holds them.
		btnStkAdd.setVisible(visible);
		btnStkMod.setVisible(visible);
		btnStkDel.setVisible(visible);
	}
}
