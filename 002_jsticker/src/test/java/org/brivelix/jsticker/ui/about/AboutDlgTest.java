/*
 * Drives the About dialog of a program started in Romanian through its menu, tray and toolbar
 * entries. It checks the localized texts, which tab each entry opens on, and that the mail link
 * and the logo reach the browser launcher. Each step opens one dialog and disposes it with close()
 * before the next step, because the lookups take the first component that matches.
 */
package org.brivelix.jsticker.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.HyperlinkEvent;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.utils.BrowserLauncherTest;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.UserInput;
import org.brivelix.jsticker.startup.StartApp;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The program starts in Romanian, as chosen at the last run.
 */
public class AboutDlgTest {

	/**
	 * Runs once, so both tests share one running program in Romanian.
	 */
	@BeforeClass
	public static void startInRomanian() throws Exception {
		Properties prefs = new Properties();
		prefs.setProperty("lang", "ro");
		AppRunner.start(prefs);
	}

	@Test
	public void romanianShowsInTheMenusTheAboutTextAndTheLicence() throws Exception {
		JMenuBar bar = StartApp.mainFace.getJMenuBar();
		// The help menu is the last one in the bar.
		assertEquals("Ajutor", bar.getMenu(bar.getMenuCount() - 1).getText());

		UserInput.choose(false, "app.help.about");
		// Any editor pane will do, as only the About dialog is open here.
		JEditorPane about = Gui.await(JEditorPane.class, p -> true);
		assertTrue(about.getDocument().getText(0, about.getDocument().getLength()).contains("F\u0103cut de"));
		close();

		UserInput.choose(false, "app.help.license");
		assertTrue(Gui.await(JTextArea.class, a -> true).getText().contains("Puteti folosi jSticker gratuit"));
		close();
	}

	@Test
	public void aboutOpensFromTheMenuToolbarAndTrayAndHandsItsLinksOn() throws Exception {
		// From here on the file gathers each address handed to the launcher, one to a line.
		File opened = BrowserLauncherTest.recordOpened(new File("target"));

		UserInput.choose(false, "app.help.license");
		// The licence entry opens on the second tab, the tray and toolbar help entries on the
		// first, and details on the third.
		assertEquals(1, shownTab());
		close();
		UserInput.choose(true, "app.help");
		assertEquals(0, shownTab());
		close();
		JButton toolbar = Gui.onEdt(() -> Gui.find(JButton.class, b -> "app.help".equals(b.getActionCommand())));
		UserInput.press(toolbar);
		assertEquals(0, shownTab());
		Gui.onEdt(() -> {
			JEditorPane text = Gui.find(JEditorPane.class, p -> true);
			// Fires straight on the pane the activation that a click on the mail link would send.
			text.fireHyperlinkUpdate(new HyperlinkEvent(text, HyperlinkEvent.EventType.ACTIVATED, new URL("mailto:bugs@jsticker.example")));
			return null;
		});
		close();
		UserInput.choose(false, "app.help.details");
		assertEquals(2, shownTab());
		Gui.onEdt(() -> {
			JPanel logo = Gui.find(JPanel.class, p -> "http://sourceforge.net/".equals(p.getName()));
			// A single click at (5, 5) on the panel named by the logo's address.
			logo.dispatchEvent(new MouseEvent(logo, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false));
			return null;
		});
		close();

		// Waits for both lines, then checks their order: the mail link first, then the logo.
		Gui.waitFor(() -> BrowserLauncherTest.lines(opened) == 2);
		assertEquals("mailto:bugs@jsticker.example\nhttp://sourceforge.net/\n", new String(Files.readAllBytes(opened.toPath()), "UTF-8"));
	}

	/**
	 * The tab the About dialog opens on.
	 */
	private static int shownTab() throws Exception {
		// The About tabs are told apart from other tabbed panes by their third title.
		JTabbedPane tabs = Gui.await(JTabbedPane.class, t -> AboutMessages.About_TabDetails.equals(t.getTitleAt(2)));
		return Gui.onEdt(tabs::getSelectedIndex);
	}

	private static void close() throws Exception {
		Gui.onEdt(() -> {
			Gui.find(JDialog.class, d -> AboutMessages.About_Title.equals(d.getTitle())).dispose();
			return null;
		});
	}
}
