/*
 * Builds a "Note" menu holding add, edit and remove items and appends it to the menu bar passed in
 * as object. Each item carries a "note.*" action command and reports to the inherited listener.
 * make must run before setEnabled, because the item fields are assigned only in make. remake does
 * nothing.
 */
package org.brivelix.jsticker.note.ui;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

public class NoteMenubar extends Make {

	private JMenuItem itmNtAdd;
	private JMenuItem itmNtEdt;
	private JMenuItem itmNtRmv;
	
	public NoteMenubar(Object object, NoteAction noteAction) {
		super(object, noteAction);
		
	}

	@Override
	public void make() {
		
		itmNtAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
		itmNtAdd.setActionCommand("note.add");
		itmNtAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_ADD"));		
		itmNtAdd.addActionListener(listener);
	
		itmNtEdt = new JMenuItem(JStickerMessages.App_ButtonEdt);
		itmNtEdt.setActionCommand("note.edt");
		itmNtEdt.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_EDT"));
		itmNtEdt.addActionListener(listener);
	
		itmNtRmv = new JMenuItem(JStickerMessages.App_ButtonRmv);
		itmNtRmv.setActionCommand("note.rmv");
		itmNtRmv.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_RMV"));
		itmNtRmv.addActionListener(listener);
		
		JMenu mnNote = new JMenu(JStickerMessages.App_Note);
		// Alt+N opens the menu in the usual Swing look-and-feels.
		mnNote.setMnemonic('N');
		mnNote.add(itmNtAdd);
		mnNote.add(itmNtEdt);
		mnNote.add(itmNtRmv);
		
		// The constructor's object must be a JMenuBar, otherwise this cast throws
		// ClassCastException.
		JMenuBar menuBar = (JMenuBar)object;
		menuBar.add(mnNote);
	}

	@Override
	public void remake() {
	}
	
	/**
	 * Only edit and remove are toggled, so add stays usable when no note is selected.
	 */
	public void setEnabled(boolean enabled) {
		itmNtEdt.setEnabled(enabled);
		itmNtRmv.setEnabled(enabled);
	}

}
