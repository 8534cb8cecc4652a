/*
 * Tests that a click on a JCheckboxTree node toggles it. The click also selects the node's
 * descendants, leaves its parent as it was and expands the node.
 */
package org.brivelix.eoraptor.xswing.checkboxtree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.brivelix.eoraptor.Gui;
import org.junit.Test;

public class JCheckboxTreeTest {

	/**
	 * Builds a single left-button click 5 pixels inside the node's row bounds and dispatches it to
	 * the tree. Both steps run on the event thread, and the test waits until they have run.
	 */
	private static void click(JCheckboxTree tree, DefaultCheckNode node) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			Rectangle r = tree.getPathBounds(new TreePath(node.getPath()));
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					r.x + 5, r.y + 5, 1, false, MouseEvent.BUTTON1));
		});
	}

	@Test
	public void aClickTogglesTheNodeAndSelectsItsChildren() throws Exception {
		DefaultCheckNode root = new DefaultCheckNode("all");
		DefaultCheckNode work = new DefaultCheckNode("work");
		DefaultCheckNode mail = new DefaultCheckNode("mail");
		root.add(work);
		work.add(mail);
		root.add(new DefaultCheckNode("home"));
		// The tree is built on the event thread and never put in a window.
		JCheckboxTree tree = Gui.onEdt(() -> new JCheckboxTree(root));

		// work is a middle node: its child mail is selected with it, but the root above it is not.
		click(tree, work);
		assertTrue(work.isSelected());
		assertTrue(mail.isSelected());
		assertFalse(root.isSelected());
		assertTrue(Gui.onEdt(() -> tree.isExpanded(new TreePath(work.getPath()))));

		// A second click on the same node clears it again.
		click(tree, work);
		assertFalse(work.isSelected());
	}
}
