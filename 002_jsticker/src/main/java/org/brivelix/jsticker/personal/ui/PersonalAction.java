/*
 * Handles action events for the personal section by passing each event to the base Action handler
 * and then reading its command string.
 */
package org.brivelix.jsticker.personal.ui;

import java.awt.event.ActionEvent;

import org.brivelix.jsticker.ui.Action;

public class PersonalAction extends Action {

	public PersonalAction() {
	}

	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		String cmd = evt.getActionCommand();
		if ("persadd".equals(cmd) || "persmod".equals(cmd)
				|| "persdel".equals(cmd)) {
		}

	}

}
