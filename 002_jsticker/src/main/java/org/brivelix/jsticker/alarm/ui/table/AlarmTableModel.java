/*
 * Table model over a list of Alarm beans and a list of column headers. Its six columns are row
 * number, date, time, type name, caption and message, read from the beans and formatted by
 * DataHelper. Cells report themselves as not editable, yet setValueAt writes a value back into the
 * bean and then refreshes the main window's alarms, restarts the engine and refreshes the tray
 * label.
 */
package org.brivelix.jsticker.alarm.ui.table;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.brivelix.eoraptor.xswing.datepicker.util.TimeSpan;
import org.brivelix.jsticker.alarm.core.ALARM;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;

public class AlarmTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private List<String> header;

	private List<Alarm> data;

	public AlarmTableModel(List<Alarm> data, List<String> header) {
		this.data = data;
		this.header = header;
	}

	// header
	public int getColumnCount() {
		return header.size();
	}

	public int getRowCount() {
		return data.size();
	}

	public String getColumnName(int col) {
		return header.get(col);
	}

	public Object getValueAt(int row, int col) {

		switch (col) {
		case 0:
			// Shows the 1-based position (row 0 shows 1), not the bean's stored number.
			return Integer.valueOf(row + 1);
		case 1:
			return DataHelper.getData(data.get(row).getData());
		case 2:
			return DataHelper.getOra(data.get(row).getOra());
		case 3:
			// The bean's type integer is used as an index into the TYPES array of names.
			return ALARM.AlarmType.TYPES[data.get(row).getType()];
		case 4:
			return data.get(row).getCaption();
		case 5:
			return data.get(row).getMessage();
		default:
			return null;
		}

	}

	public Class<?> getColumnClass(int c) {
		// The class of each column is taken from the value in row 0.
		return getValueAt(0, c).getClass();
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	public void setValueAt(Object value, int row, int col) {
		switch (col) {
		case 0:
			data.get(row).setNrCrt( (Integer)value );
			break;
		case 1:
			Calendar c = Calendar.getInstance();
			c.setTime((Date)value);
			// The Date value goes through a Calendar before DataHelper turns it into the bean's
			// stored date.
			data.get(row).setData(DataHelper.getData(c));
			break;
		case 2:
			TimeSpan ts = (TimeSpan)value;
			data.get(row).setOra(DataHelper.getTime(ts));
			break;
		case 3:
			data.get(row).setType( (Integer)value );
			break;
		case 4:
			data.get(row).setCaption((String)value);
			break;
		case 5:
			data.get(row).setMessage((String) value);
			break;
		}
		
		this.fireTableCellUpdated(row, col);
		
		//refresh app
		StartApp.mainFace.refreshAlarms();
		StartApp.restartEngine();
		StartApp.refreshTrayLabel();
		
	}

}
