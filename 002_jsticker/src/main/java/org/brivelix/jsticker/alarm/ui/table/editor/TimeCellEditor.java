/*
 * Swing table cell editor that edits a time cell with a JTimePicker: when editing starts, the
 * cell's text is turned into a time span through DataHelper, and when editing stops, the picker's
 * time span is returned as the new cell value.
 */
package org.brivelix.jsticker.alarm.ui.table.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.brivelix.eoraptor.xswing.datepicker.JTimePicker;
import org.brivelix.jsticker.core.DataHelper;

public class TimeCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = 1L;
    
	JTimePicker timePicker = new JTimePicker();
	
	public TimeCellEditor() {
	}
	
	/**
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		return timePicker.getTimeSpan();
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
	 *      boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		try {
			// If converting the text throws, the exception is dropped and the picker keeps the
			// time span it already held, which may be left from an earlier cell.
			timePicker.setTimeSpan(DataHelper.getHourAsTimespan(DataHelper.getOra(value.toString()), false));
		} catch (Exception e) {
		}
		return timePicker;
	}
	
}
