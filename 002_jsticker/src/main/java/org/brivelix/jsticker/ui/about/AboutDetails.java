/*
 * Fills the details tab with three bordered logo panels, each showing a classpath image and
 * carrying a web address as its component name. This object is registered as the mouse listener on
 * all three panels. Hovering over a panel switches it to a hand cursor, and clicking it hands the
 * panel's name to BrowserLauncher to open in a browser. The logo panels are then placed one under
 * another in the shared about panel.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.brivelix.eoraptor.utils.BrowserLauncher;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

public class AboutDetails
	extends About
	implements MouseListener
{
	@Override
	public void build()
	{
		// The dialog calls build each time this tab is selected, so this guard keeps the logos
		// from being added more than once.
		if (isBuilt) return;
		JPanel panelEclipse = new JPanel();
		panelEclipse.setLayout(new GridBagLayout());
		panelEclipse.setBorder(BorderFactory.createEtchedBorder());
		panelEclipse.addMouseListener(this);
		// The component name holds the link target; mouseClicked reads it back from the event
		// source, so the name must stay a URL.
		panelEclipse.setName("http://www.eclipse.org/");
		LayoutHelper.locator(panelEclipse, new JLabel(new ImageIcon(
			getClass().getResource(
				"/org/brivelix/jsticker/resources/about/eclipse_bckgr_logo_dt_sm.jpg"))), 0,
			0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0,
			0);

		JPanel panelJl = new JPanel();
		panelJl.setLayout(new GridBagLayout());
		panelJl.setBorder(BorderFactory.createEtchedBorder());
		panelJl.addMouseListener(this);
		panelJl.setName("http://www.javazoom.net/javalayer/javalayer.html");
		LayoutHelper.locator(panelJl, new JLabel(new ImageIcon(getClass().getResource(
			"/org/brivelix/jsticker/resources/about/javalayer.gif"))), 0, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

		JPanel panelSf = new JPanel();
		panelSf.setLayout(new GridBagLayout());
		panelSf.setBorder(BorderFactory.createEtchedBorder());
		panelSf.addMouseListener(this);
		panelSf.setName("http://sourceforge.net/");
		LayoutHelper.locator(panelSf, new JLabel(new ImageIcon(getClass().getResource(
			"/org/brivelix/jsticker/resources/about/sflogo.png"))), 0, 0, 1, 1,
			GridBagConstraints.NONE, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

		// The three panels are placed at grid positions 0,0, then 0,1, then 0,2. They get zero
		// weights, so the group stays its preferred size and is centred in the tab.
		LayoutHelper.locator(pnlAbout, panelJl, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 0.0, 0.0, 4, 4, 0, 0);
		LayoutHelper.locator(pnlAbout, panelEclipse, 0, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 0.0, 0.0, 4, 4, 0, 0);
		LayoutHelper.locator(pnlAbout, panelSf, 0, 2, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.CENTER, 0.0, 0.0, 4, 4, 0, 0);

		isBuilt = true;
	}

	/**
	 * The source is cast only when it is a JPanel; only the three logo panels have this listener.
	 * A failure to open the browser is printed and not passed on, so the dialog stays open.
	 */
	public void mouseClicked(MouseEvent evt)
	{
		Object source = evt.getSource();
		if (source instanceof JPanel)
		{
			System.err.println(((JPanel) source).getName());
			try
			{
				BrowserLauncher.openURL(((JPanel) source).getName());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}

	}

	/**
	 * Entering and leaving a panel swap the cursor between hand and default, so the cursor shows
	 * which areas are clickable.
	 */
	public void mouseEntered(MouseEvent evt)
	{
		Object source = evt.getSource();
		if (source instanceof JPanel)
			((JPanel) source).setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	public void mouseExited(MouseEvent evt)
	{
		Object source = evt.getSource();
		if (source instanceof JPanel)
			((JPanel) source).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Press and release do nothing; the link is followed only on a complete click.
	 */
	public void mousePressed(MouseEvent evt)
	{
	}

	public void mouseReleased(MouseEvent evt)
	{
	}

	@Override
	public String getTitle()
	{
		return AboutMessages.About_TabDetails;
	}
}
