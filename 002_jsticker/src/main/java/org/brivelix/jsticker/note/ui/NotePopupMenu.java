/*
 * Fills the JPopupMenu given to the constructor with note add, edit and remove items, then a
 * separator, then options and exit items. Each item gets an action command, an icon, a keyboard
 * accelerator and the inherited listener. The note commands use the same strings as the menu bar
 * and the toolbar. All items are created in make, so setNtEnabled needs make to have run first, or
 * it hits null fields. remake leaves the built menu untouched.
 */
package org.brivelix.jsticker.note.ui;

import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.Action;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

public class NotePopupMenu extends Make implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private JMenuItem pppNtAdd;
	private JMenuItem pppNtEdt;
	private JMenuItem pppNtRmv;
	
	private JMenuItem pppOptn;
	private JMenuItem pppExt;
	
	public NotePopupMenu(JPopupMenu popupMenu, Action engine) {
		super(popupMenu,engine);
	}

	@Override
	public void make() {

		/*
		 * create menu items
		 */
		pppOptn = new JMenuItem(JStickerMessages.App_Option);
		pppOptn.setActionCommand("app.options");
		pppOptn.setIcon(ResourceRegister.getRegister().getIcon("ICON_OPT"));
		// Ctrl+O opens the options.
		pppOptn.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		pppOptn.addActionListener(listener);

		pppExt = new JMenuItem(JStickerMessages.App_Exit);
		pppExt.setActionCommand("app.exit");
		pppExt.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXIT"));
		// Alt+X exits.
		pppExt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.ALT_MASK));
		pppExt.addActionListener(listener);

		/*
		 * create menu items
		 */
		pppNtAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
		pppNtAdd.setActionCommand("note.add");
		pppNtAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_ADD"));
		// Ctrl+A adds a note.
		pppNtAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_MASK));
		pppNtAdd.addActionListener(listener);
	
		pppNtEdt = new JMenuItem(JStickerMessages.App_ButtonEdt);
		pppNtEdt.setActionCommand("note.edt");
		pppNtEdt.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_EDT"));
		// Ctrl+S edits the selected note.
		pppNtEdt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
		pppNtEdt.addActionListener(listener);
	
		pppNtRmv = new JMenuItem(JStickerMessages.App_ButtonRmv);
		pppNtRmv.setActionCommand("note.rmv");
		pppNtRmv.setIcon(ResourceRegister.getRegister().getIcon("ICON_NOTE_RMV"));
		// Ctrl+D removes the selected note.
		pppNtRmv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK));
		pppNtRmv.addActionListener(listener);

		/*
		 * add to popup menu
		 */
		JPopupMenu popupMenu = (JPopupMenu) getObject();
		
		popupMenu.add(pppNtAdd);
		popupMenu.add(pppNtEdt);
		popupMenu.add(pppNtRmv);
		
		// The separator divides the note actions above from the application actions below.
		popupMenu.addSeparator();
		
		popupMenu.add(pppOptn);
		popupMenu.add(pppExt);
	}

	@Override
	public void remake() {
	}
	
	/**
	 * Add stays enabled, because it needs no selected note.
	 */
	public void setNtEnabled(boolean enabled) {
		pppNtEdt.setEnabled(enabled);
		pppNtRmv.setEnabled(enabled);
	}

}
