/*
 * Builds an XTableModel over a vector of File beans with a three-column header and a label
 * provider, then reads the model through a JTable. The test expects one row per bean and column 0
 * numbering the rows from 1. The other columns should hold the provider's labels, and no cell
 * should be editable.
 */
package org.brivelix.eoraptor.xswing.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Vector;

import javax.swing.JTable;

import org.brivelix.eoraptor.xswing.table.labelproviders.XDefaultLabelProvider;
import org.junit.Test;

public class XTableModelTest {

	@Test
	public void showsOneNumberedRowABeanAndEditsNone() {
		XTableHeader header = new XTableHeader();
		header.addColumn(new XTableColumn("#", String.class));
		header.addColumn(new XTableColumn("Name", String.class));
		header.addColumn(new XTableColumn("Folder", String.class));
		Vector<File> files = new Vector<File>();
		files.add(new File("/notes/a.txt"));
		files.add(new File("/notes/b.txt"));
		// For column 0 this provider would return the parent folder, so the "2" read there shows
		// that the model fills that column itself.
		JTable table = new JTable(new XTableModel<File>(header, files, new XDefaultLabelProvider() {
			public String getLabel(Object file, int column) {
				return column == 1 ? ((File) file).getName() : ((File) file).getParent();
			}
		}));

		assertEquals(2, table.getRowCount());
		assertEquals("Name", table.getColumnName(1));
		assertEquals("2", table.getValueAt(1, 0));
		assertEquals("b.txt", table.getValueAt(1, 1));
		// The expected folder goes through File.getPath so that its separator matches the
		// platform.
		assertEquals(new File("/notes").getPath(), table.getValueAt(1, 2));
		assertFalse(table.editCellAt(0, 1));
	}
}
