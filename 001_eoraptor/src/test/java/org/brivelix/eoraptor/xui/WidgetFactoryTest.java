/*
 * Checks two parts of WidgetFactory. createDialog turns the attributes into an XDialog owned by
 * the given frame, with that title and size, modal and resizable. getConstraints parses a
 * comma-separated constraint string into GridBagConstraints, whatever the default locale.
 */
package org.brivelix.eoraptor.xui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.dialog.XDialog;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.junit.Test;

public class WidgetFactoryTest {

	@Test
	public void createsTheDialogTheAttributesDescribe() throws Exception {
		JDialog dialog = Gui.onEdt(() -> {
			JFrame owner = new JFrame();
			JDialog d = WidgetFactory.createDialog(WidgetAttributes.createDialogAttribs("Alarm", 320, 240, true), owner);
			// Checked inside the event-thread block because owner is local to it.
			assertSame(owner, d.getOwner());
			return d;
		});

		assertTrue(dialog instanceof XDialog);
		// nothing configured: the text is the title
		assertEquals("Alarm", dialog.getTitle());
		assertEquals(320, dialog.getWidth());
		assertEquals(240, dialog.getHeight());
		assertTrue(dialog.isModal());
		assertTrue(dialog.isResizable());
	}

	@Test
	public void readsTheConstraintsWhateverTheDefaultLocale() {
		Locale locale = Locale.getDefault();
		// Romanian uses a comma as its decimal separator, so a parser that followed the default
		// locale would misread 0.5 and 1.0 among the comma-separated fields.
		Locale.setDefault(new Locale("ro", "RO"));
		try {
			// The fields run gridx, gridy, gridwidth, gridheight, fill, anchor, weightx and
			// weighty, then the insets in the order top, left, bottom, right.
			GridBagConstraints c = WidgetFactory.getConstraints("1, 1, 1, 1, NONE, NORTHEAST, 0.5, 1.0, 4, 4, 8, 4");
			assertEquals(0.5, c.weightx, 0);
			assertEquals(new Insets(4, 4, 8, 4), c.insets);
		} finally {
			Locale.setDefault(locale);
		}
	}
}
