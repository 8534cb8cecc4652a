package org.brivelix.jsticker.ui.model;

import java.awt.event.ActionListener;

import javax.swing.JPanel;

/**
 * Base for a preference page. Subclasses build pnlPreference in buildPanel() and wire its controls
 * to listener.
 */
public abstract class JSPreference {

	
	/**
	 * Pannello di preferenza
	 */
	protected JPanel pnlPreference;

	/**
	 * Click listener
	 */
	protected ActionListener listener;

	/**
	 * Costruttore della preference
	 * 
	 * @param listener click listener
	 */
	protected JSPreference(ActionListener listener) {
		super();
		// The panel keeps JPanel's default layout, unlike Config, which sets GridBagLayout.
		pnlPreference = new JPanel();
		this.listener = listener;
	}	 
	
	/**
	 * Costruzione del panel relativo alla preference
	 */
	public abstract void buildPanel(); 


	/**
	 * @return the pnlPreference
	 */
	public JPanel getPreferencePanel() {
		return pnlPreference;
	}

	/**
	 * @param pnlPreference the pnlPreference to set
	 */
	public void setPreferencePanel(JPanel pnlPreference) {
		this.pnlPreference = pnlPreference;
	}


}
