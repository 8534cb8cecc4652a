package org.brivelix.eoraptor.xswing.stackmenu;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

/**
 * Header button with a collapsible content panel beneath it.
 */
public class StackMenuItem extends JPanel implements MouseListener{

	private static final long serialVersionUID = 1L;

	private JButton button;

	private JPanel content;

	private String actionCommand = "";

	public StackMenuItem( String caption, JPanel content ){
		button = new JButton( caption );
		button.setForeground( new Color( 0, 64, 128 ) );
		button.setBorderPainted( false );
		button.setContentAreaFilled( false );
		button.addMouseListener( this );

		// The caller's panel is wrapped in a GridBag panel with weights 1.0 so that it fills the
		// area below the button.
		this.content = new JPanel();
		this.content.setLayout( new GridBagLayout() );
		LayoutHelper.locator( this.content, content, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0 );

		// Items start collapsed.
		setContentVisible( false );

		super.setLayout( new GridBagLayout() );
		super.setBorder( BorderFactory.createEtchedBorder() );
		// Row 0 holds the button, stretched horizontally with no vertical weight. Row 1 holds the
		// content, which takes all spare height.
		LayoutHelper.locator( this, button, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 1.0, 0.0, 0, 0, 0, 0 );
		LayoutHelper.locator( this, this.content, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0 );
	}

	/**
	 * Sets the {@linkplain StackMenuItem#button button} associated with current {@linkplain StackMenuItem} state
	 * @see javax.swing.JComponent#setEnabled(boolean)
	 */
	public void setEnabled( final boolean enabled ){
		// Only the button is enabled or disabled; the panel's own enabled state is never changed.
		button.setEnabled( enabled );
	}

	/**
	 * Sets the {@linkplain StackMenuItem#content content} associated with current {@linkplain StackMenuItem} visibility
	 * @param visible
	 */
	public final void setContentVisible( final boolean visible ){
		// Final because the constructor calls it.
		content.setVisible( visible );
	}

	/**
	 * Returns true if the {@linkplain StackMenuItem#content content} of current {@linkplain StackMenuItem} is shown
	 */
	public boolean isContentVisible(){
		return content.isVisible();
	}

	/**
	 * Adds action listener to current {@linkplain StackMenuItem} {@linkplain StackMenuItem#button button}
	 * @param listener
	 */
	public void addActionListener( final ActionListener listener ){
		button.addActionListener( listener );
		// The command is copied onto the button only here, so setActionCommand has no effect on
		// the button until the next call.
		button.setActionCommand( actionCommand );
	}

	/**
	 * Returns true if current {@linkplain StackMenuItem} {@linkplain StackMenuItem#button button} was clicked
	 * @param evt
	 * @return
	 */
	protected boolean wasClicked( final ActionEvent evt ){
		// Matches on the source component, not the action command, which defaults to "" for every
		// item.
		return evt.getSource().equals( button );
	}

	/**
	 * {@inheritDoc}
	 */
	public void mouseClicked( MouseEvent e ){}

	/**
	 * Hover over the corresponding {@linkplain StackMenuItem#button button}
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered( MouseEvent e ){
		button.setForeground( new Color( 0, 128, 0 ) );
		button.setCursor( new Cursor( Cursor.HAND_CURSOR ) );
	}

	/**
	 * Does the opposite from {@linkplain StackMenuItem#mouseEntered(MouseEvent)}
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited( MouseEvent e ){
		// Restores the colour set in the constructor; keep the two in step.
		button.setForeground( new Color( 0, 64, 128 ) );
		button.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
	}

	/**
	 * {@inheritDoc}
	 */
	public void mousePressed( MouseEvent e ){}

	/**
	 * {@inheritDoc}
	 */
	public void mouseReleased( MouseEvent e ){}

	/**
	 * @return the actionCommand
	 */
	public String getActionCommand(){
		return actionCommand;
	}

	/**
	 * @param actionCommand
	 *            the actionCommand to set
	 */
	public void setActionCommand( String actionCommand ){
		this.actionCommand = actionCommand;
	}

}
