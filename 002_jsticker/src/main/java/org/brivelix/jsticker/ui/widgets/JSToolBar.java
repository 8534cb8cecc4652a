/*
 * Populates a JToolBar with four module toolbar groups followed by app-wide buttons: a server
 * toggle, options, about and a web indicator. The constructor ties each module builder to the same
 * target object and its own listener, and stores the server and its listener. make reads the
 * server's state and the web preference to set the initial look, then clears the bar and rebuilds
 * it. Afterwards callers adjust the server button, web icon and module groups through the setters.
 * All of those expect make to have run, since the buttons are created there. remake does nothing.
 */
package org.brivelix.jsticker.ui.widgets;

import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.brivelix.jsticker.alarm.ui.AlarmAction;
import org.brivelix.jsticker.alarm.ui.AlarmToolbar;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.net.RmdServer;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.note.ui.NoteAction;
import org.brivelix.jsticker.note.ui.NoteToolbar;
import org.brivelix.jsticker.personal.ui.PersonalAction;
import org.brivelix.jsticker.personal.ui.PersonalToolbar;
import org.brivelix.jsticker.sticker.ui.StickerAction;
import org.brivelix.jsticker.sticker.ui.StickerToolbar;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Make;
import org.brivelix.jsticker.ui.widgets.factories.ButticonFactory;

public class JSToolBar extends Make implements Serializable 
{	
	private static final long serialVersionUID = 1L;
	
	private RmdServer rmdServer;
	private ActionListener serverListener;
	private AlarmToolbar alarmToolbar;
	private StickerToolbar stickerToolbar;
	private NoteToolbar noteToolbar;
	private PersonalToolbar personalToolbar;
	
	public JSToolBar(Object ojbject,ActionListener listener,AlarmAction alarmAction,StickerAction stickerAction,NoteAction noteAction,PersonalAction personalAction,RmdServer rmdServer,ActionListener serverListener){
		super(ojbject,listener);
		this.rmdServer=rmdServer;
		this.serverListener=serverListener;
		this.alarmToolbar = new AlarmToolbar(ojbject, alarmAction);
		this.stickerToolbar = new StickerToolbar(ojbject, stickerAction);
		this.noteToolbar = new NoteToolbar(ojbject, noteAction);
		this.personalToolbar = new PersonalToolbar(ojbject, personalAction);
	}
	
	@Override
	public void make()
	{
		//*****------- edit butticons -----------*****//
		//server buttons
		btnServer = new JToggleButton(ResourceRegister.getRegister().getIcon("ICON_STOP"));
		btnServer.setActionCommand("server");
		btnServer.setContentAreaFilled(false);
		btnServer.setBorderPainted(false);
		btnServer.setDisabledIcon(ResourceRegister.getRegister().getIcon("ICON_STOP"));
		btnServer.setDisabledSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_STOP"));
		// The server toggle reports to serverListener, while options, about and web report to the
		// general listener.
		btnServer.addActionListener(serverListener);
		// A suspended server hides the button. Otherwise a stopped server shows the start icon,
		// unselected, with the start tooltip, and a running one shows the stop icon, selected,
		// with the stop tooltip. So the toggle's selected state mirrors whether the server runs.
		if(rmdServer.isSuspended())
			btnServer.setVisible(false);		
		else
		{
			btnServer.setVisible(true);
			if(rmdServer.isStoped())
			{
				btnServer.setIcon(ResourceRegister.getRegister().getIcon("ICON_START"));
				btnServer.setSelected(false);
				btnServer.setEnabled(true);
				btnServer.setToolTipText(WidgetsMessages.JSToolBar_ServerStartTip);
			}
			else
			{
				btnServer.setIcon(ResourceRegister.getRegister().getIcon("ICON_STOP"));
				btnServer.setSelected(true);
				btnServer.setEnabled(true);
				btnServer.setToolTipText(WidgetsMessages.JSToolBar_ServerStopTip);
			}
		}
		
		//options, about and web buttons
		btnOpt = ButticonFactory.createButticon
		(ResourceRegister.getRegister().getIcon("ICON_OPT"),
		ResourceRegister.getRegister().getIcon("ICON_OPT_ROLL"),
		ResourceRegister.getRegister().getIcon("ICON_OPT_PRESSED"), 
		"app.options", JStickerMessages.App_Option, listener);
		btnOpt.setVisible(true);
		btnAbt = ButticonFactory.createButticon
		(ResourceRegister.getRegister().getIcon("ICON_ABT"),
		ResourceRegister.getRegister().getIcon("ICON_ABT_ROLL"),
		ResourceRegister.getRegister().getIcon("ICON_ABT_PRESSED"), 
		"app.help", JStickerMessages.App_About, listener);
		btnAbt.setVisible(true);
		// All three states use ICON_WEB_LOAD at first, matching what setWebMove(true) sets.
		btnWeb = ButticonFactory.createButticon
		(ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"),
		ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"),
		ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"), 
		"web.reload", WidgetsMessages.JSToolBar_WebMoving, listener);
		// Shown only when the stored web preference string equals the text of
		// AppPrefs.WEB_ACTIVATED itself, ignoring case.
		btnWeb.setVisible(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_ACTIVATED).equalsIgnoreCase(AppPrefs.WEB_ACTIVATED.toString()));
		
