/*
 * Collects the alarm module's settings into a shared Properties map and shows them on one
 * configuration page. build creates the anticipation, show time, snooze and sound sub-panels,
 * passes this class to them as their listener, and lays them out in pnlConf. A change from a
 * sub-panel reaches actionPerformed, which writes the new value under the matching AppPrefs key
 * and then notifies the outer listener. build must run before any of these events, because it
 * creates the sub-panels that fire them.
 */
package org.brivelix.jsticker.alarm.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.ui.preferences.AlarmAnticipationPanel;
import org.brivelix.jsticker.alarm.ui.preferences.AlarmShowtimePanel;
import org.brivelix.jsticker.alarm.ui.preferences.AlarmSnoozetimePanel;
import org.brivelix.jsticker.alarm.ui.preferences.AlarmSoundPanel;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.Config;

/**
 * Classe per mostrar tota la configuracio del modul Alarm
 * 
 */
public class AlarmConfig extends Config implements ActionListener {

    JTextField txtPathChoosed;
    JButton btnBrowse;

    private AlarmAnticipationPanel anticipationPanel;
    private AlarmShowtimePanel showtimePanel;
    private AlarmSnoozetimePanel snoozetimePanel;

    private AlarmSoundPanel soundPanel;

    // -------------------------------------------------------------------------
    // CONSTRUCTOR
    // -------------------------------------------------------------------------
    public AlarmConfig(ActionListener listener, Properties properties) {

        // Config keeps the listener and properties given here, and build and actionPerformed read
        // them later as fields.
        super(listener, properties);

        name = JStickerMessages.App_Alarm;
    }

    // -------------------------------------------------------------------------
    // METODES HERETATS
    // -------------------------------------------------------------------------
    @Override
    public void build() {

        // creem els submodul
        anticipationPanel = new AlarmAnticipationPanel(this, properties.get(AppPrefs.ALARM_ANTICIPATION_YEAR.toString()));
        // Each sub-panel is built right after it is created, so its preference panel exists before
        // the layout calls below read it.
        anticipationPanel.buildPanel();

        showtimePanel = new AlarmShowtimePanel(this, properties.get(AppPrefs.ALARM_TIME_SHOW.toString()));
        showtimePanel.buildPanel();

        snoozetimePanel = new AlarmSnoozetimePanel(this, properties.get(AppPrefs.ALARM_TIME_SNOOZE.toString()));
        snoozetimePanel.buildPanel();

        // Unlike the three panels above, the sound panel reads its starting values from the saved
        // preferences, not from properties, and it also receives pnlConf.
        soundPanel = new AlarmSoundPanel(
                this,
                pnlConf,
                PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_PREFFERED),
                PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.ALARM_SOUND_FILE));
        soundPanel.buildPanel();

        // The three small panels go in column 0, rows 0 to 2, of this inner grid, so they share
        // one column width.
        JPanel panel = new JPanel(new GridBagLayout());

        // localitzem els submodul
        LayoutHelper.locator(panel, anticipationPanel.getPreferencePanel(), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 0.1, 0.0, 0, 0, 0, 0);
        LayoutHelper.locator(panel, showtimePanel.getPreferencePanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 0.1, 0.0, 0, 0, 0, 0);
        LayoutHelper.locator(panel, snoozetimePanel.getPreferencePanel(), 0, 2, 1, 1, GridBagConstraints.HORIZONTAL,
                GridBagConstraints.WEST, 0.1, 0.0, 0, 0, 0, 0);

        // The inner panel sits in column 0 with no fill, anchored top left. The sound panel takes
        // column 1, and with fill BOTH and weight 0.9 it gets most of the spare space.
        LayoutHelper.locator(pnlConf, panel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0, 0, 0);
        LayoutHelper.locator(pnlConf, soundPanel.getPreferencePanel(), 1, 0, 1, 1, GridBagConstraints.BOTH,
                GridBagConstraints.NORTHWEST, 0.9, 0.9, 0, 0, 0, 0);
    }

    @Override
    public Icon getIcon() {

        return ResourceRegister.getRegister().getIcon("ICON_ALARM");
    }

    // -------------------------------------------------------------------------
    // IMPLEMENTAT EL ActionListener
    // -------------------------------------------------------------------------
    @Override
    public void actionPerformed(ActionEvent evt) {

        String cmd = evt.getActionCommand();

        if (AppPrefs.ALARM_ANTICIPATION_YEAR.equals(cmd)) {

            @SuppressWarnings("unchecked")
            JComboBox<Integer> cmbAnticipare = (JComboBox<Integer>) evt.getSource();

            // The combo index starts at 0 and the stored value starts at 1, so index 0 is saved as
            // "1" and index 2 as "3". With no selection the index is -1, and "0" is saved.
            int idx = cmbAnticipare.getSelectedIndex() + 1;

            properties.put(AppPrefs.ALARM_ANTICIPATION_YEAR.toString(), String.valueOf(idx));

        } else if (AppPrefs.ALARM_TIME_SHOW.equals(cmd)) {

            properties.put(AppPrefs.ALARM_TIME_SHOW.toString(), ((JSpinner) evt.getSource()).getValue().toString());

        } else if (AppPrefs.ALARM_TIME_SNOOZE.equals(cmd)) {

            // The spinner value is multiplied by 60 before it is stored, so 5 becomes "300".
            properties.put(
                    AppPrefs.ALARM_TIME_SNOOZE.toString(),
                    String.valueOf(((Integer) ((JSpinner) evt.getSource()).getValue()).intValue() * 60));

        } else if (AppPrefs.ALARM_SOUND_PREFFERED.equals(cmd)) {

            // The chosen radio button's component name is saved, not its visible label.
            properties.put(AppPrefs.ALARM_SOUND_PREFFERED.toString(), ((JRadioButton) evt.getSource()).getName());

        } else if (AppPrefs.ALARM_SOUND_FILE.equals(cmd)) {

            properties.put(AppPrefs.ALARM_SOUND_FILE.toString(), ((JList<?>) evt.getSource()).getSelectedValue());
        }

        // propaguem l'event...
        listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
    }
}
