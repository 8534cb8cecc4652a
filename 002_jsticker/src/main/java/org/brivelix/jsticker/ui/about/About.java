/*
 * Abstract base for one about-dialog tab, which builds its content into the shared grid-bag panel
 * and supplies the tab title.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

public abstract class About
{
	protected JPanel	pnlAbout;
	/**
	 * Set true by each subclass's build so a second call returns without adding components again.
	 */
	protected boolean	isBuilt;

	public About()
	{
		pnlAbout = new JPanel();
		pnlAbout.setLayout(new GridBagLayout());
		isBuilt = false;
	}

	public abstract void build();
	
	public JPanel getPnlAbout()
	{
		return pnlAbout;
	}

	public void setPnlAbout(JPanel pnlAbout)
	{
		this.pnlAbout = pnlAbout;
	}

	public abstract String getTitle();
}
