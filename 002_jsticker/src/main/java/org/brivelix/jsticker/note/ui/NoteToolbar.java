/*
 * Creates add, edit and remove buttons through ButticonFactory and appends them to the JToolBar
 * passed in as object. Each button gets normal, rollover and pressed icons, a "note.*" action
 * command, a localized text from NoteToolbarMessages and the inherited listener. setEnabled
 * toggles only edit and remove, while setVisible shows or hides all three. Both read fields
 * assigned in make, so make must run first. remake changes nothing.
 */
package org.brivelix.jsticker.note.ui;

import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JToolBar;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.model.Make;
import org.brivelix.jsticker.ui.widgets.factories.ButticonFactory;

public class NoteToolbar extends Make implements Serializable {

	private static final long serialVersionUID = 1L;

	private JButton btnNtAdd, btnNtEdt, btnNtRmv;
	
	public NoteToolbar(Object object, NoteAction noteAction) {
		super(object, noteAction);
	}

	@Override
	public void make() {
		
		/*
		 * create butticons
		 */
		btnNtAdd =
			ButticonFactory.createButticon(
					ResourceRegister.getRegister().getIcon("ICON_NOTE_ADD"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_ADD_ROLL"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_ADD_PRESSED"),
					"note.add",
					NoteToolbarMessages.NoteToolbar_NoteAdd,
					listener);
		
		// The command strings match the menu bar and the popup, so a button issues the same
		// note.edt command as a menu item.
		btnNtEdt =
			ButticonFactory.createButticon(
					ResourceRegister.getRegister().getIcon("ICON_NOTE_EDT"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_EDT_ROOL"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_EDT_PRESSED"),
					"note.edt",
					NoteToolbarMessages.NoteToolbar_NoteEdt,
					listener);
	
		btnNtRmv =
			ButticonFactory.createButticon(
					ResourceRegister.getRegister().getIcon("ICON_NOTE_RMV"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_RMV_ROLL"), 
					ResourceRegister.getRegister().getIcon("ICON_NOTE_RMV_PRESSED"),
					"note.rmv",
					NoteToolbarMessages.NoteToolbar_NoteRmv,
					listener);
		
		/*
		 * add to toolbar
		 */
		JToolBar toolBar = (JToolBar)object;
		
		// The constructor's object must be a JToolBar, or the cast above throws. The buttons are
		// appended after anything the toolbar already holds.
		toolBar.add(btnNtAdd);
		toolBar.add(btnNtEdt);
		toolBar.add(btnNtRmv);
		
	}

	@Override
	public void remake() {
	}
	
	/**
	 * Add stays enabled, because it needs no selection.
	 */
	public void setEnabled(boolean enabled) {
		btnNtEdt.setEnabled(enabled);
		btnNtRmv.setEnabled(enabled);
	}

	/**
	 * Hides or shows all three buttons together, for example when another tab is active.
	 */
	public void setVisible(boolean visible) {
		btnNtAdd.setVisible(visible);
		btnNtEdt.setVisible(visible);
		btnNtRmv.setVisible(visible);
	}
}
