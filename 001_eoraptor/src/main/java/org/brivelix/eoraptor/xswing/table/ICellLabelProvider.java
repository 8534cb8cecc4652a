package org.brivelix.eoraptor.xswing.table;

/**
 * The label provider interface implemented/used with XTables.
 * This is responsible for rendering the value that is shown 
 * on the table cell, for the needs of this library, the table 
 * being fully read only and the edition process is not 
 * taken into account.
 * <p>
 * Labels should be <b>parsed</b> to be really useful.
 * </p>
 */
public interface ICellLabelProvider{
	
	public String getLabel(Object element);
	
	/**
	 * XTableModel calls this form for columns 1 and up; column 0 is taken by the row number.
	 */
	public String getLabel(Object element, int column);
	
	/**
	 * XTableModel.setValueAt forwards only column 0 here.
	 */
	public void setLabel(Object element, Object value, int column);

	public void setLabel(Object element, Object value);
}
