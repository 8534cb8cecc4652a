package org.brivelix.jsticker.alarm.ui.table.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.brivelix.eoraptor.xswing.xdatepicker.JDatePicker;
import org.brivelix.jsticker.core.DataHelper;

/**
 * Table editor that edits a cell's date in a JDatePicker and commits the picked day as a
 * java.util.Date.
 */
public class DateCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = 1L;

	JDatePicker datePicker;

	public DateCellEditor() {
	}

	/**
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		return datePicker.getCalendar().getTime();
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
	 *      boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The picker takes its day only when built. The cell text is parsed through DataHelper;
		// unparseable text opens it on today.
		long millis = System.currentTimeMillis();
		try {
			millis = DataHelper.getDataInMillis(DataHelper.getData(value.toString()));
		} catch (Exception e) {
		}
		datePicker = new JDatePicker(millis);
		return datePicker;
	}

}
