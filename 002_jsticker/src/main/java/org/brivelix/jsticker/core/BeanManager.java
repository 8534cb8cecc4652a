/*
 * Abstract base for classes that load, store, clear and count beans and also order them as a
 * Comparator<Bean>; subclasses supply all five operations, while the loaded flag is kept here and
 * starts false.
 */
package org.brivelix.jsticker.core;

import java.io.Serializable;
import java.util.Comparator;

import org.brivelix.jsticker.beans.Bean;

public abstract class BeanManager implements Serializable, Comparator<Bean> {

	static final long serialVersionUID = 1L;
	
	private boolean loaded;
	
	
	public abstract void load();

	public abstract void store();
	
	public abstract void removeAll();
	
	public abstract int getCount();
	
	/**
	 * @return Returns the loaded.
	 */
	public boolean isLoaded() {
		return loaded;
	}
	/**
	 * @param loaded The loaded to set.
	 */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
}
