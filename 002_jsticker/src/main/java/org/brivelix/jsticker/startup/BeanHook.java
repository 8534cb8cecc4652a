/*
 * Runnable that calls store on the BeanManager it was given; StartApp runs one of these as a
 * shutdown hook for each manager.
 */
package org.brivelix.jsticker.startup;

import org.brivelix.jsticker.core.BeanManager;

public class BeanHook implements Runnable {

	BeanManager loader;
	
	public BeanHook (BeanManager obj) {
		this.loader = obj;
	}
	
	public void run() {
		loader.store();
	}

}
