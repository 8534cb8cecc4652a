package org.brivelix.eoraptor.xswing.commons;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Places components in a container laid out by a GridBagLayout.
 */
public class LayoutHelper {

	/**
	 * Adds the component to the container with the given constraints.
	 */
	public static void locator(Container container, Component component, GridBagConstraints constraints) {
		container.add(component, constraints);
	}

	/**
	 * Adds the component to the container at the given cell. fill and anchor take the
	 * GridBagConstraints values and the insets follow the order top, left, bottom, right.
	 */
	public static void locator(Container container, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, int fill, int anchor, double weightx, double weighty,
			int top, int left, int bottom, int right) {
		locator(container, component, new GridBagConstraints(gridx, gridy, gridwidth, gridheight,
				weightx, weighty, anchor, fill, new Insets(top, left, bottom, right), 0, 0));
	}
}
