/*
 * Builds the general preferences tab as six titled panels, each with a pair of radio buttons in a
 * ButtonGroup, covering start, close, minimise and deactivation behaviour, the server switch and
 * the language. Every button carries the preference key as its action command and the value to
 * store as its component name, and PreferencesManager decides which button starts selected. A
 * click reaches actionPerformed, which writes that key and value into the Properties object shared
 * with the dialog and forwards an "env_" command to the listener given to the constructor. build
 * must run before the inherited panel is shown, since it is what fills pnlConf.
 */
package org.brivelix.jsticker.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.ui.model.Config;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class JstickerConfig extends Config implements ActionListener {

	/**
	 * The listener receives the forwarded env_ commands, and properties is the map that every
	 * button writes into; both go to Config, and name then holds the localised tab title.
	 */
	public JstickerConfig(ActionListener listener, Properties properties) {
		super(listener, properties);
		this.name = PreferenceMessages.JstickerConfig_TitleTab;
	}

	/**
	 * Adds the six section panels to pnlConf, the panel inherited from Config that holds this
	 * tab's content; each build method makes new buttons that read the preference stored at that
	 * moment.
	 */
	public void build() {
		/* START - first mode -------------------------------- */
		LayoutHelper.locator(pnlConf, buildOnstart(), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
		/* CLOSE - second mode -------------------------------- */
		LayoutHelper.locator(pnlConf, buildOnexit(), 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
		/* MINIMIZE - third mode ------------------------------ */
		LayoutHelper.locator(pnlConf, buildOnminimize(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
		/* DEACTIVATION - forth mode -------------------------- */
		LayoutHelper.locator(pnlConf, buildOndeactivate(), 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
		/* SERVER */
		LayoutHelper.locator(pnlConf, buildServer(), 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
		/* LANGUAGES -------------------------------------------------------- */
		LayoutHelper.locator(pnlConf, buildLang(), 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 0, 0);
	}

	/**
	 * The action command names the preference and the source button's name is the value, so
	 * choosing the tray button in the close section stores the ON_TRAY text under the APP_EXIT key
	 * in the shared properties. Every listener registration in this class is on a JRadioButton,
	 * which is why the source is cast without a check.
	 */
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		properties.put(cmd, ((JRadioButton)evt.getSource()).getName());
		// The listener receives "env_" + key + "_" + value with this config as source;
		// PreferencesDlg splits it after the prefix and acts on the close setting at once, before
		// anything is saved.
		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "env_" + cmd + "_" + ((JRadioButton)evt.getSource()).getName()));
	}

	/*--------------------------------------------------------------------------
	 *        START - first mode            ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildOnstart() {
    	// The screen button stores DEFAULT under APP_START when chosen, and the tray button below
    	// stores ON_TRAY under the same key.
    	JRadioButton rbtnScr = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_StartScreen);
		rbtnScr.setName(AppProps.DEFAULT.toString());
		rbtnScr.setActionCommand(AppPrefs.APP_START.toString());
		rbtnScr.addActionListener(this);
    	JRadioButton rbtnTry  = ButtonFactory.createRadioButton( PreferenceMessages.JstickerConfig_StartTray);
		rbtnTry.setName(AppProps.ON_TRAY.toString());
		rbtnTry.setActionCommand(AppPrefs.APP_START.toString());
		rbtnTry.addActionListener(this);
		// The stored value only picks the initial selection: screen when APP_START checks as
		// NORMAL, tray for any other value. setSelected fires no ActionEvent, so building the
		// panel neither writes to properties nor enables the dialog's Apply button.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_START, AppProps.NORMAL)) {
			rbtnScr.setSelected(true);
		} else {
			rbtnTry.setSelected(true);
		}
   		// Grouping makes the two buttons mutually exclusive, so properties ends up holding the
   		// value of the last one clicked.
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnScr);
   		group.add(rbtnTry);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	// The etched titled border names the section, and both buttons are anchored WEST so they
    	// line up on the left.
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Start));
        LayoutHelper.locator(pnlItems, rbtnScr,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnTry,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}   

	
	/*--------------------------------------------------------------------------
	 *        EXIT - second mode            ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildOnexit() {
    	// The close section works like the start section but is keyed by APP_EXIT; in this tab
    	// these are the only buttons whose click has an effect before Apply, through the dialog's
    	// checkEnv.
    	JRadioButton rbtnScr = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_CloseScreen);
		rbtnScr.setName(AppProps.DEFAULT.toString());
		rbtnScr.setActionCommand(AppPrefs.APP_EXIT.toString());
		rbtnScr.addActionListener(this);
    	JRadioButton rbtnTry  = ButtonFactory.createRadioButton( PreferenceMessages.JstickerConfig_CloseTray);
		rbtnTry.setName(AppProps.ON_TRAY.toString());
		rbtnTry.setActionCommand(AppPrefs.APP_EXIT.toString());
		rbtnTry.addActionListener(this);
		// Screen is selected when APP_EXIT checks as "normal", tray otherwise; checkEnv in the
		// dialog maps the choice to the main window's close operation.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_EXIT, "normal")) {
			rbtnScr.setSelected(true);
		} else {
			rbtnTry.setSelected(true);
		}
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnScr);
   		group.add(rbtnTry);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Close));
        LayoutHelper.locator(pnlItems, rbtnScr,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnTry,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}   

	
	/*--------------------------------------------------------------------------
	 *        MINIMIZE - third mode       ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildOnminimize() {
    	JRadioButton rbtnScr = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_MinimizeScreen);
		rbtnScr.setName(AppProps.DEFAULT.toString());
		// Keyed by APP_MINIMIZE; the buttons again store DEFAULT or ON_TRAY.
		rbtnScr.setActionCommand(AppPrefs.APP_MINIMIZE.toString());
		rbtnScr.addActionListener(this);
    	JRadioButton rbtnTry  = ButtonFactory.createRadioButton( PreferenceMessages.JstickerConfig_MinimizeTray);
		rbtnTry.setName(AppProps.ON_TRAY.toString());
		rbtnTry.setActionCommand(AppPrefs.APP_MINIMIZE.toString());
		rbtnTry.addActionListener(this);
		// The initial selection is screen when the stored value checks as "normal", tray
		// otherwise.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_MINIMIZE, "normal")) {
			rbtnScr.setSelected(true);
		} else {
			rbtnTry.setSelected(true);
		}
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnScr);
   		group.add(rbtnTry);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Minimize));
        LayoutHelper.locator(pnlItems, rbtnScr,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnTry,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}
	
	
	/*--------------------------------------------------------------------------
	 *        DEACTIVATE - forth mode     ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildOndeactivate() {
    	JRadioButton rbtnScr = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_DeactivationScreen);
		rbtnScr.setName(AppProps.DEFAULT.toString());
		// Keyed by APP_DEACTIVATE, with the same DEFAULT and ON_TRAY values as the other mode
		// panels.
		rbtnScr.setActionCommand(AppPrefs.APP_DEACTIVATE.toString());
		rbtnScr.addActionListener(this);
    	JRadioButton rbtnTry  = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_DeactivationTray);
		rbtnTry.setName(AppProps.ON_TRAY.toString());
		rbtnTry.setActionCommand(AppPrefs.APP_DEACTIVATE.toString());
		rbtnTry.addActionListener(this);
		// The value is checked against NORMAL, the same way as in the start section.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_DEACTIVATE, AppProps.NORMAL)) {
			rbtnScr.setSelected(true);
		} else {
			rbtnTry.setSelected(true);
		}
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnScr);
   		group.add(rbtnTry);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Deactivation));
        LayoutHelper.locator(pnlItems, rbtnScr,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnTry,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}

	
	/*--------------------------------------------------------------------------
	 *        SERVER            ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildServer() {
    	JRadioButton rbtnStart = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_ServerStart);
    	// Both server buttons share the SERVER_STARE key; the stored value is ON or OFF.
    	rbtnStart.setName(AppProps.ON.toString());
    	rbtnStart.setActionCommand(AppPrefs.SERVER_STARE.toString());
    	rbtnStart.addActionListener(this);
    	JRadioButton rbtnStop = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_ServerStop);
    	rbtnStop.setName(AppProps.OFF.toString());
    	rbtnStop.setActionCommand(AppPrefs.SERVER_STARE.toString());
    	rbtnStop.addActionListener(this);
		// The default is the reverse of the mode panels: Stop is selected only when the stored
		// value checks as OFF, so any other value shows Start as selected.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.SERVER_STARE, AppProps.OFF)) {
			rbtnStop.setSelected(true);
		} else {
			rbtnStart.setSelected(true);
		}
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnStart);
   		group.add(rbtnStop);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Server));
        LayoutHelper.locator(pnlItems, rbtnStart, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnStop,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}

	
	/*--------------------------------------------------------------------------
	 *        LANGUAGE PANEL            ---------------------------------
	 *-------------------------------------------------------------------------*/
	private JPanel buildLang() {
    	JRadioButton rbtnRo = ButtonFactory.createRadioButton( PreferenceMessages.JstickerConfig_LanguageRomanian);
    	// The language buttons store RO or EN under APP_LANG; the new value takes effect only when
    	// the dialog's Apply compares it with the language in force.
    	rbtnRo.setName(AppProps.RO.toString());
    	rbtnRo.setActionCommand(AppPrefs.APP_LANG.toString());
    	rbtnRo.addActionListener(this);
    	JRadioButton rbtnEn = ButtonFactory.createRadioButton(PreferenceMessages.JstickerConfig_LanguageEnglish);
    	rbtnEn.setName(AppProps.EN.toString());
    	rbtnEn.setActionCommand(AppPrefs.APP_LANG.toString());
    	rbtnEn.addActionListener(this);
		// Romanian is selected only on a RO match; English covers every other stored value.
		if (PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_LANG, AppProps.RO)) {
			rbtnRo.setSelected(true);
		} else {
			rbtnEn.setSelected(true);
		}
   		ButtonGroup group = new ButtonGroup();
   		group.add(rbtnRo);
   		group.add(rbtnEn);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),PreferenceMessages.JstickerConfig_Language));
    	LayoutHelper.locator(pnlItems, rbtnRo, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        LayoutHelper.locator(pnlItems, rbtnEn,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1,0.0, 4, 4, 0, 0);
        return pnlItems;
	}

	/**
	 * Tab icon, looked up by its key in the shared ResourceRegister.
	 */
	public Icon getIcon() {
		return ResourceRegister.getRegister().getIcon("ICON_OPEN");
	}

}
