package org.brivelix.eoraptor.xui.helper;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * The table model of an xui table: a grid of texts under the header's column names. Rows with
 * fewer cells than the header are padded with empty cells.
 */
public class WidTableModel extends DefaultTableModel {

	private static final long serialVersionUID = 1L;

	public WidTableModel(Vector<String> header, List<List<String>> rows) {
		super(header, 0);
		for (List<String> row : rows) {
			addRow(new Vector<Object>(row));
		}
	}
}
