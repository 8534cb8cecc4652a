/*
 * Shows one fired alarm as a small always-on-top window that slides up from the bottom-right of
 * the screen, may play a sound, and hides after a configured number of seconds. The constructor
 * fills a sticker pane from the alarm, picks the sound path and the clickable boxes, then starts a
 * thread that runs run(). run() claims a stacking slot in the static array, animates the window,
 * waits and then frees the slot. Mouse handlers on the event thread drag the window, open the
 * linked sticker or dismiss it; dismissing sets done, which run() checks once per second.
 */
package org.brivelix.jsticker.alarm.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JWindow;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.core.sound.JSPlayer;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.panel.AbstractStickerPane;
import org.brivelix.jsticker.ui.panel.ColoredStickerPane;

public class AlarmWin extends JWindow implements MouseListener, MouseMotionListener, Runnable {

	private static final long serialVersionUID = 1L;
	/**
	 * Ten stacking slots shared by every alarm window; slot i lifts the window i*100 pixels, so
	 * alarms that fire together stack instead of overlapping.
	 */
	private static boolean[] aryAlarm = new boolean[10];

	private Alarm alarm;
	private AbstractStickerPane genericPanel;
	private Point mousePoint;

	private JFrame parent;
	/**
	 * Kept as is when the sound preference is OFF; otherwise the constructor replaces it with the
	 * alarm's own sound file or, when that is null or empty, with the file named in the
	 * preferences.
	 */
	private String strPath = ConstHelper.SOUNDS_PATH + "train.wav"; // default
	private transient Thread jstickerThread;
	private boolean done;

	private Rectangle rctClose;
	private Rectangle rctShow;

