package org.brivelix.jsticker.ui.model;

import java.awt.event.ActionListener;

/**
 * Classe astratta che definisce il template di make.
 */
public abstract class Make {
	
	/**
	 * Oggetto relativo al make
	 */
	protected Object object;
	
	/**
	 * Gestione listener
	 */
	protected ActionListener listener;

	/**
	 * @param object
	 * @param listener
	 */
	public Make(Object object, ActionListener listener) {
		super();
		// object is untyped here. MakeTab reads it back as the JPanel shown in the tab.
		this.object = object;
		this.listener = listener;
	}
	
	/**
	 * Make del componente
	 */
	public abstract void make();
	
	/**
	 * Definire il metodo per il remake.
	 * Il remake rimuove e ricostruisce l'intero widget.
	 */
	public abstract void remake();
	
	//------------------------------------------------------------
	// Getter e Setter
	//------------------------------------------------------------

	public Object getObject() {		
		return object;
	}

	/**
	 * remake() is expected to rebuild from whatever object holds at that moment.
	 */
	public void setObject(Object object) {
		this.object = object;
	}

}
