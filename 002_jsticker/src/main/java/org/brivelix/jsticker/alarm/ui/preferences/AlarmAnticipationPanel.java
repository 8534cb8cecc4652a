/*
 * Builds the preferences block for yearly alarm anticipation: a label, a combo of day counts from
 * 1 to 30 and a trailing label, all in one grid row. The constructor parses the stored value, and
 * buildPanel selects it and wires the combo so that each choice fires the shared listener with the
 * ALARM_ANTICIPATION_YEAR key as action command.
 */
package org.brivelix.jsticker.alarm.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.brivelix.eoraptor.utils.StringUtils;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.ui.AlarmConfigMessages;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.ui.model.JSPreference;

public class AlarmAnticipationPanel extends JSPreference {
	private int value;

	public AlarmAnticipationPanel(ActionListener listener, Object value) {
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
				AlarmConfigMessages.AlarmConf_TitleYearlyAnticipation));
	}

	@Override
	public void buildPanel() {
		JLabel lblAlarmaAnuala = new JLabel(AlarmConfigMessages.AlarmConf_YearlyAnticipationWith);
		JLabel lblZile = new JLabel(AlarmConfigMessages.AlarmConf_YearlyAnticipationDays);

		Vector<String> items = new Vector<String>();
		// Thirty items for 1..30, each padded to two digits, preceded by a space and by
		// StringUtils.SPACE(2); for example i = 7 gives SPACE(2) + " 07".
		for (int i = 1; i < 31; i++) {
			String item = " " + ((i < 10) ? String.valueOf(0) + i : String.valueOf(i));
			items.add(StringUtils.SPACE(2) + item);
		}
		JComboBox<String> cmbAnticipare = new JComboBox<String>(items);
		// The index is value - 1, so 7 selects "07" and 0 gives -1, which selects nothing; value
		// must stay within 0..30, because JComboBox throws IllegalArgumentException for any other
		// index.
		cmbAnticipare.setSelectedIndex(value - 1);
		// The action command tells the shared listener which preference the event belongs to.
		cmbAnticipare.setActionCommand(AppPrefs.ALARM_ANTICIPATION_YEAR.toString());
		cmbAnticipare.addActionListener(listener);

		// row 0
		LayoutHelper.locator(pnlPreference, lblAlarmaAnuala, 0, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 1, 4, 2, 4);
		LayoutHelper.locator(pnlPreference, cmbAnticipare, 1, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 1, 4, 2, 4);
		LayoutHelper.locator(pnlPreference, lblZile, 2, 0, // x,y
				1, 1, // width, height
				GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 1, 4, 2, 4);

	}
}
