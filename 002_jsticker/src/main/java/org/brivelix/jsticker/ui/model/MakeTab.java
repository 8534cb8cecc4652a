package org.brivelix.jsticker.ui.model;

import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Classe astratta che definisce il template di make del cartellino.
 */
public abstract class MakeTab extends Make implements Runnable {
	
	/**
	 * Titolo del cartellino
	 */
	protected String tabTitle;
	
	/**
	 * Caption del tab
	 */
	protected JLabel tabCaption;

	/**
	 * Menu per il pulsante destro del mouse sul tab
	 */
	protected JPopupMenu popupMenu;

	/**
	 * Mouse listener specifico per il tab
	 */
	protected MouseListener mouseListener;
	
	/**
	 * Logica applicativa
	 */
	protected org.brivelix.jsticker.ui.Action engine;
	

	/**
	 * @param title
	 * @param object
	 */
	public MakeTab(String title, Object object, JPopupMenu popupMenu, ActionListener listener, 
			MouseListener mouseListener, org.brivelix.jsticker.ui.Action engine) {
		super(object, listener);
		this.tabTitle = title;
		this.mouseListener = mouseListener;
		this.popupMenu = popupMenu;
		this.engine = engine;
		// The caption is created from title only once. setTabTitle later changes tabTitle but not
		// this label's text.
		this.tabCaption = new JLabel(title);
	}
	
	/**
	 * Recuperare la caption del cartellino
	 */
	public JLabel getTabCaption(){
		return this.tabCaption;
	}
	
	/**
	 * Impostare la caption del tab
	 * @param tabCaption
	 */
	public void setTabCaption(JLabel tabCaption){
		this.tabCaption = tabCaption;
	}
	
	/**
	 * Recuperare il contenuto per un tab così come restituito da MakeTab
	 */
	public JPanel getTabContent(){
		// Throws ClassCastException if object is not a JPanel, including anything stored with
		// setObject. A null object returns null.
		return (JPanel)object;
	}
	
	/**
	 * Impostare il contenuto del tab
	 * @param object
	 */
	public void setTabContent(JPanel object){
		this.object = object;
	}
	
	/**
	 * @return the popupMenu
	 */
	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	/**
	 * @param popupMenu the popupMenu to set
	 */
	public void setPopupMenu(JPopupMenu popupMenu) {
		this.popupMenu = popupMenu;
	}
	

	/**
	 * Recupero icona per il pulsante apri sticker
	 */
	public abstract Icon getIcon();

	/**
	 * @return the tabTitle
	 */
	public String getTabTitle() {
		return tabTitle;
	}

	/**
	 * @param tabTitle the tabTitle to set
	 */
	public void setTabTitle(String tabTitle) {
		// Does not update tabCaption. Callers must change the label text themselves if the shown
		// title should follow.
		this.tabTitle = tabTitle;
	}

}
