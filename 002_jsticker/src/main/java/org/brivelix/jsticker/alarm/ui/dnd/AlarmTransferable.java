/*
 * Wraps a single Alarm so it can be handed over by drag-and-drop or the clipboard under one data
 * flavor whose representation class is Alarm.
 */
package org.brivelix.jsticker.alarm.ui.dnd;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import org.brivelix.jsticker.beans.Alarm;

public class AlarmTransferable implements Transferable {

	private static final long serialVersionUID = 1L;

	public static final DataFlavor ALARM_FLAVOR;
	public static final DataFlavor[] DATA_FLAVORS;
	static {
		// One flavor shared by all instances; the two flavor checks below compare against it with
		// equals.
		ALARM_FLAVOR = new DataFlavor(Alarm.class, "Alarm");
		DATA_FLAVORS = new DataFlavor[] { ALARM_FLAVOR };
	}

	Alarm alarm;

	public AlarmTransferable(Alarm alarm) {
		super();
		this.alarm = alarm;
	}

	@Override
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
		// Returns the held Alarm object itself; any other flavor throws
		// UnsupportedFlavorException.
		if (flavor.equals(ALARM_FLAVOR))
			return alarm;
		throw new UnsupportedFlavorException(flavor);
	}

	@Override
	public DataFlavor[] getTransferDataFlavors() {
		return DATA_FLAVORS;
	}

	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavor.equals(ALARM_FLAVOR);
	}

	public Alarm getAlarm() {
		return alarm;
	}

	public void setAlarm(Alarm alarm) {
		this.alarm = alarm;
	}

}
