/*
 * Shows one sticker as an undecorated window that the user moves and resizes with the mouse, and
 * that can fold into a separate StickerIcon window. The constructor sizes and places the window
 * from the Sticker bean. It then shows either the window or the icon, unless the activation
 * preference is "ondemand", in which case activate() must be called later. mouseMoved picks a
 * cursor from the pointer position, mousePressed records the start size and point, and
 * mouseDragged reads the cursor type to choose between resizing and moving, writing the new size
 * back to the bean. mouseReleased stores the location and rebuilds the right-anchored button
 * rectangles for the new width.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JFrame;
import javax.swing.JWindow;

import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.panel.AbstractStickerPane;
import org.brivelix.jsticker.ui.panel.ColoredStickerPane;

public class StickerWin extends JWindow implements MouseListener, MouseMotionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Drag resizing only accepts a width strictly greater than this, so a drag never sets a width
	 * of 150 or less; the field is public and not final.
	 */
	public static int MIN_WIDTH = 150;

	/**
	 * Drag resizing only accepts a height strictly greater than this value.
	 */
	public static int MIN_HEIGHT = 75;

	private Sticker sticker;

	/**
	 * Press point in window coordinates; mouseDragged measures every offset from it, and it stays
	 * null until the first press, which mouseExited checks.
	 */
	private Point mousePoint;

	/**
	 * Hit area of the minimize button, fixed at the top left corner.
	 */
	private Rectangle rctMin;

	/**
	 * Hit area of the close button, placed from the window width and rebuilt on each mouse
	 * release.
	 */
	private Rectangle rctClose;
	
	/**
	 * Hit area of the always-on-top toggle, placed 17 pixels left of the close button.
	 */
	private Rectangle rctOnTop;

	private StickerIcon icnSticker;

	private AbstractStickerPane genericPanel;

	/**
	 * Window size at press time; each drag event adds the whole offset from the press point to
	 * these, not to the current size.
	 */
	private int compStartHeight;

	private int compStartWidth;

	public StickerWin(JFrame parent, Sticker sticker)
	{
		super(parent);
		super.setAlwaysOnTop(sticker.isOnTop());
		this.sticker = sticker;

		super.addMouseListener(this);
		super.addMouseMotionListener(this);
		super.setCursor(ConstHelper.Cursors.crsHandReady);

		super.setFocusable(true);
		super.setFocusableWindowState(true);
		super.requestFocus();

		genericPanel = new ColoredStickerPane();
		genericPanel.setLineWidth(sticker.getWidth());
		genericPanel.setBean(sticker);
		super.getContentPane().add(genericPanel);

		super.setSize(sticker.getWidth(), sticker.getHeight());
		super.setLocation(sticker.getPosX(), sticker.getPosY());

		// For a window 200 pixels wide, close covers x 184 to 193 and on-top covers x 167 to 178.
		rctMin = new Rectangle(3, 3, 15, 15);
		rctClose = new Rectangle(super.getWidth() - 16, 3, 10, 10);
		rctOnTop = new Rectangle(super.getWidth() - 33, 3, 12, 12);
	
		// stickers activated on demand stay hidden until activate() is called
		boolean onDemand = PreferencesManager.getPrefs().checkPreference( AppPrefs.STICKER_ACTIVATE, "ondemand" );
		
		// A disabled sticker stays hidden whatever its iconified flag says.
		if (sticker.isEnabled() && !onDemand) 
		{
			if (sticker.isIconified())
			{
				if (icnSticker == null)
				{
					icnSticker = new StickerIcon(null, this);
					icnSticker.setLocation(sticker.getIposX(), sticker.getIposY());
				}
				super.setVisible(false);
				icnSticker.setVisible(true);
			}
			else
				super.setVisible(true);
		}
	}

	
	public Sticker getSticker()
	{
		return sticker;
	}

	public void setSticker(Sticker sticker)
	{
		this.sticker = sticker;
	}

	/**
	 * Creates the icon on first use at the bean's saved icon position; in the iconified case the
	 * sticker window itself is left as it is.
	 */
	public void activate()
	{
		if (sticker.isIconified())
		{
			if (icnSticker == null)
			{
				icnSticker = new StickerIcon(null, this);
				icnSticker.setLocation(sticker.getIposX(), sticker.getIposY());
			}
			
			icnSticker.setVisible(true);
		}
		else
		{
			genericPanel.repaint();
			setVisible(true);
		}
	}

	/**
	 * Hides the icon if one exists, then the window; a window that is already hidden is left
	 * alone.
	 */
	public void deactivate()
	{
		if (icnSticker != null)
			icnSticker.setVisible(false);
		if (!isVisible())
			return;
	
		setVisible(false);
	}
	
	public StickerIcon getIcnSticker()
	{
		return icnSticker;
	}

	public void setIcnSticker(StickerIcon winIcon)
	{
		icnSticker = winIcon;
	}

	

	/**
	 * Order matters: the three button areas win first, then the 10-pixel bottom-right corner, then
	 * the 5-pixel bottom and right strips. In a 200x100 window, (195, 95) gives SE resize, (100,
	 * 97) gives S resize and (197, 50) gives E resize.
	 */
	public void mouseMoved(MouseEvent evt)
	{
		Point mPoint = evt.getPoint();
		if (rctMin.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else if (rctClose.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else if (rctOnTop.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else if (mPoint.x > (evt.getComponent().getSize().width - 10) && mPoint.y > (evt.getComponent().getSize().height - 10))
			setCursor(Cursor.getPredefinedCursor(Cursor.SE_RESIZE_CURSOR));
		else if (mPoint.y > (evt.getComponent().getSize().height - 5))
			setCursor(Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR));
		else if (mPoint.x > (evt.getComponent().getSize().width - 5))
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		else
			setCursor(ConstHelper.Cursors.crsHandReady);
	}

	/**
	 * The mode comes from the cursor last set by mouseMoved or mouseReleased. Example: a 200x100
	 * window pressed at (195, 95) and dragged to (245, 75) gets width 250 and height 80, both
	 * above the minimums.
	 */
	public void mouseDragged(MouseEvent evt)
	{
		Point mPoint = evt.getPoint();
		Dimension size = getSize();

		if (getCursor().getType() == Cursor.SE_RESIZE_CURSOR)
		{
			int nextHeight = compStartHeight + mPoint.y - mousePoint.y;
			int nextWidth = compStartWidth + mPoint.x - mousePoint.x;
			// If only one dimension clears its minimum, only that one changes and the other keeps
			// the current size.
			if (nextHeight > MIN_HEIGHT && nextWidth > MIN_WIDTH)
			{
				setSize(nextWidth, nextHeight);
				genericPanel.setLineWidth(nextWidth);
				setVisible(true);
			}
			else if (nextWidth > MIN_WIDTH)
			{
				setSize(nextWidth, size.height);
				genericPanel.setLineWidth(nextWidth - 10);
				setVisible(true);
			}
			else if (nextHeight > MIN_HEIGHT)
			{
				setSize(size.width, nextHeight);
				setVisible(true);
			}
		}
		else if (getCursor().getType() == Cursor.S_RESIZE_CURSOR)
		{
			int nextHeight = compStartHeight + mPoint.y - mousePoint.y;
			if (nextHeight > MIN_HEIGHT)
			{
				setSize(size.width, nextHeight);
				setVisible(true);
			}
		}
		else if (getCursor().getType() == Cursor.E_RESIZE_CURSOR)
		{
			int nextWidth = compStartWidth + mPoint.x - mousePoint.x;
			if (nextWidth > MIN_WIDTH)
			{
				setSize(nextWidth, size.height);
				genericPanel.setLineWidth(nextWidth);
				setVisible(true);
			}
		}
		else
		{
			// The event point is relative to the window, which moves with it, so adding its offset
			// from the press point to the location keeps the grabbed spot under the pointer.
			int x = getX() + mPoint.x - mousePoint.x;
			int y = getY() + mPoint.y - mousePoint.y;
			setLocation(x, y);
		}

		// The bean gets the size after every drag, moves included, where it is unchanged.
		sticker.setWidth(getWidth());
		sticker.setHeight(getHeight());

	}


	/**
	 * A press on the minimize area already hides the window, shows the icon and marks the bean as
	 * iconified, before mouseClicked runs.
	 */
	public void mousePressed(MouseEvent evt)
	{
		compStartHeight = getSize().height;
		compStartWidth = getSize().width;
		mousePoint = evt.getPoint();

		if (rctMin.contains(mousePoint))
		{
			if (icnSticker == null)
			{
				icnSticker = new StickerIcon(null, this);
				icnSticker.setLocation(sticker.getIposX(), sticker.getIposY());
			}
			setVisible(false);
			icnSticker.setVisible(true);
			// add() keeps the sticker once and marks the list for the next store.
			sticker.setIconified(true);
			StickerManager.manager.add(sticker);
		}
	}

	public void mouseEntered(MouseEvent e)
	{}

	/**
	 * The cursor is only reset when no press has been recorded yet.
	 */
	public void mouseExited(MouseEvent e)
	{
		if (mousePoint == null)
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * A double click hides the window only when STICKER_ON2CLICK is "hide". On a single click,
	 * minimize shows the icon, close hides the window without changing the bean, and on-top flips
	 * the bean flag and applies it to the window.
	 */
	public void mouseClicked(MouseEvent evt)
	{
		int clickCount = evt.getClickCount();

		if (clickCount == 2)
		{
			if ( PreferencesManager.getPrefs().checkPreference( AppPrefs.STICKER_ON2CLICK, "hide" ) )
				setVisible(false);
		}
		else if (clickCount == 1)
		{
			Point mPoint = evt.getPoint();
			if (rctMin.contains(mPoint))
			{
				if (icnSticker == null)
				{
					icnSticker = new StickerIcon(null, this);
					icnSticker.setLocation(sticker.getIposX(), sticker.getIposY());
				}
				setVisible(false);
				icnSticker.setVisible(true);
			}
			else if (rctClose.contains(mPoint))
			{
				setVisible(false);
			}
			else if (rctOnTop.contains(mPoint))
			{
				sticker.setOnTop(!sticker.isOnTop());
				setAlwaysOnTop(sticker.isOnTop());

				repaint();
			}
		}
	}

	/**
	 * Resets the cursor like mouseMoved, but without the resize cursors, so the next drag moves
	 * the window until the pointer moves again.
	 */
	public void mouseReleased(MouseEvent evt)
	{
		Point mPoint = evt.getPoint();
		if (rctMin.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else if (rctClose.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else if (rctOnTop.contains(mPoint))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else
			setCursor(ConstHelper.Cursors.crsHandReady);

		// The window location is stored, so a resize from an edge keeps the position.
		Point point = getLocation();
		sticker.setPosX(point.x);
		sticker.setPosY(point.y);

		// the title bar buttons are anchored to the right edge
		rctClose = new Rectangle((getWidth() - 16), 3, 10, 10);
		rctOnTop = new Rectangle((getWidth() - 33), 3, 12, 12);
	}

}
