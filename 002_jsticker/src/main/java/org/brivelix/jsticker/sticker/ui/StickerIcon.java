/*
 * A small 125 by 21 window stands in for a sticker window while that window is iconified. Each
 * setVisible refreshes the IconPanel with a shortened caption, the priority colour and the pane
 * style. Icon and sticker window share the mouse handling: a double-click or a click on the lower
 * hot spot restores the window and clears the iconified flag, the upper hot spot hides both,
 * hovering previews the window when the two don't overlap, and a drag moves the icon and hides the
 * window. mousePressed must run before a release, because the release reads the press point to
 * store the new position through StickerManager.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JWindow;

import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.IconPanel;

public class StickerIcon extends JWindow implements MouseListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;

	private StickerWin winSticker;

	private Point mousePoint;
	
	@SuppressWarnings("unused")
	private String caption;

	private IconPanel icnPanel;

	/**
	 * True from a drag event until the next release or plain mouse move; enter and exit use it to
	 * hide the window instead of previewing it.
	 */
	private boolean dragged;

	public StickerIcon(JFrame parent, StickerWin winSticker) {
		super(parent);
		// Always-on-top follows the sticker's own setting.
		super.setAlwaysOnTop(winSticker.getSticker().isOnTop());
		this.winSticker = winSticker;
		super.addMouseListener(this);
		super.addMouseMotionListener(this);
		super.setFocusable(true);
		super.setFocusableWindowState(true);
		super.requestFocus();
		super.setCursor(ConstHelper.Cursors.crsHandReady);

		icnPanel = new IconPanel();
		dragged = false;
		caption = winSticker.getSticker().getCaption();
		if (caption.length() > 12) {
			caption = caption.substring(0, 11);
			int p = caption.lastIndexOf(" ");
			if (p > -1) {
				caption = caption.substring(0, p);
			}
		}
		super.getContentPane().add(icnPanel);
		super.setSize(125, 21);
	}

	@Override
	public void setVisible(boolean visible) {
		String text = winSticker.getSticker().getCaption();
		// Captions over 12 characters are cut to 11, then back to the last space if there is one,
		// and end in "..."; e.g. "Buy fresh groceries" becomes "Buy fresh...".
		if (text.length() > 12) {
			text = text.substring(0, 11);
			int p = text.lastIndexOf(" ");
			if (p > -1) {
				text = text.substring(0, p);
			}
			text += "...";
		}
		// The priority indexes COLORS directly, so it must be within that array.
		icnPanel.setColor(STICKER.StickerPriority.COLORS[winSticker.getSticker().getPriority()]);
		icnPanel.setText(text);
		icnPanel.setColored(winSticker.getSticker().getColored());
		
		super.setVisible(visible);
	}

	public void mouseClicked(MouseEvent evt) {
		evt.consume();
		if (evt.getClickCount() ==  2) {
			setVisible(false);
			winSticker.setVisible(true);

			// add() keeps the sticker once and marks the list for the next store.
			Sticker sticker = winSticker.getSticker();
			sticker.setIconified(false);
			StickerManager.manager.add(sticker);
		}
		else {
			// Two hot spots on the left edge; at the 21-pixel height set in the constructor, r1
			// covers x 4-10, y 3-8 and r2 covers x 4-10, y 11-16.
			Rectangle r1 = new Rectangle(4, 3, getHeight() / 3, getHeight() / 2 - 4);
			Rectangle r2 = new Rectangle(4, getHeight() / 2 + 1, getHeight() / 3, getHeight() / 2 - 4);
			if (r1.contains(evt.getPoint())) {
				// The upper spot hides both the icon and the sticker window.
				setVisible(false);
				winSticker.setVisible(false);
			}
			else if (r2.contains(evt.getPoint())) {
				setVisible(false);
				winSticker.setVisible(true);
	
				Sticker sticker = winSticker.getSticker();
				sticker.setIconified(false);
				StickerManager.manager.add(sticker);
			}
		}
	}

	public void mousePressed(MouseEvent evt) {
		evt.consume();
		mousePoint = evt.getPoint();
		setCursor(ConstHelper.Cursors.crsHandMove);
	}

	/**
		Stores the new icon position when the drag ends
	*/
	public void mouseReleased(MouseEvent evt) {
		evt.consume();
		setCursor(ConstHelper.Cursors.crsHandReady);

		Point point = this.getLocation();
		Sticker sticker = winSticker.getSticker();
		// Adds the pointer's offset from the press point to the current location; e.g. an icon at
		// (100,200) pressed and released at (10,5) stores (100,200).
		sticker.setIposX(point.x + evt.getX() - mousePoint.x);
		sticker.setIposY(point.y + evt.getY() - mousePoint.y);
		// Stored on every release, including plain clicks.
		StickerManager.manager.add(sticker);
		
		// A hidden sticker window reappears only where it does not cover the icon.
		if (!winSticker.isVisible() && !winSticker.getBounds().intersects(getBounds())) {
			winSticker.setVisible(true);
		}
		dragged = false;
	}

	public void mouseEntered(MouseEvent evt) {
		evt.consume();
		if (dragged) {
			if (winSticker.isVisible()) {
				winSticker.setVisible(false);
			}
		}
		else {
			// Hover preview: the window is shown and the icon raised only when they don't overlap;
			// mouseExited hides it again under the same test.
			if (!winSticker.getBounds().intersects(getBounds())) {
				winSticker.setVisible(true);
				toFront();
			}
		}
	}

	public void mouseExited(MouseEvent evt) {
		evt.consume();
		if (dragged) {
			if (winSticker.isVisible()) {
				winSticker.setVisible(false);
			}
		}
		else {
			if (!winSticker.getBounds().intersects(getBounds())) {
				if (isVisible()) {
					winSticker.setVisible(false);
				}
			}
		}
	}

	/**
		Moves the icon while it is dragged
	*/
	public void mouseDragged(MouseEvent evt) {
		evt.consume();
		dragged = true;
		Point point = this.getLocation();
		this.setLocation(point.x + evt.getX() - mousePoint.x, point.y + evt.getY() - mousePoint.y);
		if (winSticker.isVisible()) {
			winSticker.setVisible(false);
		}
	}

	public void mouseMoved(MouseEvent evt) {
		// A plain move ends any drag state and sets a hand cursor over either hot spot.
		dragged = false;
		Rectangle r1 = new Rectangle(4, 3, getHeight() / 3, getHeight() / 2 - 4);
		Rectangle r2 = new Rectangle(4, getHeight() / 2 + 1, getHeight() / 3, getHeight() / 2 - 4);
		if (r1.contains(evt.getPoint())) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		else if (r2.contains(evt.getPoint())) {
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
		else {
			setCursor(ConstHelper.Cursors.crsHandReady);
		}
	}

}
