/*
 * Plain holder passed to TabListener callbacks: the tabbed pane, the tab index and an optional
 * user object, all settable after construction.
 */
package org.brivelix.eoraptor.xswing.tab;

import javax.swing.JTabbedPane;

public class TabEvent{
	private JTabbedPane source;
	private int index;
	private Object userObject;

	public TabEvent(){
		// The no-argument form leaves the source null and the index at -1, which lies outside any
		// tab index.
		this( null, -1, null );
	}

	public TabEvent( JTabbedPane source, int index ){
		this( source, index, null );
	}

	public TabEvent( JTabbedPane source, int index, Object userObject ){
		this.source = source;
		this.index = index;
		this.userObject = userObject;
	}

	public int getIndex(){
		return index;
	}

	public void setIndex( int index ){
		this.index = index;
	}

	public JTabbedPane getSource(){
		return source;
	}

	public void setSource( JTabbedPane source ){
		this.source = source;
	}

	public Object getUserObject(){
		return userObject;
	}

	public void setUserObject( Object userObject ){
		this.userObject = userObject;
	}
}
