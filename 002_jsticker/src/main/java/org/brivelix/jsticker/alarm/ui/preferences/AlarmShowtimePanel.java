/*
 * Builds the preferences block for how many seconds an alarm window stays on screen: a label, a
 * spinner and a seconds label in one grid row. The constructor parses the stored value, buildPanel
 * clamps it and creates the spinner, and stateChanged turns every spinner change into an
 * ActionEvent for the shared listener. That event carries the ALARM_TIME_SHOW key as its command.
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

public class AlarmShowtimePanel extends JSPreference implements ChangeListener {
	private int value;

	public AlarmShowtimePanel(ActionListener listener, Object value) {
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
				AlarmConfigMessages.AlarmConf_TitleTimeVisibility));
	}

	@Override
	public void buildPanel() {
		JLabel lblShowtime = new JLabel(AlarmConfigMessages.AlarmConf_TimeVisibility);
		JLabel lblSeconds = new JLabel(AlarmConfigMessages.AlarmConf_TimeVisibilitySeconds);

		// Clamped to the spinner range before the model is built, since SpinnerNumberModel throws
		// IllegalArgumentException for a value outside min..max; for example 250 becomes 100 and
		// -5 becomes 0.
		if (value < 0)
			value = 0;
		else if (value > 100)
			value = 100;

		SpinnerNumberModel spnModel = new SpinnerNumberModel(value,// value
				0, 100, 1); // min,max,step
		JSpinner spnShowtime = new JSpinner(spnModel);
		// stateChanged reads this name back and uses it as the action command.
		spnShowtime.setName(AppPrefs.ALARM_TIME_SHOW.toString());
		spnShowtime.addChangeListener(this);
		((JSpinner.NumberEditor) spnShowtime.getEditor()).getTextField().setEditable(false);

		// row 0
		LayoutHelper.locator(pnlPreference, lblShowtime, 0, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);
		LayoutHelper.locator(pnlPreference, spnShowtime, 1, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);
		LayoutHelper.locator(pnlPreference, lblSeconds, 2, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 4);

	}

	@Override
	public void stateChanged(ChangeEvent e) {
		Object source = e.getSource();
		// Only spinner sources are forwarded; the event's source is the spinner itself, so its
		// current value stays reachable from the event.
		if (source instanceof JSpinner)
			listener.actionPerformed(new ActionEvent(source, ActionEvent.ACTION_PERFORMED,
					((JSpinner) e.getSource()).getName()));

	}

}
