/*
 * Swing table cell editor that edits a cell as text in a JComboText: JTable calls
 * getTableCellEditorComponent to load the cell's value into the shared field, then calls
 * getCellEditorValue to read back the edited text.
 */
package org.brivelix.jsticker.alarm.ui.table.editor;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import org.brivelix.eoraptor.xswing.combotext.JComboText;

public class TextCellEditor extends AbstractCellEditor implements TableCellEditor {
	private static final long serialVersionUID = 1L;
	
	/**
	 * One component is reused for every cell this editor edits.
	 */
	JComboText comboText = new JComboText();
	
	public TextCellEditor() {
	}
	
	/**
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		return comboText.getText();
	}

	/**
	 * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object,
	 *      boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// The cell value must be non-null, since its toString() text becomes the editor's starting
		// text.
		comboText.setText(value.toString());
		return comboText;
	}
	
}
