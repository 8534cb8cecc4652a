/*
 * Builds radio buttons and check boxes that replace the default indicator with icons looked up by
 * key in the shared ResourceRegister, and removes their border. Both methods follow the same steps
 * and differ only in the component type and the key prefix.
 */
package org.brivelix.jsticker.ui.widgets.factories;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.brivelix.jsticker.core.ResourceRegister;

/**
 * Factory for JRadioButton and JCheckBox
 *
 */
public class ButtonFactory {
	/** Create a styled radio button with the given text */
	public static JRadioButton createRadioButton(String text) {
		JRadioButton btnRadio = new JRadioButton(text);
		btnRadio.setRolloverEnabled(true);
        // The four icons cover the unselected, rollover, selected-rollover and selected states,
        // and are fetched from the register each time a button is created.
        btnRadio.setIcon(ResourceRegister.getRegister().getIcon("ICON_RADIO"));
        btnRadio.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_RADIO_ROLL"));
        btnRadio.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_RADIO_FILL_ROLL"));
        btnRadio.setSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_RADIO_FILL"));
        // An empty border removes the default padding, so the icon sits against the component's
        // edge.
        btnRadio.setBorder(BorderFactory.createEmptyBorder());
		return btnRadio;
	}

	/** Create a styled check button with the given text */
	public static JCheckBox createCheckButton(String text) {
		JCheckBox btnCheck = new JCheckBox(text);
		btnCheck.setRolloverEnabled(true);
        btnCheck.setIcon(ResourceRegister.getRegister().getIcon("ICON_CHECK"));
        btnCheck.setRolloverIcon(ResourceRegister.getRegister().getIcon("ICON_CHECK_ROLL"));
        btnCheck.setRolloverSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_CHECK_FILL_ROLL"));
        btnCheck.setSelectedIcon(ResourceRegister.getRegister().getIcon("ICON_CHECK_FILL"));
        // Uses the same empty border as the radio button, so both kinds line up when placed
        // together.
        btnCheck.setBorder(BorderFactory.createEmptyBorder());
		return btnCheck;
	}
}
