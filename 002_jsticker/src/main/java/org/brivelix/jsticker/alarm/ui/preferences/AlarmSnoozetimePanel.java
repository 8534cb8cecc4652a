/*
 * Builds the preferences block for the snooze time: a label, a spinner counted in minutes and a
 * minutes label in one grid row. The stored value arrives in seconds, and buildPanel converts it
 * to minutes before it builds the spinner. Each spinner change is forwarded to the shared listener
 * as an ActionEvent whose command is the ALARM_TIME_SNOOZE key.
 */
package org.brivelix.jsticker.alarm.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.ui.AlarmConfigMessages;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.ui.model.JSPreference;

public class AlarmSnoozetimePanel extends JSPreference implements ChangeListener {
	private int value;

	public AlarmSnoozetimePanel(ActionListener listener, Object value) {
		super(listener);
		// A null value leaves value at 0, and a string that is not an integer also gives 0.
		if (value != null)
			try {
				this.value = Integer.parseInt(value.toString());
			} catch (NumberFormatException nfe) {
				this.value = 0;
			}
		pnlPreference.setLayout(new GridBagLayout());
		pnlPreference.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),
				AlarmConfigMessages.AlarmConf_TitleTimeSnoozable));
	}

	@Override
	public void buildPanel() {
		JLabel lblSnoozetime = new JLabel(AlarmConfigMessages.AlarmConf_TimeSnoozable);
		JLabel lblMinutes = new JLabel(AlarmConfigMessages.AlarmConf_TimeSnoozableMinutes);

		// Negative values and values above one day (86400 s) are reset to 0 rather than clamped,
		// then divided by 60 in integer division: 900 s becomes 15, 90 s becomes 1 and 59 s
		// becomes 0.
		if (value < 0)
			value = 0;
		else if (value > 24 * 60 * 60)
			value = 0;
		// de secunde le facem in minute:
		value /= 60;

		// The range is 0..1440 minutes, one day; the checks above keep value inside it, which
		// SpinnerNumberModel requires.
		SpinnerNumberModel spnModel = new SpinnerNumberModel(value,// value
				0, 24 * 60, 1); // min,max,step
		JSpinner spnSnoozetime = new JSpinner(spnModel);
		// stateChanged reads this name back and uses it as the action command.
		spnSnoozetime.setName(AppPrefs.ALARM_TIME_SNOOZE.toString());
		spnSnoozetime.addChangeListener(this);
		((JSpinner.NumberEditor) spnSnoozetime.getEditor()).getTextField().setEditable(false);

		// row 0
		LayoutHelper.locator(pnlPreference, lblSnoozetime, 0, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);
		LayoutHelper.locator(pnlPreference, spnSnoozetime, 1, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);
		LayoutHelper.locator(pnlPreference, lblMinutes, 2, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Object source = e.getSource();
		// The forwarded event's source is the spinner, whose value is in minutes, not the seconds
		// the constructor received.
		if (source instanceof JSpinner)
			listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED,
					((JSpinner) e.getSource()).getName()));

	}

}
