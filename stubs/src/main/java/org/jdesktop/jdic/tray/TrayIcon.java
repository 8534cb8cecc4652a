/*
 * Stand-in for the JDIC tray API (org.jdesktop.jdic.tray), which no registry serves. It hands the
 * icon on to java.awt.TrayIcon where the desktop has a tray.
 */
package org.jdesktop.jdic.tray;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

/**
 * A tray icon with a caption, shown as its tooltip, and a Swing popup menu, shown on the popup
 * click. A plain click sends the command "app.open" to the action listeners.
 */
public class TrayIcon {

	/** The desktop's icon; null where the desktop has no tray */
	java.awt.TrayIcon awtIcon;

	private JPopupMenu menu;

	/** The tooltip, kept where the desktop has no tray to show it */
	private String caption;

	private Vector<ActionListener> listeners = new Vector<ActionListener>();

	public TrayIcon(Icon icon, String caption, JPopupMenu menu) {
		this.menu = menu;
		this.caption = caption;
		if (!java.awt.SystemTray.isSupported()) {
			return;
		}
		BufferedImage image = new BufferedImage(Math.max(1, icon.getIconWidth()),
				Math.max(1, icon.getIconHeight()), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, image.getGraphics(), 0, 0);
		awtIcon = new java.awt.TrayIcon(image, caption);
		awtIcon.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				showMenu(e);
			}

			public void mouseReleased(MouseEvent e) {
				showMenu(e);
			}

			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON1 && !e.isPopupTrigger()) {
					ActionEvent evt = new ActionEvent(TrayIcon.this, ActionEvent.ACTION_PERFORMED, "app.open");
					for (ActionListener listener : listeners) {
						listener.actionPerformed(evt);
					}
				}
			}
		});
	}

	/**
	 * Shows the popup at the click, which a tray icon reports in screen coordinates.
	 */
	private void showMenu(MouseEvent e) {
		if (e.isPopupTrigger() && menu != null) {
			menu.setLocation(e.getX(), e.getY());
			menu.setInvoker(menu);
			menu.setVisible(true);
		}
	}

	public void setIconAutoSize(boolean autoSize) {
		if (awtIcon != null) {
			awtIcon.setImageAutoSize(autoSize);
		}
	}

	public void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	public void setCaption(String caption) {
		this.caption = caption;
		if (awtIcon != null) {
			awtIcon.setToolTip(caption);
		}
	}
}
