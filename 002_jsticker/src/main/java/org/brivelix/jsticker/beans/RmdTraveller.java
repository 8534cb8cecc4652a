package org.brivelix.jsticker.beans;

import java.io.Serializable;

/**
 * One message of the socket server: the operation and the object it carries, both ways.
 */
public class RmdTraveller implements Serializable {
	private static final long serialVersionUID = 1L;

	private int operation;
	private Object object;

	public RmdTraveller(int operation, Object object) {
		this.operation = operation;
		this.object = object;
	}

	public int getOperation() {
		return operation;
	}

	public Object getObject() {
		return object;
	}
}
