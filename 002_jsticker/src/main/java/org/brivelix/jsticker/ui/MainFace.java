/*
 * Builds the application's main window: menu bar, toolbar, alarm, sticker and note tabs, and a
 * status bar. It keeps each kind's actions enabled only while the matching manager holds items. A
 * static RmdServer's suspended and stopped flags drive the server button and the status-bar
 * progress display. Depending on preferences, window events either hide the window and send the
 * alarm action a deactivate command, or stop the alarm engine and store the managers. Mouse events
 * on a tab open its edit dialog or popup menu, and switching tabs swaps toolbar groups and reloads
 * stickers or notes.
 */
package org.brivelix.jsticker.ui;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.brivelix.jsticker.alarm.core.AlarmEngine;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.ui.AlarmAction;
import org.brivelix.jsticker.alarm.ui.AlarmDlg;
import org.brivelix.jsticker.alarm.ui.AlarmTab;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.net.RmdServer;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.note.ui.NoteAction;
import org.brivelix.jsticker.note.ui.NoteDlg;
import org.brivelix.jsticker.note.ui.NoteTab;
import org.brivelix.jsticker.personal.core.PersonalManager;
import org.brivelix.jsticker.personal.ui.PersonalAction;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.ui.StickerAction;
import org.brivelix.jsticker.sticker.ui.StickerDlg;
import org.brivelix.jsticker.sticker.ui.StickerTab;
import org.brivelix.jsticker.ui.widgets.JSMenuBar;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.brivelix.jsticker.ui.widgets.JSToolBar;
import org.brivelix.jsticker.ui.widgets.StatusBar;

