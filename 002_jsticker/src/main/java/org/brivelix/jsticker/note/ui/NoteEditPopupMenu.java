/*
 * Fills the given popup menu with cut, copy and paste items that send note.* commands, then a
 * separator, then options and exit items that send app.* commands, all routed to the one listener
 * given at construction. make must run before setNtEnabled, since the items exist only after it.
 * setNtEnabled then switches just the three edit items, so options and exit stay usable.
 */
package org.brivelix.jsticker.note.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

/**
 * Popup menu for note edit.
 * 		- cut
 * 		- copy
 * 		- paste
 * 		- options
 * 		- exit
 * 
 */
public class NoteEditPopupMenu extends Make implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The items are kept as fields so that setNtEnabled can reach the clipboard items after make.
	 */
	private JMenuItem pppCut;
	    
    private JMenuItem pppCopy;
    
    private JMenuItem pppPaste;

	private JMenuItem pppOpt;

    private JMenuItem pppExit;
    
	/**
	 * Popup Note Constructor
     * 
     * @param popupMenu
     * @param engine
     */
	public NoteEditPopupMenu(JPopupMenu popupMenu, ActionListener engine) {
		super(popupMenu, engine);
	}

	public void make() {
		pppCut = new JMenuItem(JStickerMessages.App_Text_Cut);
        pppCut.setActionCommand("note.cut");
        pppCut.setIcon(ResourceRegister.getRegister().getIcon("ICON_EDIT_CUT"));
        // Cut uses Ctrl+X and exit uses Alt+X: the same key, told apart only by the modifier.
        pppCut.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));
        pppCut.addActionListener(listener);
        pppCopy = new JMenuItem(JStickerMessages.App_Text_Copy);
        pppCopy.setActionCommand("note.copy");
        pppCopy.setIcon(ResourceRegister.getRegister().getIcon("ICON_EDIT_COPY"));
        pppCopy.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));
        pppCopy.addActionListener(listener);
        pppPaste = new JMenuItem(JStickerMessages.App_Text_Paste);
        pppPaste.setActionCommand("note.paste");
        pppPaste.setIcon(ResourceRegister.getRegister().getIcon("ICON_EDIT_PASTE"));
        pppPaste.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));
        pppPaste.addActionListener(listener);

        pppOpt = new JMenuItem(JStickerMessages.App_Option);
        pppOpt.setActionCommand("app.options");
        pppOpt.setIcon(ResourceRegister.getRegister().getIcon("ICON_OPT"));
        pppOpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
        pppOpt.addActionListener(listener);

        pppExit = new JMenuItem(JStickerMessages.App_Exit);
        pppExit.setActionCommand("app.exit");
        pppExit.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXIT"));
        pppExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
        pppExit.addActionListener(listener);

        // The object kept by Make is cast to JPopupMenu, so any other type fails here with
        // ClassCastException; the items appear in the order they are added.
        JPopupMenu popupMenu = (JPopupMenu)getObject();
        popupMenu.add(pppCut);
        popupMenu.add(pppCopy);
        popupMenu.add(pppPaste);
        popupMenu.addSeparator();
        popupMenu.add(pppOpt);
        popupMenu.add(pppExit);
	}
	
	/**
	 * Rebuilds nothing, so the items made by make stay as they are.
	 */
	public void remake() {		
	}
	
    public void setNtEnabled(boolean enabled) {
        pppCopy.setEnabled(enabled);
        pppCut.setEnabled(enabled);
        pppPaste.setEnabled(enabled);
    }

}
