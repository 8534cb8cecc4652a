/*
 * Personal tab of the main window, with the tab acting as its own key, mouse and action listener.
 * make builds a horizontal split pane and lays it out to fill the tab's panel, and remake simply
 * calls make again. The table the right-hand side builds is created inside make, so valueChanged
 * checks for it before refreshing the status. The action handler answers the "app.options" command
 * by opening the preferences dialog, with the tray deactivation flag lowered while the dialog
 * constructor runs, and the "app.exit" command by ending the JVM.
 */
package org.brivelix.jsticker.personal.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.MainFace;
import org.brivelix.jsticker.ui.model.MakeTab;
import org.brivelix.jsticker.ui.preferences.PreferencesDlg;

public class PersonalTab extends MakeTab 
implements KeyListener, MouseListener, ActionListener {

	private JTree trePass;
	private JTable tblPass;
	private JScrollPane scpList;
	private JSplitPane jsp;
	private JPopupMenu popupPersMenu;

	public PersonalTab(JPanel object, JPopupMenu popupTabMenu, ActionListener tabAction, MouseListener mouseListener) {
		// The tab title is "Personal". make later casts the inherited object to JPanel and lays
		// out into it, so that object has to be a JPanel.
		super("Personal",object, popupTabMenu, tabAction, mouseListener, null);
		makeListPopupMenu();
		makeContentPopupMenu();
	}
	
	public PersonalTab(JPopupMenu popupTabMenu,
			ActionListener tabAction, MouseListener mouseListener) {
		// Supplies a fresh empty panel for the tab content.
		this(new JPanel(),popupTabMenu,tabAction,mouseListener);
	}
	
	public PersonalTab(ActionListener tabAction, MouseListener mouseListener) {
		// Supplies both a fresh panel and a new popup menu labelled "Personal".
		this(new JPanel(),new JPopupMenu("Personal"),tabAction,mouseListener);
	}
	
	public void make() {
		// The divider starts 200 pixels from the left and is 5 pixels wide, and continuous layout
		// repaints both sides while it is dragged.
		jsp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		jsp.setDividerLocation(200);
		jsp.setContinuousLayout(true);
		jsp.setDividerSize(5);
		jsp.setLeftComponent(buidList());
		jsp.setRightComponent(buidTextpane());
		
		((JPanel)object).removeAll();
		((JPanel)object).setLayout(new GridBagLayout());
		// The split pane goes in grid cell 0,0 with a span of 1 by 1, fills both directions and
		// has weights of 1.0, so it takes all of the panel's extra space.
		LayoutHelper.locator((JPanel)object, jsp, 0, 0, 1, 1,
						GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0,
						1.0, 0, 0, 0, 0);
		setStatus();
	}
	
	private void makeContentPopupMenu() {
	}

	public void setPsEnabled(boolean b) {
		
	}

	/**
	 * Gives the number of selected tree rows, as reported by JTree.getSelectionCount.
	 */
	public int getSelPers() {
		return trePass.getSelectionCount();
	}

	private JScrollPane buidList() {
		return scpList;
	}

	private JPanel buidTextpane() {
		// The table is backed by 100 rows of four columns, and every cell starts as null.
		Object[][] data = new Object[100][4];
		Object[] colName = {"Title","username","pass_code","notes"};
		tblPass = new JTable(data, colName);
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		return pnl;
	}

	public void valueChanged(ListSelectionEvent arg0) {
		// Selection events can arrive before make has created the table, so they are ignored until
		// then.
		if(tblPass==null)
			return;
		setStatus();
	}

	public void remake() {
		make();
	}

	
	
	public void setStatus() {
	}

	public boolean wasClicked(Object obj) {
		// The source object is matched against the tree with equals, not by identity.
		return trePass.equals(obj);
	}

	public void keyPressed(KeyEvent arg0) {
		
	}

	public void keyReleased(KeyEvent arg0) {
		
	}

	public void keyTyped(KeyEvent arg0) {
		
	}

	public void mouseClicked(MouseEvent arg0) {
		
	}

	public void mouseEntered(MouseEvent arg0) {
		
	}

	public void mouseExited(MouseEvent arg0) {
		
	}

	public void mousePressed(MouseEvent evt) {
		// Swing raises the popup trigger on press on some platforms and on release on others, so
		// both handlers check for it.
		maybeShowPopup(evt);
	}

	public void mouseReleased(MouseEvent evt) {
		maybeShowPopup(evt);
	}

	private void maybeShowPopup(MouseEvent evt) {
		if (evt.isPopupTrigger()) {
			// The event's coordinates are used as they are, so the menu lines up only when the
			// event came from the table.
			popupPersMenu.show(tblPass, evt.getX(), evt.getY());
		}
	}
	
	private void makeListPopupMenu() {
	}

	public void run() {
		
	}

	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		if ("app.options".equals(cmd)) {
			// The lookup checks whether the APP_DEACTIVATE preference has the value "ontray".
			boolean findOnTray = PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_DEACTIVATE,"ontray");
			if(findOnTray) {
				// The flag is restored as soon as the PreferencesDlg constructor returns, so it
				// stays false only for the duration of that call.
				MainFace.onDeactivate = false;
			}
			new PreferencesDlg(StartApp.getMainFace());
			if(findOnTray) {
				MainFace.onDeactivate = true;
			}
		} else if("app.exit".equals(cmd)){
			// The exit status is 0. System.exit also runs the shutdown hooks that StartApp
			// registers, so the BeanHook stores still take place.
			System.exit(0);
		}
	}

	public Icon getIcon() {
		// The icon is looked up in the shared register under the key "ICON_PERSONAL".
		return ResourceRegister.getRegister().getIcon("ICON_PERSONAL");
	}

	

}
