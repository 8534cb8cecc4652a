/*
 * Checks that an alarm dragged from the alarms table and dropped on the Stickers tab's header
 * becomes a sticker with the alarm's caption and message. An alarm for tomorrow is added and the
 * alarms view refreshed. The drag is simulated by exporting the selected row to a private
 * clipboard, and the drop by handing that Transferable to the header's DropTarget in a hand-built
 * event. Afterwards there must be exactly one sticker, the header must still be showing, and a
 * window for the new sticker must appear.
 */
package org.brivelix.jsticker.sticker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JTable;
import javax.swing.TransferHandler;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.ui.table.AlarmTableModel;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.junit.Test;

public class StickerDropTest {

	@Test
	public void anAlarmDroppedOnTheStickersTabBecomesASticker() throws Exception {
		AppRunner.start();
		Gui.onEdt(() -> {
			// The alarm is dated one day after today, through addDays on getIntData, so it lies in
			// the future whenever the test runs.
			AlarmsManager.manager.add(new Alarm(0, DataHelper.addDays(DataHelper.getIntData(), 1), 1000, "Dentist", "at ten", ""));
			StartApp.mainFace.refreshAlarms();
			return null;
		});
		// await is used because the table must reach its single row before that row can be
		// selected.
		JTable alarms = Gui.await(JTable.class, t -> t.getModel() instanceof AlarmTableModel && t.getRowCount() == 1);

		// the alarm table hands the selected alarm over; the Stickers tab's header takes the drop
		Transferable dragged = Gui.onEdt(() -> {
			alarms.setRowSelectionInterval(0, 0);
			Clipboard drag = new Clipboard("drag");
			// exportToClipboard runs the table's TransferHandler as a drag would, and the
			// clipboard's contents are the data a drop would receive.
			alarms.getTransferHandler().exportToClipboard(alarms, drag, TransferHandler.COPY);
			return drag.getContents(null);
		});
		StickerTab.DragLabel header = (StickerTab.DragLabel) Gui.find(JSTabbedPane.class, t -> true).getTabComponentAt(1);
		DropTarget target = header.getDropTarget();
		Gui.onEdt(() -> {
			// The anonymous event overrides getTransferable so the drop receives the exported
			// alarm; the point and the COPY actions only fill the constructor.
			target.drop(new DropTargetDropEvent(target.getDropTargetContext(), new Point(5, 5), DnDConstants.ACTION_COPY, DnDConstants.ACTION_COPY) {
				private static final long serialVersionUID = 1L;
				@Override
				public Transferable getTransferable() {
					return dragged;
				}
			});
			return null;
		});
		assertEquals(1, StickerManager.manager.getCount());
		assertEquals("Dentist", StickerManager.manager.getSticker(0).getCaption());
		assertEquals("at ten", StickerManager.manager.getSticker(0).getMessage());
		assertTrue(header.isShowing());
		// its window opens at once, as one added through the dialog
		Gui.await(StickerWin.class, w -> w.getSticker() == StickerManager.manager.getSticker(0));
	}
}
