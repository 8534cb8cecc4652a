/*
 * Supplies the sticker tab of the preferences dialog. build reads the priority colors, the
 * activation mode and the double-click behavior from the shared Properties, creates three
 * preference panels with this class as their listener, and places them in pnlConf. actionPerformed
 * writes each user change back into the same Properties and then notifies the outer listener. The
 * panels exist only after build has run.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.sticker.ui.preferences.StickerActivationPanel;
import org.brivelix.jsticker.sticker.ui.preferences.StickerBehaviorPanel;
import org.brivelix.jsticker.sticker.ui.preferences.StickerPrioritiesPanel;
import org.brivelix.jsticker.ui.model.Config;

public class StickerConfig
    extends Config
    implements ActionListener {
  // Panels of the dialog
  private StickerPrioritiesPanel stickerPrioritiesPanel;
  private StickerActivationPanel stickerActivationPanel;
  private StickerBehaviorPanel stickerBehaviorPanel;

  /**
   * @param listener ActionListener
   * @param properties Properties
   */
  public StickerConfig(ActionListener listener,
                       Properties properties) {
    super(listener, properties);
    // The inherited tab name is set to the localized title.
    name = StickerConfigMessages.StickerConfig_TitleTab;
  }

  public void build() {
    // -- Priorities
    List<Color> lstColors = new Vector<Color> (STICKER.StickerPriority.PRIORITIES.length);

    // Copy the color into the own list
    Object value;
    // Priority i is stored under the STICKER_PRIORITY key with i appended, as a decimal RGB
    // integer; a stored "-65536" gives Color(-65536), pure red. A missing key falls back to
    // COLORS[i], so COLORS needs at least as many entries as PRIORITIES, and a non-numeric value
    // makes parseInt throw.
    for (int i = 0; i < STICKER.StickerPriority.PRIORITIES.length; i++) {
      value = properties.get(AppPrefs.STICKER_PRIORITY.toString() + i);
      if (value != null) {
        lstColors.add(new Color(Integer.parseInt(value.toString())));
      }
      else {
        lstColors.add(STICKER.StickerPriority.COLORS[i]);
      }
    }

    stickerPrioritiesPanel = new StickerPrioritiesPanel(this, pnlConf, lstColors);
    stickerPrioritiesPanel.buildPanel();

    // -- Activation
    stickerActivationPanel = new StickerActivationPanel(this, properties.
        getProperty(AppPrefs.STICKER_ACTIVATE.toString()));
    stickerActivationPanel.buildPanel();

    // -- Behavior
    stickerBehaviorPanel = new StickerBehaviorPanel(this, properties.
        getProperty(AppPrefs.STICKER_ON2CLICK.toString()));
    stickerBehaviorPanel.buildPanel();

    // Embedding the panels
    LayoutHelper.locator(pnlConf, stickerPrioritiesPanel.getPreferencePanel(), 0, 0, 1, 2, GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.
                         NORTHWEST, 0.1, 0.0, 0, 0, 0, 0);

    LayoutHelper.locator(pnlConf, stickerActivationPanel.getPreferencePanel(), 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.
                         NORTHEAST, 0.1, 0.0, 0, 0, 0, 0);
    LayoutHelper.locator(pnlConf, stickerBehaviorPanel.getPreferencePanel(), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                         GridBagConstraints.
                         SOUTHEAST, 0.1, 0.0, 0, 0, 0, 0);
  }

  /**
   * @return an Icon for this tab pane.
   */
  public Icon getIcon() {
    return ResourceRegister.getRegister().getIcon("ICON_STICKER");
  }

  /**
   * User action performed.
   * Extracts the aktions of the preferences and conveys them to the listener.
   * @param evt ActionEvent
   */
  public void actionPerformed(ActionEvent evt) {

    String cmd = evt.getActionCommand();

    // The clicked radio button's component name becomes the stored activation value, so the event
    // source must be a JRadioButton.
    if (AppPrefs.STICKER_ACTIVATE.equals(cmd)) {
      properties.put(AppPrefs.STICKER_ACTIVATE.toString(),
                     ( (JRadioButton) evt.getSource()).getName());
    }
    else if (AppPrefs.STICKER_ON2CLICK.equals(cmd)) {
      // A ticked checkbox stores HIDE, an unticked one DEFAULT.
      properties.put(AppPrefs.STICKER_ON2CLICK.toString(),
                     ( (JCheckBox) evt.getSource()).isSelected() ?
                     AppProps.HIDE.toString() :
                     AppProps.DEFAULT.toString());
    }
    else if (AppPrefs.STICKER_PRIORITY.toString().equals(cmd)) {
      // Extract the colors
      if (evt.getModifiers() == STICKER.StickerPriority.COLORS[(int) evt.getWhen()].getRGB()) {
        // Color back to default, so removes the property
        properties.remove(AppPrefs.STICKER_PRIORITY.toString());
        // For priority events, getWhen carries the priority index and getModifiers the chosen RGB
        // value. A color equal to the default drops the indexed key, so build falls back to
        // COLORS; when = 2 removes the key ending in 2.
        properties.remove(AppPrefs.STICKER_PRIORITY.toString() + evt.getWhen());
      }
      else {
        // Any other color is stored as its decimal integer string, the form build parses back with
        // Integer.parseInt.
        properties.put(AppPrefs.STICKER_PRIORITY.toString() + evt.getWhen(),
                       String.valueOf(evt.getModifiers()));
      }
    }

    // The outer listener is notified after every event, even one matching no branch, with this as
    // the source and an empty command.
    listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ""));
  }
}
