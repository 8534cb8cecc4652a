/*
 * Builds a JTreeTable over a small folder tree whose model splits each node's "name:count" text
 * into two columns. At first only the root and its two children are rows. A mouse press on the
 * expand handle of the work row then adds that row's child under it.
 */
package org.brivelix.eoraptor.xswing.treetable;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.brivelix.eoraptor.Gui;
import org.junit.Test;

public class JTreeTableTest {

	/** Folders by name and number of files. */
	static class Folders extends DefaultTreeModel implements TreeTableModel {
		/**
		 * Needed because DefaultTreeModel is Serializable.
		 */
		private static final long serialVersionUID = 1L;

		Folders(DefaultMutableTreeNode root) {
			super(root);
		}

		public int getColumnCount() { return 2; }
		public String getColumnName(int column) { return column == 0 ? "Name" : "Files"; }
		public Class<?> getColumnClass(int column) { return String.class; }
		public boolean isCellEditable(Object node, int column) { return false; }
		public void setValueAt(Object aValue, Object node, int column) { }

		public Object getValueAt(Object node, int column) {
			// Column 0 takes the text before the colon and column 1 the text after it, so "mail:7"
			// gives "mail" and "7".
			return ((DefaultMutableTreeNode) node).getUserObject().toString().split(":")[column];
		}
	}

	@Test
	public void aClickOnTheHandleShowsTheChildRows() throws Exception {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("home:3");
		DefaultMutableTreeNode work = new DefaultMutableTreeNode("work:2");
		root.add(work);
		root.add(new DefaultMutableTreeNode("music:1"));
		work.add(new DefaultMutableTreeNode("mail:7"));
		JTreeTable table = Gui.onEdt(() -> new JTreeTable(new Folders(root)));
		// The rows are the root, work and music; mail stays hidden until work is expanded.
		assertEquals(3, table.getRowCount());
		assertEquals("Files", table.getColumnName(1));

		SwingUtilities.invokeAndWait(() -> {
			// Row 1 is work; a press two pixels inside the left edge of its tree cell lands on the
			// expand handle.
			Rectangle cell = table.getCellRect(1, 0, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0,
					cell.x + 2, cell.y + 2, 1, false, MouseEvent.BUTTON1));
		});

		// Expanding work inserts mail as row 2, directly under work.
		assertEquals(4, table.getRowCount());
		assertEquals("mail", table.getValueAt(2, 0));
		assertEquals("7", table.getValueAt(2, 1));
	}
}
