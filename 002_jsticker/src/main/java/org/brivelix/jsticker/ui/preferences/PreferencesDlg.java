/*
 * Shows the preferences dialog, a tabbed pane of five Config tabs with Apply and Close buttons
 * below it. All five tabs receive one Properties object taken from PreferencesManager, and their
 * change events reach actionPerformed here. That method enables Apply and dispatches on the
 * command prefix: "env" for settings that act at once, "ctrl" for the two buttons, and "web." for
 * text fields and check boxes. Apply hands the properties to the manager and saves them, and when
 * the language has changed it rebuilds the main window, the tray menu and this dialog in the new
 * language.
 */
package org.brivelix.jsticker.ui.preferences;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.alarm.core.ALARM;
import org.brivelix.jsticker.alarm.ui.AlarmConfig;
import org.brivelix.jsticker.alarm.ui.AlarmWebConfig;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.core.sound.JSPlayer;
import org.brivelix.jsticker.note.core.NOTE;
import org.brivelix.jsticker.note.ui.NoteConfig;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.sticker.ui.StickerConfig;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.MainFace;
import org.brivelix.jsticker.ui.model.Config;
import org.brivelix.jsticker.ui.model.JSDialog;

public class PreferencesDlg extends JSDialog implements ActionListener {
	
	private static final long serialVersionUID = 1L;
	
	private JFrame 		parent;
	private JTabbedPane tbdConf;
	private JButton		btnOK;
	private JButton		btnCan;
	private Container	contentPane;
	private Properties	properties;
	/**
	 * The language in force when the dialog opened or at the last Apply; Apply compares against it
	 * to decide whether the texts must be reloaded.
	 */
	private String		propLang;
	
