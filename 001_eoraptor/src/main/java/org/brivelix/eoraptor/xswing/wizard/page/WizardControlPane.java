package org.brivelix.eoraptor.xswing.wizard.page;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.wizard.WizAction;

/**
 * An instance of this class is located at the bottom.
 * <p>
 * It should be used like base pane for the content pane.
 * <p>
 * It show 4 basic control elements:
 * <ul>
 * <li><code>help</code>
 * <li><code>previous</code>
 * <li><code>next</code>
 * <li><code>cancel</code>
 * </ul>
 * <p>
 * You should set the action listener to this pane to able to receive events when user clicks on one of the above
 * buttons.
 * 
 * <pre>
 * 
 * public void buildPage() {
 * 		controlPane.setNextEnabled(false);
 * 		controlPane.setHelpVisible(false);
 * }
 * </pre>
 * 
 *
 */
public class WizardControlPane extends JPanel {

	/**
	 * Event default serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private JButton btnHelp;
	private JButton btnPrev;
	private JButton btnNext;
	private JButton btnCancel;

	/**
	 * It creates a wizard control panel.
	 */
	public WizardControlPane() {
		super(new GridBagLayout());

		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		// Labels come from the message bundle. Action commands come from WizAction and must match
		// what WizardDialog compares.
		btnHelp = new JButton(Messages.getString("WizardControlPane.help")); //$NON-NLS-1$
		btnHelp.setActionCommand(WizAction.HELP.toString());

		btnPrev = new JButton(Messages.getString("WizardControlPane.prev")); //$NON-NLS-1$
		btnPrev.setActionCommand(WizAction.PREV.toString());

		btnNext = new JButton(Messages.getString("WizardControlPane.next")); //$NON-NLS-1$
		btnNext.setActionCommand(WizAction.NEXT.toString());

		btnCancel = new JButton(Messages.getString("WizardControlPane.cancel")); //$NON-NLS-1$
		btnCancel.setActionCommand(WizAction.CANCEL.toString());

		// Row order: Help, glue, Prev, Next, glue, Cancel. Glue weights 0.6 and 0.1 put most free
		// width between Help and Prev.
		LayoutHelper.locator(this, btnHelp, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 4, 4, 4, 4);
		LayoutHelper.locator(this, Box.createHorizontalGlue(), 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST, 0.6, 0.0, 4, 4, 4, 4);
		LayoutHelper.locator(this, btnPrev, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 4, 4, 4, 4);
		LayoutHelper.locator(this, btnNext, 3, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 4, 4, 4, 4);
		LayoutHelper.locator(this, Box.createHorizontalGlue(), 4, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.WEST, 0.1, 0.0, 4, 4, 4, 4);
		LayoutHelper.locator(this, btnCancel, 5, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 4, 4, 4, 4);
	}

	/**
	 * Adds the action listener to all the control buttons.
	 * 
	 * @param listener the listener to add
	 */
	public void addActionListener(ActionListener listener) {
		// One listener serves all four buttons and tells them apart by action command.
		btnHelp.addActionListener(listener);
		btnPrev.addActionListener(listener);
		btnNext.addActionListener(listener);
		btnCancel.addActionListener(listener);
	}

	/**
	 * Removes the action listener from all the control buttons.
	 * 
	 * @param listener the listener to remove
	 */
	public void removeActionListener(ActionListener listener) {
		// Mirrors addActionListener so that no button keeps the listener.
		btnHelp.removeActionListener(listener);
		btnPrev.removeActionListener(listener);
		btnNext.removeActionListener(listener);
		btnCancel.removeActionListener(listener);
	}

	/**
	 * Sets the label of the Help button.
	 * 
	 * @param label the label to set
	 */
	public void setHelpLabel(String label) {
		btnHelp.setText(label);
	}

	/**
	 * Sets the label of the Prev button.
	 * 
	 * @param label the label to set
	 */
	public void setPrevLabel(String label) {
		btnPrev.setText(label);
	}

	/**
	 * Sets the label of the Next button.
	 * 
	 * @param label the label to set
	 */
	public void setNextLabel(String label) {
		btnNext.setText(label);
	}

	/**
	 * Sets the label of the Cancel button.
	 * 
	 * @param label the label to set
	 */
	public void setCancelLabel(String label) {
		btnCancel.setText(label);
	}

	/**
	 * Sets the enabled state of the Help button.
	 * 
	 * @param enabled the value to set
	 */
	public void setHelpEnabled(boolean enabled) {
		btnHelp.setEnabled(enabled);
	}

	/**
	 * Sets the enabled state of the Prev button.
	 * 
	 * @param enabled the value to set
	 */
	public void setPrevEnabled(boolean enabled) {
		btnPrev.setEnabled(enabled);
	}

	/**
	 * Sets the enabled state of the Next button.
	 * 
	 * @param enabled the value to set
	 */
	public void setNextEnabled(boolean enabled) {
		// A disabled or hidden button sends no events; the dialog still checks canGoNext on its
		// own.
		btnNext.setEnabled(enabled);
	}

	/**
	 * Sets the enabled state of the Cancel button.
	 * 
	 * @param enabled the value to set
	 */
	public void setCancelEnabled(boolean enabled) {
		btnCancel.setEnabled(enabled);
	}

	/**
	 * Sets the visible of the Help button.
	 * 
	 * @param visible the value to set
	 */
	public void setHelpVisible(boolean visible) {
		btnHelp.setVisible(visible);
	}

	/**
	 * Sets the visible of the Prev button.
	 * 
	 * @param visible the value to set
	 */
	public void setPrevVisible(boolean visible) {
		btnPrev.setVisible(visible);
	}

	/**
	 * Sets the visible of the Next button.
	 * 
	 * @param visible the value to set
	 */
	public void setNextVisible(boolean visible) {
		btnNext.setVisible(visible);
	}

	/**
	 * Sets the visible of the Cancel button.
	 * 
	 * @param visible the value to set
	 */
	public void setCancelVisible(boolean visible) {
		btnCancel.setVisible(visible);
	}

}
