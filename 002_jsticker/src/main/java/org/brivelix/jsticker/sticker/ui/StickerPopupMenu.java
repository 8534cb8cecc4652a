/*
 * Fills a popup menu with three groups split by separators: add, edit and remove; activate or
 * deactivate one sticker or all stickers; then options and exit. Each item gets an action command
 * and the inherited listener, and the add, edit, remove, options and exit items also get icons and
 * keyboard accelerators. The JPopupMenu passed to the constructor is the one filled, read back
 * through getObject(). make() must run before setStkEnabled(), which uses fields that are set only
 * there.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.Action;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

/**
 * Popup menu with sticker actions, activation of single or all stickers,
 * options and exit.
 */
public class StickerPopupMenu extends Make implements Serializable {

    private static final long serialVersionUID = 1L;

    //
    // attributes
    //
    private JMenuItem pppStkAdd, pppStkEdt, pppStkRmv;
    private JMenuItem pppOpt, pppExit;

	/**
	 * The all-sticker items send the same commands, sticker.activate.all and
	 * sticker.deactivate.all, as the matching menu bar items.
	 */
	private JMenuItem pppActivateSticker, pppDeactivateSticker;
	private JMenuItem pppActivateAllSticker, pppDeactivateAllSticker;

    //
    // constructors
    //
    public StickerPopupMenu(JPopupMenu popupMenu, Action engine) {
        super(popupMenu, engine);
    }

    //
    // interface
    //
    @Override
    public void make() {

		//Activate JMenuItem
        pppActivateSticker = new JMenuItem(StickerBarMessages.StickerToolbar_StickerActivate);
		pppActivateSticker.setActionCommand("sticker.activate");
		pppActivateSticker.addActionListener(listener);

        //Deactivate JMenuItem
        pppDeactivateSticker = new JMenuItem(StickerBarMessages.StickerToolbar_StickerDeactivate);
		pppDeactivateSticker.setActionCommand("sticker.deactivate");
		pppDeactivateSticker.addActionListener(listener);

        //Activate all sticker JMenuItem
        pppActivateAllSticker = new JMenuItem(StickerBarMessages.StickerToolbar_StickerActivateAll);
		pppActivateAllSticker.setActionCommand("sticker.activate.all");
		pppActivateAllSticker.addActionListener(listener);

        //Deactivate all sticker JMenuItem
        pppDeactivateAllSticker = new JMenuItem(StickerBarMessages.StickerToolbar_StickerDeactivateAll);
		pppDeactivateAllSticker.setActionCommand("sticker.deactivate.all");
		pppDeactivateAllSticker.addActionListener(listener);

        // Option
        pppOpt = new JMenuItem(JStickerMessages.App_Option);
		pppOpt.setActionCommand("app.options");
		pppOpt.setIcon(ResourceRegister.getRegister().getIcon("ICON_OPT"));
		pppOpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, InputEvent.CTRL_MASK));
		pppOpt.addActionListener(listener);

        // Exit
        pppExit = new JMenuItem(JStickerMessages.App_Exit);
		pppExit.setActionCommand("app.exit");
		pppExit.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXIT"));
		// Exit uses Alt+X while the edit item below uses Ctrl+X, so these two accelerators differ
		// only in their modifier.
		pppExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
		pppExit.addActionListener(listener);
       
	   	// Buttons 
		// ---------- 
        pppStkAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
		pppStkAdd.setActionCommand("sticker.add");
		pppStkAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_ADD"));
		// The popup binds add, edit and remove to Ctrl+Z, Ctrl+X and Ctrl+C, not to the Ctrl+Q,
		// Ctrl+W and Ctrl+E used by the menu bar.
		pppStkAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, InputEvent.CTRL_MASK));
		pppStkAdd.addActionListener(listener);
        pppStkEdt = new JMenuItem(JStickerMessages.App_ButtonEdt);
		pppStkEdt.setActionCommand("sticker.edt");
		pppStkEdt.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT"));
		// Unlike in the menu bar, edit and remove are created enabled here; their disabled icons
		// show only after setStkEnabled(false).
		pppStkEdt.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT_D"));
		pppStkEdt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
		pppStkEdt.addActionListener(listener);
        pppStkRmv = new JMenuItem(JStickerMessages.App_ButtonRmv);
		pppStkRmv.setActionCommand("sticker.rmv");
		pppStkRmv.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV"));
		pppStkRmv.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV_D"));
		pppStkRmv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
		pppStkRmv.addActionListener(listener);

		// Items are added in this order, so the add, edit and remove group comes first in the
		// popup even though it is built last.
		JPopupMenu popupMenu = (JPopupMenu)getObject();
        popupMenu.add(pppStkAdd);
		popupMenu.add(pppStkEdt);
		popupMenu.add(pppStkRmv);
		popupMenu.addSeparator();

		popupMenu.add(pppActivateSticker);
		popupMenu.add(pppDeactivateSticker);
		popupMenu.add(pppActivateAllSticker);
		popupMenu.add(pppDeactivateAllSticker);
		popupMenu.addSeparator();

		popupMenu.add(pppOpt);
		popupMenu.add(pppExit);
    }

    @Override
    public void remake() {
    }

    /**
     * Only edit and remove follow the flag; add, the four activation items, options and exit are
     * left as they are.
     */
    public void setStkEnabled(boolean ok) {
        pppStkEdt.setEnabled(ok);
        pppStkRmv.setEnabled(ok);
    }
}
