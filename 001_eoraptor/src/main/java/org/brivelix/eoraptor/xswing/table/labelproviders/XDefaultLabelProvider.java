/*
 * Renders any cell value as its toString text, and null as an empty string, in every column.
 */
package org.brivelix.eoraptor.xswing.table.labelproviders;

import org.brivelix.eoraptor.xswing.table.ICellLabelProvider;

public class XDefaultLabelProvider implements ICellLabelProvider {

	@Override
	public String getLabel(Object value) {
		return (value!=null) ? value.toString() : "";
	}

	@Override
	public String getLabel(Object value, int column) {
		return (value!=null) ? value.toString() : "";
	}

	/**
	 * Labels cannot be written back; both setters leave the value unchanged.
	 */
	@Override
	public void setLabel(Object value, Object label) {
		// Do Nothing !
	}

	@Override
	public void setLabel(Object value, Object label, int column) {
		// Do Nothing !
	}
}
