/*
 * Stand-in for the JDIC tray API (org.jdesktop.jdic.tray), which no registry serves. It hands the
 * icons on to the desktop tray of the running JDK, java.awt.SystemTray.
 */
package org.jdesktop.jdic.tray;

import java.awt.AWTException;

/**
 * The desktop's tray. Where the desktop has none, an added icon is kept by its owner and nothing
 * more happens.
 */
public class SystemTray {

	private static final SystemTray tray = new SystemTray();

	public static SystemTray getDefaultSystemTray() {
		return tray;
	}

	public void addTrayIcon(TrayIcon trayIcon) {
		if (trayIcon.awtIcon != null) {
			try {
				java.awt.SystemTray.getSystemTray().add(trayIcon.awtIcon);
			} catch (AWTException e) {
				// the tray went away since the icon was made: the icon stays out of it
				e.printStackTrace();
			}
		}
	}
}
