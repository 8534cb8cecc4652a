/*
 * Status bar panel with three text labels (left, center, right) and a small indeterminate progress
 * bar, laid out with a GridBagLayout. The constructor builds everything. Callers reach the parts
 * through getters, clear labels with the empty methods and set the progress caption with
 * setProgressText.
 */
package org.brivelix.jsticker.ui.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.Serializable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

public class StatusBar implements Serializable
{
	private static final long serialVersionUID = 1L;
	private JPanel panel;
	private JLabel lblLeft;
	private JLabel lblCenter;
	private JLabel lblRight;
	private JProgressBar progressBar;
	
	public StatusBar()
	{	super();
		// Labels start with a single space, and the empty methods reset them to one, rather than
		// to empty text; this keeps each label one font line tall so the bar does not collapse.
		lblLeft = new JLabel(" ");
		lblLeft.setHorizontalAlignment(SwingConstants.LEFT);
		lblLeft.setFont(new Font("Verdana", Font.BOLD, 11));
		lblLeft.setForeground(new Color(100, 170, 255));
				
		lblCenter = new JLabel(" ");
		lblCenter.setHorizontalAlignment(SwingConstants.CENTER);
		
		lblRight = new JLabel(" ");
		lblRight.setHorizontalAlignment(SwingConstants.RIGHT);
		
		progressBar = new JProgressBar();
		// Indeterminate mode animates without a value; string painting with an empty string leaves
		// the caption blank until setProgressText sets one.
		progressBar.setIndeterminate(true);
		progressBar.setStringPainted(true);
		progressBar.setString("");
		// Minimum, preferred and maximum sizes are all 20x15, so the layout keeps the bar at a
		// fixed small size.
		progressBar.setMinimumSize(new Dimension(20, 15));
		progressBar.setPreferredSize(new Dimension(20, 15));
		progressBar.setMaximumSize(new Dimension(20, 15));
		progressBar.setFont(new Font("Verdana", Font.BOLD,9));
		
		panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createEtchedBorder());
		
		// The four calls differ only in the third argument and the anchor constant; weights and
		// insets are the same for all.
		LayoutHelper.locator(panel, lblLeft, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.5, 0, 2, 2, 2, 2);
		LayoutHelper.locator(panel, lblCenter, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.5, 0, 2, 2, 2, 2);
		LayoutHelper.locator(panel, lblRight, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.5, 0, 2, 2, 2, 2);
		LayoutHelper.locator(panel, progressBar, 3, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.5, 0, 2, 2, 2, 2);
	}

	/**
	 * @return the panel
	 */
	public JPanel getPanel() {
		return panel;
	}

	/**
	 * @param panel the panel to set
	 */
	public void setPanel(JPanel panel) {
		// This setter, like the other setters here, replaces only the field. The component already
		// added to the panel stays where it is, so later empty calls or setProgressText act on the
		// replacement instead.
		this.panel = panel;
	}

	/**
	 * @return the lblCenter
	 */
	public JLabel getLblCenter() {
		return lblCenter;
	}

	/**
	 * @param lblCenter the lblCenter to set
	 */
	public void setLblCenter(JLabel lblCenter) {
		this.lblCenter = lblCenter;
	}

	/**
	 * @return the lblLeft
	 */
	public JLabel getLblLeft() {
		return lblLeft;
	}

	/**
	 * @param lblLeft the lblLeft to set
	 */
	public void setLblLeft(JLabel lblLeft) {
		this.lblLeft = lblLeft;
	}

	/**
	 * @return the lblRight
	 */
	public JLabel getLblRight() {
		return lblRight;
	}

	/**
	 * @param lblRight the lblRight to set
	 */
	public void setLblRight(JLabel lblRight) {
		this.lblRight = lblRight;
	}
	
	public void emptyLblLeft()
	{
		this.lblLeft.setText(" ");
	}
	
	public void emptyLblCenter()
	{
		this.lblCenter.setText(" ");
	}
	
	public void emptyLblRight()
	{
		this.lblRight.setText(" ");
	}

	/**
	 * @return the progressBar
	 */
	public JProgressBar getProgressBar() {
		return progressBar;
	}

	/**
	 * @param progressBar the progressBar to set
	 */
	public void setProgressBar(JProgressBar progressBar) {
		this.progressBar = progressBar;
	}
	
	public void setProgressText(String msg){progressBar.setString(msg);}
}
