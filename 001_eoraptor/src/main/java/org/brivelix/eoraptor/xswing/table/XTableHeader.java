package org.brivelix.eoraptor.xswing.table;

import java.util.Vector;

public class XTableHeader {
	private Vector<XTableColumn> header;

	public XTableHeader() {
		header = new Vector<>();
	}

	/**
	 * Returns the number of columns.
	 * @return
	 */
	public int getColumnCount(){
		return header.size();
	}

	/**
	 * Adds a new column to the header representation.
	 * @param xtc
	 */
	public void addColumn( XTableColumn xtc ){
		header.add( xtc );
	}

	/**
	 * Inserts a new column to the header representation at the specified position (index).
	 * @param xtc
	 * @param index
	 */
	public void insertColumn( XTableColumn xtc, int index ){
		// Accepts only 0 to size-1, so index == size does not append; use addColumn for that.
		// Out-of-range indexes are ignored.
		if ( index > -1 && index < header.size() ){
			header.insertElementAt( xtc, index );
		}
	}

	/**
	 * Removes a given column to the header representation.
	 * @param xtc
	 */
	public void removeColumn( XTableColumn xtc ){
		// Removes the first column that equals xtc; does nothing if it is absent.
		header.removeElement( xtc );
	}

	/**
	 * Removes a column form the header representation at the specified position (index).
	 * @param index
	 */
	public void removeColumn( int index ){
		if ( index > -1 && index < header.size() ){
			header.removeElementAt( index );
		}
	}

	/**
	 * Returns the desired column from its index.
	 * @param index - the column index
	 * @return
	 */
	public XTableColumn getColumn( int index ){
		XTableColumn xtc = null;
		// Out-of-range indexes return null instead of throwing. Callers in XTableModel dereference
		// the result directly.
		if ( index > -1 && index < header.size() ){
			xtc = header.get( index );
		}
		return xtc;
	}
}
