package org.brivelix.eoraptor.xswing.table;

import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import org.brivelix.eoraptor.xswing.table.labelproviders.XDefaultLabelProvider;

/**
 * Rows come from vctData and columns from header, not from DefaultTableModel's own vectors.
 */
public class XTableModel<T> extends DefaultTableModel {

	static final long serialVersionUID = 1L;

	/**
	 * Transient, so after deserialization the header is null until setHeader is called.
	 */
	private transient XTableHeader header;

	private List<T> vctData;

	private ICellLabelProvider labelProvider;

	public XTableModel() {
		// Header and data start null. Column queries need setHeader before the table uses the
		// model.
		this( null, null );
	}

	public XTableModel(XTableHeader header, Vector<T> vctData) {
		this(header, vctData, new XDefaultLabelProvider());
	}

	public XTableModel(XTableHeader header, Vector<T> vctData, ICellLabelProvider provider) {
		this.vctData = vctData;
		this.header = header;
		this.labelProvider = provider;
	}

	/**
	 * Return the class of the given column index
	 * @param columnIndex
	 * @return
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex){
		// Throws if the header is null or the index is out of range, because getColumn returns
		// null.
		return header.getColumn(columnIndex).getClazz();
	}

	/**
	 * Returns the number of columns
	 * @return
	 */
	@Override
	public int getColumnCount(){
		return header.getColumnCount();
	}

	/**
	 * Returns the name of the desired column specified by its index.
	 * @param columnIndex
	 * @return
	 */
	@Override
	public String getColumnName(int columnIndex){
		return header.getColumn(columnIndex).getName();
	}

	/**
	 * Returns the number of rows.
	 * @return
	 */
	@Override
	public int getRowCount(){
		// An absent list reports zero rows.
		return (vctData!=null)?vctData.size():0;
	}

	/**
	 * Returns the value at the specified row and column.
	 * @param rowIndex
	 * @param columnIndex
	 * @return
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex){
		Object result = null;
		// The row is fetched before the branch, so an invalid row throws even for column 0.
		T object = vctData.get(rowIndex);
		// the first column shows the row number
		if(columnIndex == 0){
			// Row numbers are 1-based: row 0 shows "1".
			result = Integer.toString(rowIndex+1);
		}
		else{
			result = labelProvider.getLabel(object, columnIndex);
		}
		return result;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex){
		// The table is read-only for users; setValueAt can still be called directly.
		return false;
	}

	/**
	 * Set the value at the specified row and column.
	 * @param aValue
	 * @param rowIndex
	 * @param columnIndex
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex){
		T object = vctData.get(rowIndex);
		// Only column 0 reaches the provider; values for other columns are dropped.
		if(columnIndex == 0){
			labelProvider.setLabel(object, aValue, columnIndex);
		}
	}

	/**
	 * Gets the table's header.
	 * @return the header
	 */
	public XTableHeader getHeader(){
		return header;
	}

	/**
	 * Sets the new table's column header representation.
	 * @param header the header to set
	 */
	public void setHeader(XTableHeader header){
		// Fires no structure event; the caller must notify listeners.
		this.header = header;
	}

	/**
	 * @return the vctData
	 */
	public List<T> getVctData() {
		return vctData;
	}

	/**
	 * @param vctData the vctData to set
	 */
	public void setVctData(List<T> vctData) {
		// Fires no data event; the caller must notify listeners.
		this.vctData = vctData;
	}
}
