package org.brivelix.eoraptor.xswing.wizard;

/**
 * Enum of the possible actions that a Wizard can perform.
 * 
 *
 */
public enum WizAction {
	/**
	 * Help action option.
	 */
	HELP("HELP"),
	/**
	 * Previous action option.
	 */
	PREV("PREV"),
	/**
	 * Next action option.
	 */
	NEXT("NEXT"),
	/**
	 * Cancel action option.
	 */
	CANCEL("CANCEL");

	/**
	 * Action-command string; WizardControlPane sets it on its buttons and WizardDialog compares
	 * incoming commands against it.
	 */
	String action;

	private WizAction(String action){
		this.action = action;
	}

	/**
	 * It tests the equality of the current action against the given one as string.
	 * 
	 * @param action the action to be tested
	 * @return <code>true</code> if the given action is equal to the current one, or <code>false</code> otherwise.
	 */
	public boolean equals(String action){
		// A null argument yields false, because String.equals accepts null.
		return this.action.equals(action);
	}

	/**
	 * It tests the equality of the current action against the given one as enum.
	 * 
	 * @param action the action to be tested
	 * @return <code>true</code> if the given action is equal to the current one, or <code>false</code> otherwise.
	 */
	public boolean equals(WizAction action){
		return this.action.equals(action.action);
	}


	/**
	 * Returns the command string, so it must stay equal to what the buttons send for the dialog to
	 * match them.
	 */
	public String toString(){
		return action;
	}
}
