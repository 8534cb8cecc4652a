package org.brivelix.eoraptor.xswing.tab;

/**
 * tabClosing is called before a tab is removed and tabClosed after; both receive the pane and
 * index in a TabEvent.
 */
public interface TabListener{

	/**
	 * <p>
	 * Called immediately to when a tab will be closed.
	 * </p>
	 * 
	 * @param tabEvent
	 */
	public void tabClosing( TabEvent tabEvent );

	/**
	 * <p>
	 * Called immediately to when a tab was closed.
	 * </p>
	 * 
	 * @param tabEvent
	 */
	public void tabClosed( TabEvent tabEvent );
}
