/*
 * Shows a JSheet over a visible JDialog and waits until it reaches its set height with the content
 * on screen. It then checks that the dialog is the sheet's owner and that hideSheet makes the
 * sheet invisible.
 */
package org.brivelix.eoraptor.xswing.sheet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.brivelix.eoraptor.Gui;
import org.junit.After;
import org.junit.Test;

public class JSheetTest {

	private JDialog owner;

	@After
	public void close() throws Exception {
		Gui.onEdt(() -> {
			owner.dispose();
			return null;
		});
	}

	@Test
	public void showsThePanelUnderItsDialogAndHidesIt() throws Exception {
		JPanel content = new JPanel();
		content.add(new JLabel("error"));
		JSheet sheet = Gui.onEdt(() -> {
			owner = new JDialog();
			owner.setSize(300, 200);
			owner.setVisible(true);
			JSheet s = new JSheet(owner, content, 20);
			s.setSize(200, 55);
			s.setLocation(10, 40);
			s.showSheet();
			return s;
		});

		// The sheet may take time to reach its height, so the test polls for the full 55 pixels
		// set above instead of asserting at once.
		Gui.waitFor(() -> sheet.isShowing() && sheet.getHeight() == 55 && content.isShowing());
		assertSame(owner, sheet.getOwner());

		Gui.onEdt(() -> {
			sheet.hideSheet();
			return null;
		});
		assertFalse(sheet.isVisible());
	}
}
