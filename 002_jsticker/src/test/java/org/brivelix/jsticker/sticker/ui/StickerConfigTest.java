/*
 * Drives File > Options the way a user would. It opens the sticker tab, sets two colours through
 * the colour chooser, picks on-demand activation, clicks the double-click box and presses Apply.
 * The saved preferences and a painted snapshot of a sticker window show which changes were taken:
 * the colour left by Cancel is not saved, and the one left by OK is saved and drawn only after
 * Apply. The stickers are then reloaded, and no sticker window is expected until Activate all is
 * chosen. options, pick and paints are public helpers for these steps.
 */
package org.brivelix.jsticker.sticker.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.click;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.sticker.core.STICKER.StickerPriority;
import org.brivelix.jsticker.sticker.core.StickerMessages;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.preferences.PreferenceMessages;
import org.junit.Test;

public class StickerConfigTest {

	@Test
	public void appliedColourActivationAndDoubleClickReachTheStickers() throws Exception {
		AppRunner.start();
		Sticker s = StickerWinTest.sticker("Paint");
		StickerWin win = Gui.find(StickerWin.class, w -> w.getSticker() == s);
		// the labels follow the priority constants from the start
		assertEquals(StickerMessages.STICKER_PriorityHigher, StickerPriority.getStickerPriority(StickerPriority.HIGHER));
		assertEquals(StickerPriority.MEDIUM, s.getPriority());

		JDialog dlg = options(StickerConfigMessages.StickerConfig_TitleTab);
		// The swatch buttons are found by name; the colour picked through button 2 is the one
		// expected later under priority2.
		pick(in(dlg, JButton.class, b -> "1".equals(b.getName())), Color.CYAN, "ColorChooser.cancelText");
		pick(in(dlg, JButton.class, b -> "2".equals(b.getName())), Color.MAGENTA, "ColorChooser.okText");
		// Before Apply, the sticker window must not show magenta anywhere.
		assertFalse(Gui.onEdt(() -> paints(win.getContentPane(), Color.MAGENTA)));
		Gui.onEdt(() -> {
			in(dlg, JRadioButton.class, r -> "ondemand".equals(r.getName())).doClick();
			in(dlg, JCheckBox.class, c -> AppPrefs.STICKER_ON2CLICK.toString().equals(c.getActionCommand())).doClick();
			in(dlg, JButton.class, b -> JStickerMessages.App_ButtonApply.equals(b.getText())).doClick();
			return null;
		});
		Properties prefs = AppRunner.savedPrefs();
		assertEquals(String.valueOf(Color.MAGENTA.getRGB()), prefs.getProperty("priority2"));
		// The cancelled cyan must not have reached priority1, whatever value that key holds
		// otherwise.
		assertNotEquals(String.valueOf(Color.CYAN.getRGB()), prefs.getProperty("priority1"));
		assertEquals("ondemand", prefs.getProperty("sticker.activate"));
		// A single click toggles the box; after Apply, the stored value is expected to be normal.
		assertEquals("normal", prefs.getProperty("sticker.on2click"));
		assertTrue(Gui.onEdt(() -> paints(win.getContentPane(), Color.MAGENTA)));
		// a double-click no longer hides the sticker
		click(win, 100, 50, 2);
		assertTrue(win.isShowing());

		// on demand, the next start shows no sticker until they are activated
		StickerWinTest.restart();
		// After the reload, no StickerWin may be found at all until the tray's Activate all is
		// chosen.
		assertNull(Gui.find(StickerWin.class, w -> true));
		choose(true, "sticker.activate.all");
		Gui.waitFor(() -> Gui.find(StickerWin.class, w -> true) != null);
	}

	/**
	 * Opens File > Options on the tab with that title.
	 */
	public static JDialog options(String tab) throws Exception {
		choose(false, "app.options");
		JDialog dlg = dialog(PreferenceMessages.PreferencesDlg_Caption);
		Gui.onEdt(() -> {
			JTabbedPane tabs = in(dlg, JTabbedPane.class, t -> true);
			// indexOfTab gives -1 for a title that is not there, and JTabbedPane accepts -1 as no
			// selection, so a wrong title leaves no tab selected instead of failing here.
			tabs.setSelectedIndex(tabs.indexOfTab(tab));
			return null;
		});
		return dlg;
	}

	/**
	 * Picks the colour in the chooser that the swatch button opens and leaves it by the button with
	 * that text key (OK or Cancel).
	 */
	public static void pick(JButton swatch, Color colour, String button) throws Exception {
		press(swatch);
		JColorChooser chooser = Gui.await(JColorChooser.class, c -> true);
		Gui.onEdt(() -> {
			chooser.setColor(colour);
			// The button is matched by the look and feel's text under the given UIManager key, so
			// the same helper closes the chooser with OK or Cancel.
			in(SwingUtilities.getWindowAncestor(chooser), JButton.class, b -> UIManager.getString(button).equals(b.getText())).doClick();
			return null;
		});
		// Waiting until the chooser is hidden keeps the next step from running while it is still
		// open.
		Gui.waitFor(() -> !chooser.isShowing());
	}

	/**
	 * Whether the component, painted now, shows that colour anywhere.
	 */
	public static boolean paints(Component c, Color colour) {
		// The image takes the component's current size; a zero width or height would make the
		// BufferedImage constructor throw.
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Pixels are compared as packed RGB ints: getRGB on a TYPE_INT_RGB image reports
				// full alpha, which matches an opaque Color such as MAGENTA.
				if (image.getRGB(x, y) == colour.getRGB()) {
					return true;
				}
			}
		}
		return false;
	}
}