	public AlarmWin(JFrame parent, Alarm alarm) {
		super(parent);
		super.setAlwaysOnTop(true);
		this.alarm = alarm;
		this.parent = parent;

		super.addMouseListener(this);
		super.addMouseMotionListener(this);
		super.setCursor(ConstHelper.Cursors.crsHandReady);
		super.setFocusable(true);
		super.setFocusableWindowState(true);
		super.requestFocus();

		// sunet ?!
		if (!PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_PREFFERED)
				.equalsIgnoreCase(AppProps.OFF.toString())) {
			if (alarm.getSound() != null && alarm.getSound().length() > 0) {
				strPath = ConstHelper.SOUNDS_PATH + File.separator + alarm.getSound();
			} else {
				strPath = ConstHelper.SOUNDS_PATH + File.separator
						+ PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_FILE);
			}
		}
		// The footer is the alarm's formatted date and time joined by a space; it is set before
		// setBean hands the bean to the pane.
		this.alarm.setFooter(DataHelper.getData(this.alarm.getData()) + " " + DataHelper.getOra(this.alarm.getOra()));

		genericPanel = new ColoredStickerPane();
		genericPanel.setLineWidth(300);
		genericPanel.setBean(this.alarm);
	
		
		super.getContentPane().add(genericPanel);
		super.setSize(300, 100);

		// The close box exists only when the snooze time is above zero; with the 300x100 size it
		// covers x 285..295, y 4..14, so setSize must come first.
		boolean haveSnooze = PreferencesManager.getPrefs().getPreferenceAsInteger(AppPrefs.ALARM_TIME_SNOOZE, 0) > 0;
		if (haveSnooze) {
			// computing rectangle in the windows where user can close the
			// alarm like a snoozed one
			rctClose = new Rectangle(super.getWidth() - 15, 4, 10, 10);
		}

		// rectangle for sticker:
		if (alarm.getLink() != null && alarm.getLink().length() > 0) {
			// The link box covers x 5..51, y 84..96 and exists only for alarms with a non-empty
			// link; a single click inside it opens AlarmAdon.
			rctShow = new Rectangle(5, super.getHeight() - 16, 46, 12);
		}

		// initilizare pt thread propriu
		jstickerThread = new Thread(this);
		jstickerThread.start();

		done = false;
	}

	// ======================================================================
	// MouseMotionListener
	// ======================================================================
	public void mouseDragged(MouseEvent evt) {
		Point point = getLocation();
		// Moves the window by how far the cursor has moved from the point stored in mousePressed,
		// so the grabbed spot stays under the cursor.
		setLocation(point.x + evt.getX() - mousePoint.x, point.y + evt.getY() - mousePoint.y);
	}

	public void mouseMoved(MouseEvent evt) {
		// Null boxes are skipped, so an alarm with neither box always gets the ready cursor here.
		if ((rctClose != null && rctClose.contains(evt.getPoint())) || (rctShow != null && rctShow.contains(evt.getPoint())))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else
			setCursor(ConstHelper.Cursors.crsHandReady);

	}
	
	public void mouseClicked(MouseEvent evt) {
		// A double click anywhere dismisses for good (a click on the close box does so in
		// mouseReleased). Setting done lets run() leave its wait loop early.
		if (evt.getClickCount() == 2) {
			setVisible(false);
			done = true;
			//in caz ca alarma avea snooze, dupa ce o inchidem definitiv, o scoatem si din ala
			AlarmsManager.manager.delSnooze(alarm);
			StartApp.refreshTrayLabel();
			if (StartApp.getMainFace() != null)
				StartApp.getMainFace().refreshAlarms();
		} else {
			// open sticker when rectangle is active
			if (rctShow != null && rctShow.contains(evt.getPoint()))
				new AlarmAdon(parent, alarm);
		}
	}

	public void mouseEntered(MouseEvent evt) {
	}

	public void mouseExited(MouseEvent evt) {
	}

	public void mousePressed(MouseEvent evt) {
		// Stored for mouseDragged; a press on the close box keeps the ready cursor instead of
		// switching to the move cursor.
		mousePoint = evt.getPoint();
		if (rctClose != null && rctClose.contains(evt.getPoint())) {
			setCursor(ConstHelper.Cursors.crsHandReady);
		} else {
			setCursor(new Cursor(Cursor.MOVE_CURSOR));
		}
	}

	public void mouseReleased(MouseEvent evt) {
		// A release inside the close box dismisses with the same steps as a double click: hide,
		// end run()'s wait, drop the snooze, then refresh the tray and the main window.
		if (rctClose != null && rctClose.contains(evt.getPoint())) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
			setVisible(false);
			done = true;
			//in caz ca alarma avea snooze, dupa ce o inchidem definitiv, o scoatem si din ala
			AlarmsManager.manager.delSnooze(alarm);
			StartApp.refreshTrayLabel();
			if (StartApp.getMainFace() != null)
				StartApp.getMainFace().refreshAlarms();
		} else {
			setCursor(ConstHelper.Cursors.crsHandReady);
		}
	}

	// ======================================================================
	// Runnable
	// ======================================================================
	public void run() {
		int pos = 0;
		// play sound:
		if (!AppProps.OFF.equals(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_PREFFERED)))
			JSPlayer.start(strPath);

		// play animation; windows of alarms fired together claim their slots one at a time:
		synchronized (aryAlarm) {
			// Takes the first free slot; if all ten are taken, pos stays 0 and this window shares
			// the lowest slot.
			for (int i = 0; i < aryAlarm.length; i++)
				if (!aryAlarm[i]) {
					pos = i;
					aryAlarm[i] = true;
					break;
				}
		}
		int x = Toolkit.getDefaultToolkit().getScreenSize().width - getWidth();
		// Target top edge, for example screen height 768 and slot 1 give 768 - 100 - 62 - 100 =
		// 506.
		int y = Toolkit.getDefaultToolkit().getScreenSize().height - getHeight() - 62 - (pos * 100);
		setLocation(x, Toolkit.getDefaultToolkit().getScreenSize().height);
		setVisible(true);

		// Starts just below the screen and climbs one pixel per 10 ms sleep, so going from 768 to
		// 506 takes about 2.6 s; an interrupt only cuts one sleep short, and the finally block
		// still moves the window.
		for (int i = Toolkit.getDefaultToolkit().getScreenSize().height; i > y; i--) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			} finally {
				setLocation(x, i);
			}
		} // end for loop

		// wait:
		int alarmVisibility = 0;
		alarmVisibility = PreferencesManager.getPrefs().getPreferenceAsInteger(AppPrefs.ALARM_TIME_SHOW, 10);
		// Up to alarmVisibility one-second waits, 10 by default; done is checked before each wait,
		// so a dismissal ends the loop within about a second.
		for (int i = 0; i < alarmVisibility; i++) {
			if (done) {
				break;
			}
			synchronized (jstickerThread) {
				try {
					jstickerThread.wait(1000);
				} catch (InterruptedException e) {
				}
			}
		}

		setVisible(false);

		// Called whether or not a sound was started.
		JSPlayer.end();

		// Frees this window's slot for later alarms.
		aryAlarm[pos] = false;
	}

}
