/*
 * Runs a two-page WizardDialog, where page A leads to page B, and drives it with its NEXT and PREV
 * buttons. The current page is read from the label each page holds. A listener records the
 * navigation events and ends the wizard on finish. The test checks that blocked steps change
 * nothing and that the recorded events follow the clicks that moved the wizard.
 */
package org.brivelix.eoraptor.xswing.wizard;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.wizard.event.WizardAdapter;
import org.brivelix.eoraptor.xswing.wizard.event.WizardEvent;
import org.junit.Test;

public class WizardDialogTest {

	static class Page extends WizardPage {
		private String id;
		private String next;
		/**
		 * Volatile because the test thread changes it while the wizard reads it on the event
		 * thread.
		 */
		private volatile boolean ready = true;

		Page(String id, String next) {
			this.id = id;
			this.next = next;
			contentPane.add(new JLabel("page " + id));
		}

		public String getId() { return id; }
		public String getNextPage() { return next; }
		public boolean canGoNext() { return next != null; }
		/**
		 * The last page can finish only while ready is true, which lets the test block one finish
		 * attempt.
		 */
		public boolean canFinish() { return next == null && ready; }
		public void actionPerformed(ActionEvent e) { }
	}

	/** Clicks a button of the wizard and tells the page it shows then. */
	private static String click(String command) throws Exception {
		return Gui.onEdt(() -> {
			if (command != null) {
				Gui.find(JButton.class, b -> command.equals(b.getActionCommand())).doClick();
			}
			// The shown page is identified by its label text; null means that no page label could
			// be found.
			JLabel page = Gui.find(JLabel.class, l -> l.getText().startsWith("page"));
			return page == null ? null : page.getText();
		});
	}

	@Test
	public void goesThroughThePagesToFinish() throws Exception {
		List<String> events = new CopyOnWriteArrayList<String>();
		WizardDialog wizard = Gui.onEdt(() -> new WizardDialog(null));
		Page last = new Page("B", null);
		wizard.addPage(new Page("A", "B"));
		wizard.addPage(last);
		wizard.addWizardListener(new WizardAdapter() {
			public void next(WizardEvent evt) { events.add("next"); }
			public void previous(WizardEvent evt) { events.add("previous"); }
			public void finish(WizardEvent evt) {
				events.add("finish");
				// Calling wizard.finish from the listener ends the wizard; the test later waits
				// for the dialog to stop showing.
				wizard.finish();
			}
		});
		// execute shows the modal dialog and returns when it is hidden
		SwingUtilities.invokeLater(wizard::execute);
		Gui.waitFor(() -> wizard.isShowing());

		assertEquals("page A", click(null));
		// the first page has nowhere to go back to
		assertEquals("page A", click("PREV"));
		assertEquals("page B", click("NEXT"));
		assertEquals("page A", click("PREV"));
		assertEquals("page B", click("NEXT"));
		last.ready = false;
		// With ready false, NEXT on the last page neither finishes nor records an event.
		assertEquals("page B", click("NEXT"));
		last.ready = true;
		// This NEXT on the last page fires the finish event; the page it returns is ignored.
		click("NEXT");

		Gui.waitFor(() -> !wizard.isShowing());
		// The PREV click on page A and the blocked click record nothing, so four of the six button
		// clicks appear here.
		assertEquals(List.of("next", "previous", "next", "finish"), events);
		SwingUtilities.invokeAndWait(wizard::dispose);
	}
}
