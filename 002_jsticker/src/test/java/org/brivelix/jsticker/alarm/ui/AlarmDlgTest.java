package org.brivelix.jsticker.alarm.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.key;
import static org.brivelix.jsticker.UserInput.mouse;
import static org.brivelix.jsticker.UserInput.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.Gui;
import org.brivelix.eoraptor.xswing.datepicker.JTimePicker;
import org.brivelix.eoraptor.xswing.xdatepicker.JDatePicker;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;
import org.junit.Test;

/**
 * Adding, editing and removing alarms through the dialog, from each entry the program offers.
 */
public class AlarmDlgTest {

	static void ok(JDialog dialog) throws Exception {
		JButton ok = in(dialog, JButton.class, b -> "ok".equals(b.getActionCommand()));
		Gui.onEdt(() -> { ok.doClick(); return null; });
	}

	/** Fills the form; the sound page is left as it is */
	static void fill(JDialog dialog, int type, int date, int time, String caption, String message) throws Exception {
		tab(dialog, 0);
		Gui.onEdt(() -> {
			in(dialog, JComboBox.class, c -> c.getItemCount() == 5).setSelectedIndex(type);
			in(dialog, JTextField.class, t -> t.getColumns() == 20).setText(caption);
			in(dialog, JDatePicker.class, p -> true).getCalendar().set(date / 10000, date / 100 % 100 - 1, date % 100);
			in(dialog, JTimePicker.class, p -> true).setTimeSpan(DataHelper.getHourAsTimespan(time, false));
			return null;
		});
		tab(dialog, 1);
		Gui.onEdt(() -> {
			in(dialog, JTextArea.class, t -> true).setText(message);
			return null;
		});
	}

	static void tab(JDialog dialog, int index) throws Exception {
		Gui.onEdt(() -> { in(dialog, JTabbedPane.class, t -> true).setSelectedIndex(index); return null; });
	}

	private static void assertRefused(JDialog dialog, String error) throws Exception {
		ok(dialog);
		Gui.waitFor(() -> in(dialog, JLabel.class, l -> error.equals(l.getText())) != null);
		assertTrue(dialog.isShowing());
		assertEquals(0, AlarmsManager.manager.getCount());
	}

