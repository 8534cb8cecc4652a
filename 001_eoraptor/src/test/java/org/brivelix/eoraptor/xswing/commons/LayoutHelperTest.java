/*
 * Checks that LayoutHelper.locator adds a component to a GridBagLayout panel and stores its twelve
 * grid arguments as that component's constraints, which the test reads back through the layout.
 */
package org.brivelix.eoraptor.xswing.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class LayoutHelperTest {

	@Test
	public void placesTheComponentInItsCell() {
		GridBagLayout layout = new GridBagLayout();
		JPanel panel = new JPanel(layout);
		JLabel label = new JLabel("x");

		// The arguments run gridx, gridy, gridwidth, gridheight, fill, anchor, weightx and
		// weighty, then the four insets in the order top, left, bottom, right, as the assertions
		// below read them back.
		LayoutHelper.locator(panel, label, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST, 0.5, 1, 4, 5, 6, 7);

		assertSame(panel, label.getParent());
		GridBagConstraints c = layout.getConstraints(label);
		assertEquals(1, c.gridx);
		assertEquals(2, c.gridy);
		assertEquals(3, c.gridwidth);
		assertEquals(1, c.gridheight);
		assertEquals(GridBagConstraints.HORIZONTAL, c.fill);
		assertEquals(GridBagConstraints.NORTHWEST, c.anchor);
		assertEquals(0.5, c.weightx, 0);
		assertEquals(1.0, c.weighty, 0);
		assertEquals(new Insets(4, 5, 6, 7), c.insets);
	}
}
