package org.brivelix.eoraptor.xswing.wizard.event;

/**
 * Listener interface that receives notification when a wizard action occurred.
 * 
 *
 */
public interface WizardListener {

	/**
	 * This method invoked before the next method.
	 * <p>
	 * This method describe all action to be performed before to go to the next page.
	 * 
	 * @param evt the wizard action event
	 */
	public void aboutToGoNext(WizardEvent evt);

	/**
	 * This method invoked before the previous method.
	 * <p>
	 * This method describe all action to be performed before to go to the previous page.
	 * 
	 * @param evt the wizard action event
	 */
	public void aboutToGoPrevious(WizardEvent evt);

	/**
	 * This method invoked before the cancel method.
	 * <p>
	 * This method describe all action to be performed before to close the wizard.
	 * 
	 * @param evt the wizard action event
	 */
	public void aboutToCancel(WizardEvent evt);

	/**
	 * This method invoked before the help method.
	 * <p>
	 * This method describe all action to be performed before to show the help tool.
	 * 
	 * @param evt the wizard action event
	 */
	public void aboutToHelp(WizardEvent evt);

	/**
	 * This method invoked after the <code>aboutToGoNext</code> method.
	 * <p>
	 * This method describe all action to be performed after to go to next the page.
	 * 
	 * @param evt the wizard action event
	 */
	public void next(WizardEvent evt);

	/**
	 * This method invoked when the current page cannot go to the next page but can finish.
	 * <p>
	 * This method describe all action to be performed to finish the wizard.
	 * 
	 * @param evt the wizard action event
	 */
	public void finish(WizardEvent evt);

	/**
	 * This method invoked after the <code>aboutToCancel</code> method.
	 * <p>
	 * This method describe all action to be performed after to close the wizard.
	 * 
	 * @param evt the wizard action event
	 */
	public void cancel(WizardEvent evt);

	/**
	 * This method invoked after the <code>aboutToHelp</code> method.
	 * <p>
	 * This method describe all action to be performed after to show the help tool.
	 * 
	 * @param evt the wizard action event
	 */
	public void help(WizardEvent evt);

	/**
	 * This method invoked after the <code>aboutToGoPrevious</code> method.
	 * <p>
	 * This method describe all action to be performed after to go back to the previous page.
	 * 
	 * @param evt the wizard action event
	 */
	public void previous(WizardEvent evt);
}
