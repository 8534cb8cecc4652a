/*
 * Builds the system tray's popup menu of eight items in three groups split by separators, giving
 * each item an action command and one of two listeners. The constructor calls init once. Each init
 * call creates fresh items and listeners and clears the menu first, so calling it again rebuilds
 * the menu rather than appending to it. Sticker commands go to a StickerAction. Open, alarm add,
 * options, about and exit all go to an AlarmAction, which must therefore recognise those app-level
 * commands. Callers get the finished menu through getMenu.
 */
package org.brivelix.jsticker.ui.tray;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.brivelix.jsticker.alarm.ui.AlarmAction;
import org.brivelix.jsticker.sticker.ui.StickerAction;
import org.brivelix.jsticker.ui.JStickerMessages;

public class TrayMenu
{
	public TrayMenu()
	{super();this.init();}
	/**
	 * Instance field initializers run before the constructor body, so menu is already set when the
	 * constructor calls init, even though it is declared after the constructor.
	 */
	private JPopupMenu menu = new JPopupMenu("tray menu");
	public void init()
	{
		// Both listeners are new instances on every init call, and all items of one build share
		// one instance of each listener type.
		ActionListener stickerAction = new StickerAction();
		ActionListener alarmAction = new AlarmAction();
		itmOpn = new JMenuItem(TrayMenuMessages.TrayMenu_Open);
		// Open is the only bold item; every other item uses a plain 12-point font.
		itmOpn.setFont(new Font("", Font.BOLD, 12));
		itmOpn.setActionCommand("app.open");
		itmOpn.addActionListener(alarmAction);
		itmAlarmAdd = new JMenuItem(TrayMenuMessages.TrayMenu_AddAlarm);itmAlarmAdd.setFont(new Font("", Font.PLAIN, 12));
		itmAlarmAdd.setActionCommand("alarm.add");itmAlarmAdd.addActionListener(alarmAction);
		itmStickerAdd = new JMenuItem(TrayMenuMessages.TrayMenu_AddSticker);itmStickerAdd.setFont(new Font("", Font.PLAIN, 12));
		itmStickerAdd.setActionCommand("sticker.add");itmStickerAdd.addActionListener(stickerAction);
		itmActivateAll = new JMenuItem(TrayMenuMessages.TrayMenu_ActivateStickers);itmActivateAll.setFont(new Font("", Font.PLAIN, 12));
		itmActivateAll.setActionCommand("sticker.activate.all");itmActivateAll.addActionListener(stickerAction);
		itmDeactivateAll = new JMenuItem(TrayMenuMessages.TrayMenu_DeactivateStickers);itmDeactivateAll.setFont(new Font("", Font.PLAIN, 12));
		itmDeactivateAll.setActionCommand("sticker.deactivate.all");itmDeactivateAll.addActionListener(stickerAction);
		itmOpt = new JMenuItem(JStickerMessages.App_Option);itmOpt.setFont(new Font("", Font.PLAIN, 12));
		itmOpt.setActionCommand("app.options");itmOpt.addActionListener(alarmAction);
		itmAbout = new JMenuItem(JStickerMessages.App_About);itmAbout.setFont(new Font("", Font.PLAIN, 12));
		itmAbout.setActionCommand("app.help");itmAbout.addActionListener(alarmAction);
		itmExit = new JMenuItem(JStickerMessages.App_Exit);itmExit.setFont(new Font("", Font.PLAIN, 12));
		itmExit.setActionCommand("app.exit");itmExit.addActionListener(alarmAction);
		// Clearing first stops a repeated init from duplicating entries.
		menu.removeAll();
		menu.add(itmOpn);menu.add(itmAlarmAdd);menu.add(itmStickerAdd);menu.addSeparator();menu.add(itmActivateAll);menu.add(itmDeactivateAll);menu.addSeparator();
		menu.add(itmOpt);menu.add(itmAbout);menu.addSeparator();menu.add(itmExit);
	}
	/**
	 * @return the menu
	 */
	public JPopupMenu getMenu() {return menu;}
	private JMenuItem itmOpn;
	private JMenuItem itmAbout;
	private JMenuItem itmAlarmAdd;
	private JMenuItem itmStickerAdd;
	private JMenuItem itmOpt;
	private JMenuItem itmExit;
	private JMenuItem itmActivateAll;
	private JMenuItem itmDeactivateAll;
	
}