		//*****------- create toolbar -----------*****//
		//populating the toolbar with the edited buttons
		JToolBar toolBar = (JToolBar)object;
		// Clearing first lets make be called again without stacking duplicate buttons.
		toolBar.removeAll();
		toolBar.setBorderPainted(true);
		toolBar.setBorder(BorderFactory.createEtchedBorder());
		// The module builders run before the separator and app buttons are added, so anything they
		// place on the shared bar comes first.
		alarmToolbar.make();
		stickerToolbar.make();
		noteToolbar.make();
		personalToolbar.make();
		//create a viewable group
		alarmToolbar.setVisible(true);
		toolBar.addSeparator();
		toolBar.add(btnServer);
		toolBar.add(btnOpt);
		// The glue takes up the free width, pushing about and web to the far end of the bar.
		toolBar.add(Box.createHorizontalGlue());
		toolBar.add(btnAbt);
		toolBar.add(btnWeb);
	}
	@Override
	public void remake() 
	{
	}
	public void setRmdEnabled(boolean rmd){alarmToolbar.setEnabled(rmd);}
	public void setStkEnabled(boolean stk){stickerToolbar.setEnabled(stk);}
	public void setNtEnabled(boolean nt){noteToolbar.setEnabled(nt);}
	public void setPsEnabled(boolean ps){personalToolbar.setEnabled(ps);}
	
	public void setBtnServer(ImageIcon icon,String tooltip) {btnServer.setIcon(icon);btnServer.setToolTipText(tooltip);}
	/**
	 * Sets selected and enabled together; make uses (true, true) for a running server and (false,
	 * true) for a stopped one.
	 */
	public void setBtnServerSelena(boolean select,boolean enable){btnServer.setSelected(select);btnServer.setEnabled(enable);}
	public void setBtnServerVisible(boolean visible){btnServer.setVisible(visible);}
	
	/**
	 * Group ids for setVisible. GROUP_WEB and any other value fall through with no effect; the web
	 * button is toggled through setWebVisible instead.
	 */
	public final static  int GROUP_ALARMS = 0;
	public final static  int GROUP_STICKERS = 1;
	public final static  int GROUP_NOTES = 2;
	public final static  int GROUP_PERS= 3;
	public final static  int GROUP_WEB= 4;
	
	public void setVisible(int group,boolean visible)
	{		
		if(group==GROUP_ALARMS) alarmToolbar.setVisible(visible);
		else if(group==GROUP_STICKERS) stickerToolbar.setVisible(visible);
		else if (group==GROUP_NOTES) noteToolbar.setVisible(visible);
		else if (group==GROUP_PERS) personalToolbar.setVisible(visible);

	}
	
	public void setWebVisible(boolean ve)
	{
		btnWeb.setVisible(ve);
	}
	/**
	 * true sets the normal, rollover and pressed icons to the loading image with the moving
	 * tooltip; false sets all three to the static web image with the static tooltip.
	 */
	public void setWebMove(boolean move)
	{
		if(move)
		{
			btnWeb.setIcon(ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"));
			btnWeb.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"));
			btnWeb.setPressedIcon(ResourceRegister.getRegister().getIcon("ICON_WEB_LOAD"));
			btnWeb.setToolTipText(WidgetsMessages.JSToolBar_WebMoving);
		}
		else
		{
			btnWeb.setIcon(ResourceRegister.getRegister().getIcon("ICON_WEB"));
			btnWeb.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_WEB"));
			btnWeb.setPressedIcon(ResourceRegister.getRegister().getIcon("ICON_WEB"));
			btnWeb.setToolTipText(WidgetsMessages.JSToolBar_WebStatic);
		}
		
	}
	
	//*****------- JComponent -----------*****//
	private JButton btnOpt;
	private JButton btnAbt;
	private JButton btnWeb;
	
	private JToggleButton btnServer;
}
