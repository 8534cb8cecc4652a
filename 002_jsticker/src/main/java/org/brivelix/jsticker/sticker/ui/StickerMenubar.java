/*
 * Builds the Sticker menu of a menu bar: five items for adding, editing and removing a sticker and
 * for activating or deactivating all stickers, each with an action command, an icon and a Ctrl
 * accelerator, and each wired to the inherited listener field. The object handed to the
 * constructor must be a JMenuBar, because make() casts it and appends the new menu to it. make()
 * has to run before setEnabled(), since the item fields stay null until then.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

public class StickerMenubar extends Make {

    /**
     * Kept as fields so that setEnabled() can reach the items after make() has put them into the
     * menu.
     */
    private JMenuItem itmStkAdd, itmStkEdt, itmStkRmv, itmStkActiv, itmStkDeactiv;

    public StickerMenubar(Object object, StickerAction stickerAction) {
        super(object, stickerAction);
    }

    @Override
    public void make() {
        itmStkAdd = new JMenuItem(JStickerMessages.App_ButtonAdd);
        itmStkAdd.setActionCommand("sticker.add");
        itmStkAdd.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_ADD"));
        itmStkAdd.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
        itmStkAdd.addActionListener(listener);
        itmStkEdt = new JMenuItem(JStickerMessages.App_ButtonEdt);
        itmStkEdt.setActionCommand("sticker.edt");
        itmStkEdt.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT"));
        itmStkEdt.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_EDT_D"));
        itmStkEdt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.CTRL_MASK));
        itmStkEdt.addActionListener(listener);
        // Edit and remove start disabled and show their _D icons until setEnabled(true) is called;
        // add is never disabled by this class.
        itmStkEdt.setEnabled(false);
        itmStkRmv = new JMenuItem(JStickerMessages.App_ButtonRmv);
        itmStkRmv.setActionCommand("sticker.rmv");
        itmStkRmv.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV"));
        itmStkRmv.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_RMV_D"));
        itmStkRmv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK));
        itmStkRmv.addActionListener(listener);
        itmStkRmv.setEnabled(false);
        itmStkActiv = new JMenuItem(StickerBarMessages.StickerToolbar_StickerActivateAll);
        itmStkActiv.setActionCommand("sticker.activate.all");
        itmStkActiv.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER"));
        itmStkActiv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
        itmStkActiv.addActionListener(listener);
        itmStkDeactiv = new JMenuItem(StickerBarMessages.StickerToolbar_StickerDeactivateAll);
        itmStkDeactiv.setActionCommand("sticker.deactivate.all");
        itmStkDeactiv.setIcon(ResourceRegister.getRegister().getIcon("ICON_STICKER_D"));
        itmStkDeactiv.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK));
        itmStkDeactiv.addActionListener(listener);
        JMenu mnStiker = new JMenu(JStickerMessages.App_Sticker);
        mnStiker.setMnemonic('S');
        mnStiker.add(itmStkAdd);
        mnStiker.add(itmStkEdt);
        mnStiker.add(itmStkRmv);
        mnStiker.addSeparator();
        mnStiker.add(itmStkActiv);
        mnStiker.add(itmStkDeactiv);
        // Throws ClassCastException if the constructor received anything other than a JMenuBar.
        JMenuBar menuBar = (JMenuBar) object;
        menuBar.add(mnStiker);
    }

    @Override
    public void remake() {
    }

    /**
     * Edit, remove and both activate-all items follow the flag together, while add stays enabled
     * either way.
     */
    public void setEnabled(boolean ok) {
        itmStkEdt.setEnabled(ok);
        itmStkRmv.setEnabled(ok);
        itmStkActiv.setEnabled(ok);
        itmStkDeactiv.setEnabled(ok);
    }
}
