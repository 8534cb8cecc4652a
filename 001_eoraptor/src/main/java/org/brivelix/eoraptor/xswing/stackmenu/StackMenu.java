/*
 * Accordion-style panel: items sit in one GridBag column with glue below them. Clicking an item's
 * button opens that item's content and closes the rest. The menu listens to every item, and
 * addItem rebuilds the whole layout from the shared list.
 */
package org.brivelix.eoraptor.xswing.stackmenu;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

public class StackMenu extends JPanel implements ActionListener{

	private static final long serialVersionUID = 1L;

	private List<StackMenuItem> lstStackItems;

	public StackMenu(){
		this( new ArrayList<StackMenuItem>() );
	}

	public StackMenu( List<StackMenuItem> stackItems ){
		super( new GridBagLayout() );
		lstStackItems = stackItems;
		super.setBorder( BorderFactory.createEtchedBorder() );
		build();
	}

	public void addItem( StackMenuItem smi ){
		lstStackItems.add( smi );
		build();
	}

	public void actionPerformed( ActionEvent evt ){
		setVisible( false );

		for ( StackMenuItem smi : lstStackItems ){
			// Only the item whose button fired the event gets true, so a click leaves at most one
			// content open.
			smi.setContentVisible( smi.wasClicked( evt ) );
		}

		setVisible( true );
	}

	/**
	 * Returns the item whose content is open, or null when none is.
	 */
	public StackMenuItem getSelectedItem(){
		StackMenuItem stackMenuItem = null;
		// If several are open, the loop keeps overwriting, so the last open item in list order is
		// returned.
		for ( StackMenuItem smi : lstStackItems ){
			if ( smi.isContentVisible() ){
				stackMenuItem = smi;
			}
		}
		return stackMenuItem;
	}

	private void build(){
		setVisible( false );
		removeAll();
		int i = 0;
		for ( StackMenuItem smi : lstStackItems ){
			smi.addActionListener( this );
			LayoutHelper.locator( this, smi, 0, i++, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTHEAST, 0D, 0D, 0, 0, 0, 0 );
		}
		// The glue row holds the only nonzero weights, so spare height goes below the items and
		// they stay packed at the top.
		LayoutHelper.locator( this, Box.createVerticalGlue(), 0, i, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.SOUTH, 0.1, 0.1, 0, 0, 0, 0 );
		setVisible( true );
	}
}