	public PreferencesDlg(JFrame parent) {
		super(parent, WidgetAttributes.createDialogAttribs(PreferenceMessages.PreferencesDlg_Caption, 470, 300, true));
		this.parent 		= parent;
		this.contentPane 	= dialog.getContentPane();
		this.properties 	= PreferencesManager.getPrefs().getPreferences();
		this.propLang 		= PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.APP_LANG);
		/* locatio de start a ferestrei */
		int x, y;
		// With no parent or an iconified one, the dialog sits at the bottom right, 60 pixels above
		// the screen edge: a 1920x1080 screen and a 470x300 dialog give (1450, 720). Otherwise it
		// is centred on the parent, so a parent at (100,100) sized 800x600 gives (265, 250).
		if (parent == null || parent.getExtendedState() == JFrame.ICONIFIED) {
			x = Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth();
			y = Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight() - 60;
		} else {
			x = parent.getX() + parent.getWidth()/2 - dialog.getWidth()/2;
			y = parent.getY() + parent.getHeight()/2 - dialog.getHeight()/2;
		}
		dialog.setLocation(x, y);
		dialog.setResizable(false);
		// init must come after properties is set, since the tabs are built from it.
		init();
	}

	/**
	 * Rebuilds the whole content, which Apply relies on after a language change; the selected tab
	 * index is kept so the user stays on the same tab, and it is 0 on the first call when no pane
	 * exists yet.
	 */
	public void init() {
		int x = 0;
		if (tbdConf != null) {
			x = tbdConf.getSelectedIndex();
		}
		contentPane.removeAll();
		contentPane.setLayout(new GridBagLayout());
		// Every tab gets this dialog as listener and the same properties object, so changes from
		// any tab wait in one place until Apply.
		Config [] conf = new Config[] {
			new JstickerConfig(this, properties),
			new AlarmConfig(this, properties),
			new StickerConfig(this, properties),
			new NoteConfig(this, properties),
			new AlarmWebConfig(this, properties)
		};
		tbdConf = new JTabbedPane(JTabbedPane.TOP);
		for (int i=0; i<conf.length; i++) {
			conf[i].build();
			tbdConf.addTab(conf[i].getName(), conf[i].getIcon(), conf[i].getPnlConf());
		}
		// This is set only after all five tabs are added, so the kept index is in range.
		tbdConf.setSelectedIndex(x);
		/* ------------------------------------------------------------------- */
		LayoutHelper.locator(contentPane, tbdConf, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.1,0.1, 0, 0, 0, 0);
		LayoutHelper.locator(contentPane, buildControlPanel(), 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1,0.0, 0, 0, 0, 0);
	}

	private JPanel buildControlPanel() {
		btnOK  = new JButton(JStickerMessages.App_ButtonApply);
		btnOK.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
		btnOK.setMnemonic('A');
		btnOK.setActionCommand("ctrl_aplica");
		// Apply starts disabled and is enabled by the first change event from any tab.
		btnOK.setEnabled(false);
		btnOK.addActionListener(this);
		btnCan = new JButton(JStickerMessages.App_ButtonClose);
		btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
		btnCan.setMnemonic('H');
		btnCan.setActionCommand("ctrl_renunta");
		btnCan.addActionListener(this);
    	JPanel pnlItems = new JPanel();
    	pnlItems.setLayout(new GridBagLayout());
    	pnlItems.setBorder(BorderFactory.createEtchedBorder());
    	LayoutHelper.locator(pnlItems, new JLabel(), 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9,0.1, 4, 4, 4, 0);
        LayoutHelper.locator(pnlItems, btnOK,  0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0,0.0, 4, 0, 4, 4);
        LayoutHelper.locator(pnlItems, btnCan, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0,0.0, 4, 0, 4, 4);
        return pnlItems;
	}
	
	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();
		// Any event, Close and Apply included, enables Apply; Apply's own handler runs after this
		// step and disables it again.
		if (btnOK != null && !btnOK.isEnabled()) {
			btnOK.setEnabled(true);
		}
		if (cmd.startsWith("env")) {
			// substring(4) drops "env_" and substring(5) drops "ctrl_", leaving for example
			// "aplica" or "renunta".
			checkEnv(cmd.substring(4));
		} else if (cmd.startsWith("ctrl")) {
			checkControl(cmd.substring(5));
		} else if (cmd.startsWith("web.")) {
			if (evt.getSource() instanceof JTextField) {
				// Web settings go into the shared properties like the others, keyed by the command.
				properties.put(cmd, ((JTextField)evt.getSource()).getText());
			} else if (evt.getSource() instanceof JCheckBox) {
				// Stored as the key itself when ticked, which is what its readers test for, or "off".
				properties.put(cmd, ((JCheckBox)evt.getSource()).isSelected() ? AppPrefs.WEB_ACTIVATED.toString() : AppProps.OFF.toString());
			}
		}
	}

	/**
	 * Splits at the first underscore, so "a_b" gives name "a" and value "b"; the key part
	 * therefore holds no underscore while the value may, and a command with none makes substring
	 * throw. Only the close setting acts at once, switching the main window between exiting and
	 * hiding on close, and a later Apply still saves it.
	 */
	private void checkEnv(String cmd) {
		int x = cmd.indexOf("_");
		String name  = cmd.substring(0,x);
		String value = cmd.substring(x+1);
		if (AppPrefs.APP_EXIT.equals(name)) {
			if (AppProps.DEFAULT.equals(value)) {
				if (parent != null) {
					((MainFace)parent).setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				}
			} else {
				if (parent != null) {
					((MainFace)parent).setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
				}
			}
		}
	}

	
	private void checkControl(String cmd) {
		if (cmd.startsWith("aplica")) {
			// Stop in Thread sounds
			JSPlayer.end();
			btnOK.setEnabled(false);
			// The pending properties are handed to the manager and written out first, so the
			// language and colour lookups below see the new values.
			PreferencesManager.getPrefs().setPreference(properties);
			PreferencesManager.getPrefs().savePreferences();
			// A new language is set as StartApp.main sets it at the start, and every text is read
			// again in it before the views below take their labels.
			String lang = PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.APP_LANG);
			// The comparison is with propLang, so once a language is applied a later Apply with
			// the same language does not rebuild again.
			boolean langChanged = !propLang.equals(lang);
			if (langChanged) {
				StartApp.setLocale(lang);
				NLS.reload();
			}
			// The priority and importance colours are read again, and every window repaints with
			// them.
			STICKER.StickerPriority.init();
			NOTE.NoteImportance.init();
			for (Window w : Window.getWindows())
				w.repaint();

			if (langChanged) {
				propLang = lang;
				/* Reinitza obiectele care au labels, descrieri, mesaje
				 * --------------------------------------------------------------- */
				ALARM.AlarmType.init();
				// The dialog is hidden while the main window and the tray menu rebuild their
				// labels; init then recreates its own tabs and buttons with the reloaded texts,
				// which also leaves Apply disabled.
				dialog.setVisible(false);
				if (parent != null) {
					((MainFace)parent).init();
				}
				StartApp.getTrayMenu().init();
				dialog.setTitle(PreferenceMessages.PreferencesDlg_Caption);
				init();
				dialog.setVisible(true);
			}
			if (StartApp.mainFace != null) {
				// The toolbar's web button is shown when the WEB_ACTIVATED preference equals the
				// key's own text, ignoring case, which is what the check box stores when ticked.
				StartApp.mainFace.makeToolBar.setWebVisible(PreferencesManager.getPrefs().getPreferenceAsString(AppPrefs.WEB_ACTIVATED).equalsIgnoreCase(AppPrefs.WEB_ACTIVATED.toString()));
				StartApp.mainFace.makeToolBar.setWebMove(false);
			}
		} else {
			// Close stops any playing sound and disposes the dialog without calling setPreference
			// or savePreferences.
			if (cmd.startsWith("renunta")) {
				JSPlayer.end();
				dialog.setVisible(false);
				dialog.dispose();
			}
		}
	}

}
