package org.brivelix.jsticker.ui.model;

import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Base for one configuration page. It holds the shared click listener and Properties, and owns a
 * panel that subclasses fill in build().
 */
public abstract class Config {
	
	/**
	 * Nome della configurazione
	 */
	protected String name; 
	
	/**
	 * Pannello di configurazione
	 */
	protected JPanel pnlConf;

	/**
	 * Click listener
	 */
	protected ActionListener listener;

	/**
	 * Properties della configurazione
	 */
	protected Properties properties;

	/**
	 * @param listener
	 * @param properties
	 */
	public Config(ActionListener listener, Properties properties) {
		super();		
		this.listener = listener;
		this.properties = properties;
		pnlConf = new JPanel();
		// Subclasses add components with GridBagConstraints. A panel passed to setPnlConf replaces
		// this one and keeps its own layout instead.
		pnlConf.setLayout(new GridBagLayout());
	}

	/**
	 * @return the pnlConf
	 */
	public JPanel getPnlConf() {
		return pnlConf;
	}

	/**
	 * @param pnlConf the pnlConf to set
	 */
	public void setPnlConf(JPanel pnlConf) {
		this.pnlConf = pnlConf;
	}

	/**
	 * Building the panel
	 */
	public abstract void build();

	/**
	 * @return the listener
	 */
	public ActionListener getListener() {
		return listener;
	}
	
	/**
	 * @param listener the listener to set
	 */
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Restituire l'immagine del pulsante per la preference
	 * 
	 * @return
	 */	
	public abstract Icon getIcon();
	
	/**
	 * Restituisce il nome della configurazione
	 * 
	 * @return stringa con il nome
	 */
	public String getName() {
		return name;
	}

	/**
	 * Impostare il nome della preference
	 * 
	 * @param name
	 */ 
	public void setName(String name) {
		this.name = name;
	} 
}
