/*
 * Declares two callbacks, named for the Escape and Enter actions, each receiving the KeyEvent.
 */
package org.brivelix.eoraptor.xswing.dialog;

import java.awt.event.KeyEvent;

public interface XDialogListener {

	void performEscAction(KeyEvent e);

	void performEnterAction(KeyEvent e);
	
}