public class MainFace extends JFrame implements WindowListener, MouseListener, ActionListener, ChangeListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * Static switch read by windowDeactivated; while it is false, losing focus never hides the
	 * window.
	 */
	public static boolean onDeactivate = true;

	private AlarmAction    alarmAction;
	private StickerAction  stickerAction;
	private NoteAction     noteAction;
	private PersonalAction personalAction;

	private JSTabbedPane tabbedReminder;
	public  StatusBar    statusBar;
	/**
	 * Outlives the window, so a window opened again from the tray finds the server still running.
	 */
	private static RmdServer rmdServer;

	/**
	 * Both bars are replaced on every init call, so references taken from an earlier build go
	 * stale.
	 */
	private JSMenuBar    makeMenuBar; public JSToolBar    makeToolBar;
	private AlarmTab     tabAlarm;    private StickerTab  tabSticker;
	private NoteTab      tabNotes;

	public MainFace()
	{
	}
	/**
	 * The other action handlers and the status bar are created before init, which uses both. The
	 * 680 by 460 frame is centred: on a 1920x1080 screen it lands at (960-340, 540-230) = (620,
	 * 310).
	 */
	public MainFace(AlarmAction engine)
	{
		super("jSticker");
		this.alarmAction = engine;

		this.stickerAction = new StickerAction();
		this.noteAction = new NoteAction();
		this.personalAction = new PersonalAction();

		this.statusBar = new StatusBar();

		int xCenter = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() / 2;
		int yCenter = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight() / 2;
		super.addWindowListener(this);
		super.setSize(680, 460);
		super.setIconImage( ((ImageIcon)ResourceRegister.getRegister().getIcon("ICON_APP")).getImage() );
		super.setLocation(xCenter - super.getWidth()/2, yCenter - super.getHeight()/2 );

		init();
	}

	public void init() {
		// Visibility is captured before the content pane is cleared and restored at the end, so
		// rebuilding a window that was showing leaves it showing.
		boolean visible = isVisible();
		getContentPane().removeAll();

		// The server is created and started only once. Later calls and later windows reuse it.
		if(rmdServer == null) {
			rmdServer = new RmdServer();
			rmdServer.start();
		}
		// A suspended server hides the progress bar. Otherwise the bar shows, and a stopped server
		// also turns off the indeterminate animation and reports "Server stopped".
		if(rmdServer.isSuspended()) {
			statusBar.getProgressBar().setVisible(false);
		} else {
			statusBar.getProgressBar().setVisible(true);
			if(rmdServer.isStoped()) {
				statusBar.getProgressBar().setIndeterminate(false);
				statusBar.setProgressText("Server stopped");
			} else {
				statusBar.setProgressText("Server started...");
			}
		}

		Action action = new Action();
		makeMenuBar = new JSMenuBar(new JMenuBar(), action, alarmAction, stickerAction, noteAction, personalAction);
		makeMenuBar.make(); setJMenuBar( (JMenuBar)makeMenuBar.getObject() );
		makeToolBar = new JSToolBar(new JToolBar("jSticker"), action, alarmAction, stickerAction, noteAction, personalAction, rmdServer, this);
		makeToolBar.make(); getContentPane().add( (JToolBar)makeToolBar.getObject(), BorderLayout.NORTH );
		StartApp.refreshTrayLabel();

		tabAlarm = new AlarmTab(this, this, alarmAction); tabAlarm.make();
		tabSticker = new StickerTab(this, this, stickerAction); tabSticker.make();
		tabNotes = new NoteTab(this, this, noteAction); tabNotes.make();
		tabbedReminder = new JSTabbedPane();
		// The toolbar and all three tabs already exist when the change listener is added, and
		// stateChanged uses them.
		tabbedReminder.addChangeListener(this);
		tabbedReminder.addTab(tabAlarm); tabbedReminder.addTab(tabSticker); tabbedReminder.addTab(tabNotes);
		// Tab 1, the sticker tab, gets a caption component supplied by StickerTab.
		tabbedReminder.setTabComponentAt(1, tabSticker.getTabCaption());

		// setMenu reads both bars and every tab, so it runs only after all of them are built.
		setMenu();

		// The frame stays hidden while the tab pane and status bar are added, then visibility goes
		// back to what was captured at the start.
		setVisible(false);

		getContentPane().add(tabbedReminder, BorderLayout.CENTER);
		getContentPane().add(statusBar.getPanel(), BorderLayout.SOUTH);
		setVisible(visible);
	}

	public void exit()
	{
		System.out.println("Reminder terminat!");
		System.exit(0);
	}

	public void open()
	{
		setVisible(true);
		setAlwaysOnTop(true);
		setState(NORMAL);
	}

	public void refresh()
	{
		// Each of the three calls also runs setMenu, so a full refresh evaluates enablement three
		// times.
		refreshAlarms();
		refreshStickers();
		refreshNotes();
	}
	public void refreshAlarms()
	{
		tabAlarm.remake();
		setMenu();
	}
	public void refreshStickers()
	{
		tabSticker.remake();
		setMenu();
	}
	public void refreshNotes()
	{
		tabNotes.remake();
		setMenu();
	}
	/**
	 * Each kind follows the same rule: a count below 1 disables its actions in the menu bar, the
	 * toolbar and its tab, and a count of at least 1 enables them. Personal items have no tab
	 * here, so only the two bars change for them.
	 */
	private void setMenu()
	{
		// Alarms
		int alarmsSize = AlarmsManager.manager.getAlarms().size();
		if(alarmsSize < 1)
		{
			makeMenuBar.setRmdEnabled(false);
			makeToolBar.setRmdEnabled(false);
			tabAlarm.setRmdEnabled(false);
		}
		else
		{
			makeMenuBar.setRmdEnabled(true);
			makeToolBar.setRmdEnabled(true);
			tabAlarm.setRmdEnabled(true);
		}

		// Sticker
		int stickersSize = StickerManager.manager.getCount();
		if(stickersSize < 1)
		{
			makeMenuBar.setStkEnabled(false);
			makeToolBar.setStkEnabled(false);
			tabSticker.setStkEnabled(false);
		}
		else
		{
			makeMenuBar.setStkEnabled(true);
			makeToolBar.setStkEnabled(true);
			tabSticker.setStkEnabled(true);
		}

		// Notes
		int notesSize = NoteManager.manager.getCount();
		if(notesSize < 1)
		{
			makeMenuBar.setNtEnabled(false);
			makeToolBar.setNtEnabled(false);
			tabNotes.setNtEnabled(false);
		}
		else
		{
			makeMenuBar.setNtEnabled(true);
			makeToolBar.setNtEnabled(true);
			tabNotes.setNtEnabled(true);
		}

		// Personal
		int persSize = PersonalManager.manager.getCount();
		if(persSize < 1) {
			makeMenuBar.setPsEnabled(false);
			makeToolBar.setPsEnabled(false);
		} else {
			makeMenuBar.setPsEnabled(true);
			makeToolBar.setPsEnabled(true);
		}
	}

	public int[] getSelAlarm()
	{
		return tabAlarm.getSelAlarm();
	}
	public int[] getSelSticker()
	{
		return tabSticker.getSelSticker();
	}
	public int[] getSelNote()
	{
		return tabNotes.getSelNote();
	}

	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();

		// Only commands starting with "server" are handled here. SERVER_STARE toggles suspension,
		// and any other server command toggles whether the server runs.
		if( cmd.startsWith("server") )
		{
			// A server created here is not started; the stop/start branch below starts a fresh one
			// when needed.
			if(rmdServer == null)
				rmdServer = new RmdServer();

			// Stare server
			if( cmd.startsWith(AppPrefs.SERVER_STARE.toString()) )
			{
				// Resuming clears both flags, shows the stop icon and an animated progress bar.
				// Suspending sets both flags, shows the start icon and hides the progress bar and
				// server button.
				if( rmdServer.isSuspended() )
				{
					rmdServer.setStoped(false);
					rmdServer.setSuspended(false);

					makeToolBar.setBtnServer( (ImageIcon) ResourceRegister.getRegister().getIcon("ICON_STOP"), "Stop the server");
					makeToolBar.setBtnServerSelena(true, true);

					statusBar.getProgressBar().setVisible(true);
					statusBar.getProgressBar().setIndeterminate(true);
					statusBar.setProgressText("Server started...");

					makeToolBar.setBtnServerVisible(true);
				}
				else
				{
					rmdServer.setStoped(true);
					rmdServer.setSuspended(true);

					makeToolBar.setBtnServer( (ImageIcon) ResourceRegister.getRegister().getIcon("ICON_START"), "Start the server");
					makeToolBar.setBtnServerSelena(false, false);

					statusBar.getProgressBar().setVisible(false);
					statusBar.getProgressBar().setIndeterminate(false);
					statusBar.setProgressText("Server stoped!");

					makeToolBar.setBtnServerVisible(false);
				}
			}
			// Pornire/Oprire server
			else
			{
				// Other server commands stop the server or start a new one, and only while not
				// suspended. When suspended they just keep the button hidden.
				if(rmdServer.isSuspended())
					makeToolBar.setBtnServerVisible(false);
				else
				{
					makeToolBar.setBtnServerVisible(true);

					if( rmdServer.isStoped() )
					{
						// A stopped server's thread has ended, so a new one takes the port.
						rmdServer = new RmdServer();
						rmdServer.start();

						makeToolBar.setBtnServer( (ImageIcon) ResourceRegister.getRegister().getIcon("ICON_STOP"), "Stop the server");

						statusBar.getProgressBar().setIndeterminate(true);
						statusBar.setProgressText("Server started...");
					}
					else
					{
						// Only the stopped flag is set here; the same object stays in the field
						// until the next start replaces it.
						rmdServer.setStoped(true);

						makeToolBar.setBtnServer( (ImageIcon) ResourceRegister.getRegister().getIcon("ICON_START"), "Start the server");

						statusBar.getProgressBar().setIndeterminate(false);
						statusBar.setProgressText("Server stoped!");
					}
				}
			}
		}
	}

	public void windowClosed(WindowEvent evt)
	{
	}
	public void windowClosing(WindowEvent evt)
	{
		// With the tray preference, the window hides, the alarm action gets a deactivate command,
		// and the frame is disposed. Otherwise the alarm engine stops and alarms, stickers and
		// notes are stored, though personal items are not stored here.
		if(PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_EXIT, AppProps.ON_TRAY))
		{
			setVisible(false);
			ActionEvent actEvt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, AppPrefs.APP_DEACTIVATE.toString());
			alarmAction.actionPerformed(actEvt);
			dispose();
		}
		else
		{
			AlarmEngine.engine.stopEngine();
			AlarmsManager.manager.store();
			StickerManager.manager.store();
			NoteManager.manager.store();
		}
	}
	public void windowDeiconified(WindowEvent evt)
	{
	}
	public void windowOpened(WindowEvent evt)
	{
	}
	public void windowActivated(WindowEvent evt)
	{
		// Activation makes the frame visible again and asks for keyboard focus.
		setVisible(true);
		setFocusable(true);
		requestFocus();
	}
	public void windowDeactivated(WindowEvent evt)
	{
		if(onDeactivate)
		{
			// Deactivation hides the window only when onDeactivate is true and the preference says
			// to go to the tray. It sends the same deactivate command as closing does, but does
			// not dispose the frame.
			if(PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_DEACTIVATE, AppProps.ON_TRAY))
			{
				setVisible(false);
				ActionEvent actEvt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, AppPrefs.APP_DEACTIVATE.toString());
				alarmAction.actionPerformed(actEvt);
			}
		}
	}
	public void windowIconified(WindowEvent evt)
	{
		// Minimizing with the tray preference sends APP_DEACTIVATE too, not a separate minimize
		// command.
		if(PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_MINIMIZE, AppProps.ON_TRAY))
		{
			setVisible(false);
			ActionEvent actEvt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, AppPrefs.APP_DEACTIVATE.toString());
			alarmAction.actionPerformed(actEvt);
		}
	}

	public void mouseClicked(MouseEvent evt)
	{
		// Only double clicks open a dialog. The sticker dialog needs exactly one selected row,
		// while the alarm and note dialogs receive whatever selection the tab reports.
		if( evt.getClickCount() == 2 )
			if(tabAlarm.wasClicked(evt.getSource()))
			{
				AlarmDlg dlgAlarm = new AlarmDlg(this, tabAlarm.getSelAlarm(), 1);
				dlgAlarm.show();
			}
			else if(tabSticker.wasClicked(evt.getSource()))
			{
				int[] selRows = getSelSticker();
				if(selRows.length == 1)
				{
					StickerDlg dlgSticker = new StickerDlg(this, selRows, 1);
					dlgSticker.show();
				}
			}
			else if(tabNotes.wasClicked(evt.getSource()))
			{
				NoteDlg dlgNote = new NoteDlg(this, tabNotes.getSelNote(), 1);
				dlgNote.show();
			}
	}
	public void mouseEntered(MouseEvent evt)
	{
	}
	public void mouseExited(MouseEvent evt)
	{
	}
	public void mousePressed(MouseEvent evt)
	{
		maybeShowPopup(evt);
	}
	public void mouseReleased(MouseEvent evt)
	{
		// The popup trigger comes with the press or the release, as the platform has it.
		maybeShowPopup(evt);
	}
	private void maybeShowPopup(MouseEvent evt)
	{
		// The first tab whose wasClicked matches the event source shows its own popup at the click
		// point.
		if (evt.isPopupTrigger())
		{
			if(tabAlarm.wasClicked(evt.getSource()))
				tabAlarm.getPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
			else if(tabSticker.wasClicked(evt.getSource()))
				tabSticker.getPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
			else if(tabNotes.wasClicked(evt.getSource()))
				tabNotes.getPopupMenu().show(evt.getComponent(), evt.getX(), evt.getY());
		}
	}

	/**
	 * Index of the previously selected tab, starting at 0, used to hide that tab's toolbar group
	 * on the next switch.
	 */
	int oldGroup = 0;
	public void stateChanged(ChangeEvent evt)
	{
		// The tab index is also used as the toolbar group index, so the tab order must match the
		// JSToolBar GROUP_ constants used in the switch below.
		makeToolBar.setVisible(oldGroup, false);
		oldGroup = tabbedReminder.getSelectedIndex();
		makeToolBar.setVisible(oldGroup, true);
		// The left status label is cleared on every switch; only the notes case sets new status
		// text.
		statusBar.emptyLblLeft();

		switch(oldGroup)
		{
			case JSToolBar.GROUP_ALARMS: break;  //Alarms
			// Stickers and notes are reloaded from their managers each time their tab is selected
			// and the tab is remade; alarms and personal reload nothing here.
			case JSToolBar.GROUP_STICKERS: StickerManager.manager.load(); tabSticker.remake(); break;   //Stickers
			case JSToolBar.GROUP_NOTES: NoteManager.manager.load(); tabNotes.remake(); tabNotes.setStatus(); break; //Note
			case JSToolBar.GROUP_PERS: break;  //Personal
		}

		// Enablement is re-evaluated after any reload, since the counts may have changed.
		setMenu();
	}
}
