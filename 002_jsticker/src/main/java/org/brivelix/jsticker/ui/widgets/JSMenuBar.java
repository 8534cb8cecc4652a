/*
 * Fills a JMenuBar with an app menu, four module menus and a help menu. The constructor passes the
 * same target object to four per-module menubar builders, each with its own action listener. make
 * builds the app and help menus wired to the shared listener, adds the app menu, runs the four
 * builders and adds help last. Enabling or disabling a module is delegated to its builder. The
 * item fields exist only after make runs, and remake does nothing.
 */
package org.brivelix.jsticker.ui.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.Serializable;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.brivelix.jsticker.alarm.ui.AlarmAction;
import org.brivelix.jsticker.alarm.ui.AlarmMenubar;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.note.ui.NoteAction;
import org.brivelix.jsticker.note.ui.NoteMenubar;
import org.brivelix.jsticker.personal.ui.PersonalAction;
import org.brivelix.jsticker.personal.ui.PersonalMenubar;
import org.brivelix.jsticker.sticker.ui.StickerAction;
import org.brivelix.jsticker.sticker.ui.StickerMenubar;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;

public class JSMenuBar extends Make implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	private AlarmMenubar alarmMenubar;
	private StickerMenubar stickerMenubar;
	private NoteMenubar noteMenubar;
	private PersonalMenubar personalMenubar;
	
	/**
	 * The target object goes to the superclass and to every module builder, so all of them work on
	 * the same bar.
	 */
	public JSMenuBar(Object ojbject,ActionListener listener,AlarmAction alarmAction,StickerAction stickerAction,NoteAction noteAction,PersonalAction personalAction){
		super(ojbject,listener);
		this.alarmMenubar = new AlarmMenubar(ojbject, alarmAction);
		this.stickerMenubar=new StickerMenubar(ojbject, stickerAction);
		this.noteMenubar=new NoteMenubar(ojbject, noteAction);
		this.personalMenubar = new PersonalMenubar(ojbject,personalAction);
	}
	
	@Override
	public void make() 
	{
		//*****------- create menus -----------*****//
		
		//app menu
		JMenu mnRmnd = new JMenu(WidgetsMessages.JSMenuBar_App);
		// The mnemonic is the first letter of the localized title, so it follows the language; an
		// empty title would make charAt(0) throw.
		mnRmnd.setMnemonic(WidgetsMessages.JSMenuBar_App.charAt(0));
		itmImport = new JMenuItem(WidgetsMessages.JSMenuBar_AppImport);
		itmImport.setActionCommand("import");
		itmImport.setIcon(ResourceRegister.getRegister().getIcon("ICON_IMPORT"));
		itmImport.addActionListener(listener);
		mnRmnd.add(itmImport);
		itmExport = new JMenuItem(WidgetsMessages.JSMenuBar_AppExport);
		itmExport.setActionCommand("export");
		itmExport.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXPORT"));
		itmExport.addActionListener(listener);
		mnRmnd.add(itmExport);
		mnRmnd.addSeparator();
		itmOpt = new JMenuItem(JStickerMessages.App_Option);
		itmOpt.setActionCommand("app.options");
		itmOpt.setIcon(ResourceRegister.getRegister().getIcon("ICON_OPT"));
		// Options opens with Ctrl+O, and exit below uses Alt+X.
		itmOpt.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));
		itmOpt.addActionListener(listener);
		mnRmnd.add(itmOpt);
		itmExit = new JMenuItem(JStickerMessages.App_Exit);
		itmExit.setActionCommand("app.exit");
		itmExit.setIcon(ResourceRegister.getRegister().getIcon("ICON_EXIT"));
		itmExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.ALT_MASK));
		itmExit.addActionListener(listener);
		mnRmnd.addSeparator();
		mnRmnd.add(itmExit);
		
		//help menu
		JMenu mnHelp = new JMenu(WidgetsMessages.JSMenuBar_Help);
		// Unlike the app menu, the help mnemonic is fixed to H whatever the language.
		mnHelp.setMnemonic('H');
		itmHelpAbout = new JMenuItem(WidgetsMessages.JSMenuBar_HelpAbout);
		itmHelpAbout.setActionCommand("app.help.about");
		itmHelpAbout.setIcon(ResourceRegister.getRegister().getIcon("ICON_ABT"));
		itmHelpAbout.addActionListener(listener);
		mnHelp.add(itmHelpAbout);
		// About, license and details all show the same ICON_ABT icon and differ only by action
		// command.
		itmHelpLicense = new JMenuItem(WidgetsMessages.JSMenuBar_HelpLicense);
		itmHelpLicense.setActionCommand("app.help.license");
		itmHelpLicense.setIcon(ResourceRegister.getRegister().getIcon("ICON_ABT"));
		itmHelpLicense.addActionListener(listener);
		mnHelp.add(itmHelpLicense);
		itmHelpDetails = new JMenuItem(WidgetsMessages.JSMenuBar_HelpDetails);
		itmHelpDetails.setActionCommand("app.help.details");
		itmHelpDetails.setIcon(ResourceRegister.getRegister().getIcon("ICON_ABT"));
		itmHelpDetails.addActionListener(listener);
		mnHelp.add(itmHelpDetails);
		
		//populating the JMenuBar with the menus
		JMenuBar menuBar = (JMenuBar)object;
		menuBar.add(mnRmnd);
		// The module builders run between the two adds, so anything they place on the shared bar
		// comes after the app menu and before help.
		alarmMenubar.make();
		stickerMenubar.make();
		noteMenubar.make();
		personalMenubar.make();
		menuBar.add(mnHelp);
	}

	@Override
	public void remake() 
	{
	}
	/**
	 * Each setter forwards to one module builder, so all of a module's menu entries toggle
	 * together.
	 */
	public void setRmdEnabled(boolean rmd){alarmMenubar.setEnabled(rmd);}
	public void setStkEnabled(boolean stk){stickerMenubar.setEnabled(stk);}
	public void setNtEnabled(boolean nt){noteMenubar.setEnabled(nt);}
	public void setPsEnabled(boolean ps){personalMenubar.setEnabled(ps);}
	
	//*****------- JComponent -----------*****//
	private JMenuItem itmImport;
	private JMenuItem itmExport;
	private JMenuItem itmOpt;
	private JMenuItem itmExit;
	private JMenuItem itmHelpAbout;
	private JMenuItem itmHelpLicense;
	private JMenuItem itmHelpDetails;
}