	@Test
	public void addsEditsAndRemovesAlarms() throws Exception {
		AppRunner.start();
		JTable table = Gui.find(JTable.class, t -> t.getModel().getColumnCount() == 6);

		// add, from the Alarm menu, past the dialog's refusals
		choose(false, "alarm.add");
		JDialog add = dialog(AlarmDlgMessages.AlarmDlg_TitleAdd);
		// a new install offers the sound page
		assertEquals(3, in(add, JTabbedPane.class, t -> true).getTabCount());
		assertRefused(add, AlarmDlgMessages.AlarmDlg_ErrorNoDen);
		fill(add, 1, 20500307, 93000, "x".repeat(41), "");
		assertRefused(add, AlarmDlgMessages.AlarmDlg_ErrorLongDen);
		// at the limit, Ctrl+C leaves the caption whole and Backspace takes one character
		tab(add, 0);
		JTextField caption = in(add, JTextField.class, t -> t.getColumns() == 20);
		Gui.onEdt(() -> { caption.setText("x".repeat(40)); return null; });
		key(caption, KeyEvent.VK_C, '\u0003', InputEvent.CTRL_DOWN_MASK);
		assertEquals(40, caption.getText().length());
		key(caption, KeyEvent.VK_BACK_SPACE, '\b', 0);
		assertEquals(39, caption.getText().length());
		assertNotNull(in(add, JLabel.class, l -> (AlarmDlgMessages.AlarmDlg_LabelDen + " 1").equals(l.getText())));
		fill(add, 1, 20500307, 93000, "Standup", "m".repeat(101));
		assertRefused(add, AlarmDlgMessages.AlarmDlg_ErrorLongMsg);
		fill(add, 1, 20500307, 93000, "Standup", "Daily meeting");
		tab(add, 0);
		Gui.onEdt(() -> {
			in(add, JCheckBox.class, c -> AlarmDlgMessages.AlarmDlg_LabelStriped.equals(c.getText())).setSelected(true);
			in(add, JComboBox.class, c -> c.getItemCount() == 4).setSelectedIndex(2);
			return null;
		});
		tab(add, 2);
		Gui.onEdt(() -> { in(add, JList.class, l -> true).setSelectedValue("train.wav", false); return null; });
		ok(add);
		Gui.waitFor(() -> !add.isShowing() && table.getRowCount() == 1);
		Alarm standup = AlarmsManager.manager.getAlarma(0);
		assertEquals("Standup", standup.getCaption());
		assertEquals("Daily meeting", standup.getMessage());
		assertEquals(1, standup.getType());
		assertEquals(20500307, standup.getData());
		assertEquals(93000, standup.getOra());
		assertEquals(2, standup.getColored());
		assertEquals(20, standup.getStriped());
		assertEquals("train.wav", standup.getSound());

		// a second one, from the tray menu, goes first by its date
		choose(true, "alarm.add");
		JDialog tray = dialog(AlarmDlgMessages.AlarmDlg_TitleAdd);
		fill(tray, 4, 20491231, 235959, "New year", "");
		ok(tray);
		Gui.waitFor(() -> table.getRowCount() == 2 && "New year".equals(table.getValueAt(0, 4)));

		// edit, from the toolbar, the row selected
		Gui.onEdt(() -> { table.setRowSelectionInterval(1, 1); return null; });
		press(Gui.find(JButton.class, b -> "alarm.edt".equals(b.getActionCommand())));
		JDialog edit = dialog(AlarmDlgMessages.AlarmDlg_TitleEdt);
		assertEquals("Standup", in(edit, JTextField.class, t -> t.getColumns() == 20).getText());
		fill(edit, 0, 20500307, 93000, "Standup 2", "Daily meeting");
		ok(edit);
		Gui.waitFor(() -> "Standup 2".equals(table.getValueAt(1, 4)));
		assertSame(standup, AlarmsManager.manager.getAlarma(1));
		assertEquals(0, standup.getType());

		// an edit refused for its empty caption, then cancelled, leaves the alarm as it was
		Gui.onEdt(() -> { table.setRowSelectionInterval(1, 1); return null; });
		press(Gui.find(JButton.class, b -> "alarm.edt".equals(b.getActionCommand())));
		JDialog refused = dialog(AlarmDlgMessages.AlarmDlg_TitleEdt);
		fill(refused, 3, 20500308, 120000, "", "Daily meeting");
		ok(refused);
		Gui.waitFor(() -> in(refused, JLabel.class, l -> AlarmDlgMessages.AlarmDlg_ErrorNoDen.equals(l.getText())) != null);
		Gui.onEdt(() -> { in(refused, JButton.class, b -> "cancel".equals(b.getActionCommand())).doClick(); return null; });
		assertEquals(0, standup.getType());
		assertEquals(20500307, standup.getData());
		assertEquals(93000, standup.getOra());

		// edit, by a double-click on the row
		Gui.onEdt(() -> { table.setRowSelectionInterval(1, 1); return null; });
		mouse(table, MouseEvent.MOUSE_CLICKED, 10, 20, 2, MouseEvent.BUTTON1);
		JDialog twice = dialog(AlarmDlgMessages.AlarmDlg_TitleEdt);
		fill(twice, 0, 20500307, 93000, "Standup 2", "Weekly meeting");
		ok(twice);
		Gui.waitFor(() -> "Weekly meeting".equals(table.getValueAt(1, 5)));

		// closing the window stores them in the alarms file
		Gui.onEdt(() -> { StartApp.mainFace.windowClosing(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_CLOSING)); return null; });
		String file = new String(Files.readAllBytes(new File(ConstHelper.Files.fileAlarm).toPath()), "UTF-8");
		assertTrue(file, file.contains("<caption>Standup 2</caption>") && file.contains("<message>Weekly meeting</message>")
				&& file.contains("<caption>New year</caption>"));

		// remove one, from the table's popup
		Gui.onEdt(() -> {
			table.setRowSelectionInterval(0, 0);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, 10, 10, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		press(Gui.await(JMenuItem.class, i -> "alarm.rmv".equals(i.getActionCommand())));
		JDialog popup = dialog(AlarmDlgMessages.AlarmDlg_TitleRmv);
		ok(popup);
		Gui.waitFor(() -> table.getRowCount() == 1);
		assertSame(standup, AlarmsManager.manager.getAlarma(0));

		// and several, by the key Ctrl+D
		choose(false, "alarm.add");
		JDialog third = dialog(AlarmDlgMessages.AlarmDlg_TitleAdd);
		fill(third, 2, 20500101, 80000, "Rent", "");
		// with no sound chosen the alarm keeps none, and the preferred one plays
		tab(third, 2);
		Gui.onEdt(() -> { in(third, JList.class, l -> true).clearSelection(); return null; });
		ok(third);
		Gui.waitFor(() -> table.getRowCount() == 2);
		assertEquals(null, AlarmsManager.manager.getAlarma(0).getSound());
		Gui.onEdt(() -> {
			table.selectAll();
			SwingUtilities.processKeyBindings(new KeyEvent(StartApp.mainFace.getRootPane(), KeyEvent.KEY_PRESSED, 0,
					ActionEvent.CTRL_MASK, KeyEvent.VK_D, KeyEvent.CHAR_UNDEFINED));
			return null;
		});
		JDialog keys = dialog(AlarmDlgMessages.AlarmDlg_TitleRmv);
		assertEquals(2, in(keys, JList.class, l -> true).getSelectedIndices().length);
		ok(keys);
		Gui.waitFor(() -> table.getRowCount() == 0);
		assertEquals(0, AlarmsManager.manager.getCount());
	}
}
