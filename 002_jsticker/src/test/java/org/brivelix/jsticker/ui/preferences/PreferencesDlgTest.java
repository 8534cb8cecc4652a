/*
 * Walks through the preferences dialog of a program started with default settings. It sets the
 * general radios and the web tab, applies, and reads the saved preferences back. A first Apply
 * switches to Romanian, and the main window, the tray menu and the dialog all change language. A
 * second Apply switches back to English, and a third saves one more choice before the dialog
 * closes.
 */
package org.brivelix.jsticker.ui.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.alarm.ui.AlarmConfigMessages;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.junit.Test;

public class PreferencesDlgTest {

	@Test
	public void applySavesTheGeneralAndWebPagesToThePreferencesFile() throws Exception {
		AppRunner.start();
		UserInput.choose(false, "app.options");
		// The Romanian radio showing means the dialog is built.
		Gui.waitFor(() -> radio("lang", "ro") != null);
		Gui.onEdt(() -> {
			radio("app.start", "ontray").doClick();
			radio("app.exit", "ontray").doClick();
			radio("app.minimize", "normal").doClick();
			radio("server.stare", "on").doClick();
			radio("lang", "ro").doClick();
			// Switches to the last of the five tabs before the web settings are filled in.
			Gui.find(JTabbedPane.class, t -> t.getTabCount() == 5).setSelectedIndex(4);
			return null;
		});
		Gui.onEdt(() -> {
			Gui.find(JCheckBox.class, c -> AlarmConfigMessages.AlarmConf_Web_Activate.equals(c.getText())).doClick();
			// Each field is found by the default text it shows, then overwritten.
			type("webhost.example", "127.0.0.1");
			type("8080", "8099");
			type("user", "ana");
			type("pass", "secret");
			return null;
		});
		// a new language rebuilds the window and shows the dialog again from within Apply
		JButton apply = Gui.find(JButton.class, b -> JStickerMessages.App_ButtonApply.equals(b.getText()));
		UserInput.press(apply);
		// Waits until the saved language is Romanian before reading the other keys.
		Gui.waitFor(() -> "ro".equals(AppRunner.savedPrefs().getProperty("lang")));

		Properties saved = AppRunner.savedPrefs();
		assertEquals("ontray", saved.getProperty("app.start"));
		assertEquals("ontray", saved.getProperty("app.exit"));
		assertEquals("normal", saved.getProperty("app.minimize"));
		assertEquals("on", saved.getProperty("server.stare"));
		// The ticked box saves its own key as its value.
		assertEquals("web.activated", saved.getProperty("web.activated"));
		assertEquals("127.0.0.1", saved.getProperty("web.host"));
		assertEquals("8099", saved.getProperty("web.port"));
		assertEquals("ana", saved.getProperty("web.user"));
		assertEquals("secret", saved.getProperty("web.pass"));
		// the web button shows at once
		Gui.waitFor(() -> Gui.find(JButton.class, b -> "web.reload".equals(b.getActionCommand())) != null);

		// the dialog shows again, in Romanian at once, as do the main window and the tray menu
		Gui.await(JButton.class, b -> "\u00cenchide".equals(b.getText()));
		// The first menu and the tray's open entry now read in Romanian.
		assertEquals("Fi\u0219ier", StartApp.mainFace.getJMenuBar().getMenu(0).getText());
		assertEquals("Deschide jSticker", UserInput.item(StartApp.getTrayMenu().getMenu(), "app.open").getText());

		// English comes back with a second Apply
		Gui.onEdt(() -> {
			Gui.find(JTabbedPane.class, t -> t.getTabCount() == 5).setSelectedIndex(0);
			radio("lang", "en").doClick();
			return null;
		});
		UserInput.press(Gui.find(JButton.class, b -> JStickerMessages.App_ButtonApply.equals(b.getText())));
		// The dialog shows again, now in English.
		Gui.await(JButton.class, b -> "Close".equals(b.getText()));
		assertEquals("File", StartApp.mainFace.getJMenuBar().getMenu(0).getText());

		// and a third saves the last choice
		Gui.onEdt(() -> {
			radio("app.deactivate", "ontray").doClick();
			Gui.find(JButton.class, b -> JStickerMessages.App_ButtonApply.equals(b.getText())).doClick();
			// Close is looked up after Apply in the same task, so it must still be there.
			close().doClick();
			return null;
		});
		// Read without waiting, so this Apply must have saved before the task returned.
		assertEquals("ontray", AppRunner.savedPrefs().getProperty("app.deactivate"));
		// No Close button left means the dialog is gone.
		assertTrue(close() == null);
	}

	/**
	 * Null when none is found.
	 */
	private static JButton close() {
		return Gui.find(JButton.class, b -> JStickerMessages.App_ButtonClose.equals(b.getText()));
	}

	/**
	 * A radio is matched by its preference key in the action command and its value in the name.
	 */
	private static JRadioButton radio(String key, String value) {
		return Gui.find(JRadioButton.class, b -> key.equals(b.getActionCommand()) && value.equals(b.getName()));
	}

	/**
	 * Types over the text of the field that shows this text.
	 */
	private static void type(String old, String text) {
		// The old text picks the field, so no other field may show the same text.
		JTextField field = Gui.find(JTextField.class, f -> old.equals(f.getText()));
		field.setText(text);
		// A key release of End follows, for listeners that act on typing rather than on setText.
		field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_END, KeyEvent.CHAR_UNDEFINED));
	}
}
