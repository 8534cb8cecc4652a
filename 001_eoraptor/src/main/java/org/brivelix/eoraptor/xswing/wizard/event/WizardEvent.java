package org.brivelix.eoraptor.xswing.wizard.event;

import java.awt.Event;

/**
 * 
 * <code>WizardEvent</code> objects describe the actions occurred during the wizard' page transactions.
 * <p>
 * A wizard event contains the state of the transaction.
 * 
 *
 */
public class WizardEvent extends Event {

	/**
	 * Event default serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * It creates a wizard event.
	 * 
	 * @param target the target object
	 * @param id the ID event
	 * @param arg the argument
	 */
	public WizardEvent(Object target, int id, Object arg) {
		// As used by WizardDialog: target is the button source, id the ActionEvent ID, arg the
		// action command.
		super(target, id, arg);
	}
}
