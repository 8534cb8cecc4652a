package org.brivelix.eoraptor.xswing.wizard.event;

/**
 * Adapter for receiving wizard events.
 * <p>
 * This is convenience class used like hollow implementation of the
 * <code>WizardListener</code> interface. In this way you can extend
 * <code>WizardAdapter</code> and override only events you need.
 * Example:
 * <pre>
 * WizardDialog wizard = new WizardDialog(frame);
 * wizard.addWizardListener(new WizardAdapter() {
 * 	public void aboutToCancel(WizardEvent event){
 *  	System.out.println("About to close the Wizard!!");
 *  }
 * });
 * </pre>
 * 
 *
 */
public class WizardAdapter implements WizardListener {

	/**
	 * {@inheritDoc}
	 */
	public void aboutToGoNext(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void next(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void aboutToGoPrevious(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void previous(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void aboutToCancel(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void cancel(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void help(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void aboutToHelp(WizardEvent evt) {

	}

	/**
	 * {@inheritDoc}
	 */
	public void finish(WizardEvent evt) {

	}
}
