/*
 * Builds the preferences panel for web connection settings: a checkbox plus host, port, user and
 * password fields, all loaded from PreferencesManager. Ticking the checkbox enables or disables
 * the four fields. Each toggle and each key release in a field is passed on to the inherited
 * listener as an ActionEvent whose command is the matching AppPrefs key name and whose source is
 * the widget that changed. build() must run before any event arrives, because both handlers read
 * the widgets it creates.
 */
package org.brivelix.jsticker.alarm.ui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.ui.model.Config;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class AlarmWebConfig extends Config implements ActionListener, KeyListener {
	
	private JLabel lblHost, lblPort, lblUser, lblPass;
	
	private JTextField edtHost, edtPort, edtUser, edtPass;
	
	private JCheckBox activateWeb;
	
	/**
	 * Costruttore della classe "AlarmWebConfig"
	 * @param ActionListener savor	Listener delle azioni
	 * @param Properties prf		Properties del sistema
	 */
	public AlarmWebConfig(ActionListener savor, Properties prf) {
		super(savor, prf);
		
		// Sets the inherited name to the localized title of the web settings tab.
		this.name = AlarmConfigMessages.AlarmConf_Web_TitleTab;
	}

	public void build() {
		// Checkbox
		this.activateWeb = ButtonFactory.createCheckButton(AlarmConfigMessages.AlarmConf_Web_Activate);						
		// The box starts ticked only when the stored WEB_ACTIVATED value equals that key's own
		// toString() in any letter case; any other stored string leaves it unticked.
		this.activateWeb.setSelected((PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_ACTIVATED)).equalsIgnoreCase(AppPrefs.WEB_ACTIVATED.toString()));
		this.activateWeb.addActionListener(this);
		
		// Labels
		this.lblHost = new JLabel(AlarmConfigMessages.AlarmConf_Web_Host);
		this.lblPort = new JLabel(AlarmConfigMessages.AlarmConf_Web_Port);
		this.lblUser = new JLabel(AlarmConfigMessages.AlarmConf_Web_Username);
		this.lblPass = new JLabel(AlarmConfigMessages.AlarmConf_Web_Password);
		
		// Campi di testo delle impostazioni web
		this.edtHost = new JTextField();
		// The checkbox is built first because each field's starting enabled state copies its
		// selection; actionPerformed keeps the fields in step after that.
		this.edtHost.setEnabled(this.activateWeb.isSelected());
		this.edtHost.setText(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_HOST));
		// This class is the key listener for all four fields, and keyReleased tells them apart by
		// identity.
		this.edtHost.addKeyListener(this);

		this.edtPort = new JTextField();
		this.edtPort.setEnabled(this.activateWeb.isSelected());
		this.edtPort.setText(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_PORT));		
		this.edtPort.addKeyListener(this);		

		this.edtUser = new JTextField();
		this.edtUser.setEnabled(this.activateWeb.isSelected());
		this.edtUser.setText(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_USER));		
		this.edtUser.addKeyListener(this);		

		this.edtPass = new JTextField();
		this.edtPass.setEnabled(this.activateWeb.isSelected());
		this.edtPass.setText(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_PASS));		
		this.edtPass.addKeyListener(this);				

		// Pannelli di contenimento
		this.pnlConf.setLayout(new GridBagLayout());
		this.pnlConf.setBorder(BorderFactory.createEtchedBorder());

		JPanel pnlHost = new JPanel();
		pnlHost.setLayout(new GridBagLayout());
		pnlHost.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),AlarmConfigMessages.AlarmConf_Web_TitleHost));
		LayoutHelper.locator(pnlHost, this.lblHost,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 4, 2, 4);
		LayoutHelper.locator(pnlHost, this.edtHost,  1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,0.1,0.0,2,4,2,4);
		LayoutHelper.locator(pnlHost, this.lblPort,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 4, 2, 4);
		LayoutHelper.locator(pnlHost, this.edtPort,  1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,0.1,0.0,2,4,2,4);

		JPanel pnlUser = new JPanel();
		pnlUser.setLayout(new GridBagLayout());
		pnlUser.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(),AlarmConfigMessages.AlarmConf_Web_TitleUser));
		LayoutHelper.locator(pnlUser, this.lblUser,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 4, 2, 4);
		LayoutHelper.locator(pnlUser, this.edtUser,  1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,0.1,0.0,2,4,2,4);
		LayoutHelper.locator(pnlUser, this.lblPass,  0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 2, 4, 2, 4);
		LayoutHelper.locator(pnlUser, this.edtPass,  1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST,0.1,0.0,2,4,2,4);		
				
		// The row arguments stack the checkbox first, then the user group, then the host group.
		LayoutHelper.locator(pnlConf,this.activateWeb,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.1,0.0,0,0,0,0);
		LayoutHelper.locator(pnlConf,pnlUser,0,1,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.1,0.0,0,0,0,0);
		LayoutHelper.locator(pnlConf,pnlHost,0,2,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.WEST,0.1,0.0,0,0,0,0);
	}

	/**
	 * Reacts only to the activateWeb checkbox; any other source is ignored.
	 */
	public void actionPerformed(ActionEvent ae) {
		Object source = ae.getSource();
		
		if (source instanceof JCheckBox) {
			if (source.equals(activateWeb)) {
				this.edtHost.setEnabled(this.activateWeb.isSelected());
				this.edtPort.setEnabled(this.activateWeb.isSelected());
				this.edtUser.setEnabled(this.activateWeb.isSelected());
				this.edtPass.setEnabled(this.activateWeb.isSelected());
				// The checkbox itself is sent as the source, so the receiver can read its new
				// selection from the event.
				this.listener.actionPerformed(new ActionEvent(this.activateWeb, ActionEvent.ACTION_PERFORMED, AppPrefs.WEB_ACTIVATED.toString()));
			}
		}
	}

	/**
	 * Left empty: changes are reported on key release instead.
	 */
	public void keyPressed(KeyEvent ke) {
	}

	/**
	 * By the time a key is released the typed character is already in the field's text, so the
	 * receiver gets the current value. This fires on every release, including keys that leave the
	 * text unchanged, such as arrows or Shift.
	 */
	public void keyReleased(KeyEvent ke) {
		Object source = ke.getSource();
		
		if (source instanceof JTextField) {
			JTextField edt = (JTextField)source;
			
			// Maps the field to its preference key; for example, typing in the port field sends
			// the command AppPrefs.WEB_PORT.toString() with that field as the source.
			if (edt.equals(this.edtHost))
				this.listener.actionPerformed(new ActionEvent(edt, ActionEvent.ACTION_PERFORMED, AppPrefs.WEB_HOST.toString()));
			else if (edt.equals(this.edtPort))
				this.listener.actionPerformed(new ActionEvent(edt, ActionEvent.ACTION_PERFORMED, AppPrefs.WEB_PORT.toString()));
			else if (edt.equals(this.edtUser))
				this.listener.actionPerformed(new ActionEvent(edt, ActionEvent.ACTION_PERFORMED, AppPrefs.WEB_USER.toString()));
			else if (edt.equals(this.edtPass))
				this.listener.actionPerformed(new ActionEvent(edt, ActionEvent.ACTION_PERFORMED, AppPrefs.WEB_PASS.toString()));			
		}
	}

	public void keyTyped(KeyEvent ke) {
	}

	/**
	 * Icon shown for this settings tab, looked up under the ICON_WEB key.
	 */
	public Icon getIcon() {
		return ResourceRegister.getRegister().getIcon("ICON_WEB");
	}
}
