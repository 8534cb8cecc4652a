/*
 * Menu bar builder for the personal section; it hands its target object and its PersonalAction
 * listener to Make.
 */
package org.brivelix.jsticker.personal.ui;

import org.brivelix.jsticker.ui.model.Make;

public class PersonalMenubar extends Make {
	
	public PersonalMenubar(Object object, PersonalAction psAction) {
		super(object, psAction);
	}

	public void make() {
	}

	public void remake() {
	}

	public void setEnabled(boolean b) {
	}
	
}
