/*
 * Tabbed pane that keeps a popup menu for each tab, keyed by tab title, and shows the selected
 * tab's popup when a mouse click that is not a left click arrives.
 */
package org.brivelix.jsticker.ui.widgets;

import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.brivelix.jsticker.ui.model.MakeTab;

public class JSTabbedPane extends JTabbedPane
{
	private static final long serialVersionUID = 1L;
	
	public void addTab(MakeTab makeTab)
	{
		if(makeTab.getIcon()!=null) super.addTab(makeTab.getTabTitle(), makeTab.getIcon(), makeTab.getTabContent());
		else super.addTab(makeTab.getTabTitle(), makeTab.getTabContent());
		// Keyed by title, so two tabs with the same title share whichever popup was registered
		// last; a null popup means no menu for that title.
		mapMenu.put(makeTab.getTabTitle(),makeTab.getPopupMenu());
	}
	
	@Override
	public void processMouseEvent(MouseEvent evt)
	{
		// Default handling runs first, and the popup is then looked up for the currently selected
		// tab.
		super.processMouseEvent(evt);
		int tab = this.getSelectedIndex();
		String title = this.getTitleAt(tab);
		JPopupMenu popup = mapMenu.get(title);
		 if(evt.getButton()!= MouseEvent.BUTTON1 &&(popup!= null) && evt.getID() == MouseEvent.MOUSE_CLICKED) 
		 popup.show(evt.getComponent(), evt.getX(), evt.getY());
	}
	
	private Map<String,JPopupMenu> mapMenu = new HashMap<String,JPopupMenu>();
}
