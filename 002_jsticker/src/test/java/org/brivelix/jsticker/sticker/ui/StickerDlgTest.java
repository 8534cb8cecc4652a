package org.brivelix.jsticker.sticker.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.click;
import static org.brivelix.jsticker.UserInput.dialog;
import static org.brivelix.jsticker.UserInput.in;
import static org.brivelix.jsticker.UserInput.key;
import static org.brivelix.jsticker.UserInput.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.sticker.core.STICKER.StickerPriority;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.ui.table.StickerTableModel;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.junit.Test;

public class StickerDlgTest {

	@Test
	public void addsEditsAndRemovesStickers() throws Exception {
		AppRunner.start();
		Gui.onEdt(() -> { Gui.find(JSTabbedPane.class, t -> true).setSelectedIndex(1); return null; });
		JTable table = Gui.find(JTable.class, t -> t.getModel() instanceof StickerTableModel);

		// Stickers > Add: the caption must be there and not too long
		choose(false, "sticker.add");
		JDialog dlg = dialog(StickerDlgMessages.StickerDlg_TitleAdd);
		JTextField caption = in(dlg, JTextField.class, JTextField::isEditable);
		JButton add = in(dlg, JButton.class, b -> JStickerMessages.App_ButtonAdd.equals(b.getText()));
		Gui.onEdt(() -> { add.doClick(); return null; });
		assertNotNull(in(dlg, JLabel.class, l -> StickerDlgMessages.StickerDlg_ErrorNoDen.equals(l.getText())));
		Gui.onEdt(() -> { caption.setText("x".repeat(46)); add.doClick(); return null; });
		assertNotNull(in(dlg, JLabel.class, l -> StickerDlgMessages.StickerDlg_ErrorLongDen.equals(l.getText())));
		// at the limit, Ctrl+C leaves the caption whole and Backspace takes one character
		Gui.onEdt(() -> { caption.setText("x".repeat(45)); return null; });
		key(caption, KeyEvent.VK_C, '\u0003', InputEvent.CTRL_DOWN_MASK);
		assertEquals(45, caption.getText().length());
		key(caption, KeyEvent.VK_BACK_SPACE, '\b', 0);
		assertEquals(44, caption.getText().length());

		JComboBox<?> priority = in(dlg, JComboBox.class, c -> c.getRenderer() instanceof PriorityComboBoxRenderer);
		JComboBox<?> colour = in(dlg, JComboBox.class, c -> c != priority);
		JCheckBox onTop = in(dlg, JCheckBox.class, c -> "".equals(c.getText()));
		JCheckBox striped = in(dlg, JCheckBox.class, c -> StickerDlgMessages.StickerDlg_LabelStriped.equals(c.getText()));
		Gui.onEdt(() -> {
			caption.setText("Shopping");
			priority.setSelectedIndex(StickerPriority.HIGHER);
			colour.setSelectedIndex(2);
			striped.setSelected(true);
			onTop.setSelected(false);
			in(dlg, JTabbedPane.class, t -> true).setSelectedIndex(1);
			return null;
		});
		JTextArea message = in(dlg, JTextArea.class, a -> true);
		Gui.onEdt(() -> { message.setText("milk and bread"); add.doClick(); return null; });
		Gui.waitFor(() -> !dlg.isShowing() && table.getRowCount() == 1);

		Sticker s = StickerManager.manager.getSticker(0);
		assertEquals("Shopping", table.getValueAt(0, 2));
		assertEquals("milk and bread", s.getMessage());
		assertEquals(StickerPriority.HIGHER, s.getPriority());
		assertEquals(2, s.getColored());
		assertEquals(20, s.getStriped());
		assertFalse(s.isOnTop());
		assertTrue(s.isEnabled());
		// the last column shows the active flag, under its own header
		assertEquals(StickerTabMessages.StickerTab_TableColumnEnabled, table.getColumnName(5));
		assertEquals(Boolean.TRUE, table.getValueAt(0, 5));
		assertNotNull(Gui.find(StickerWin.class, w -> w.getSticker() == s));

		// a double-click on the row edits the same sticker
		Rectangle row = table.getCellRect(0, 2, true);
		click(table, row.x + 5, row.y + 5, 2);
		JDialog edit = dialog(StickerDlgMessages.StickerDlg_TitleEdt);
		Gui.onEdt(() -> {
			in(edit, JTextField.class, JTextField::isEditable).setText("Groceries");
			in(edit, JButton.class, b -> JStickerMessages.App_ButtonEdt.equals(b.getText())).doClick();
			return null;
		});
		Gui.waitFor(() -> "Groceries".equals(table.getValueAt(0, 2)));
		assertEquals(1, StickerManager.manager.getCount());
		Gui.onEdt(() -> { StickerManager.manager.store(); return null; });
		String stored = new String(Files.readAllBytes(Paths.get(ConstHelper.Files.fileSticker)));
		assertTrue(stored.contains("Groceries") && stored.contains("milk and bread"));

		// Stickers > Remove lists the selected sticker; its window goes with it
		choose(false, "sticker.rmv");
		JDialog remove = dialog(StickerDlgMessages.StickerDlg_TitleRmv);
		press(in(remove, JButton.class, b -> JStickerMessages.App_ButtonRmv.equals(b.getText())));
		Gui.waitFor(() -> table.getRowCount() == 0);
		assertNull(Gui.find(StickerWin.class, w -> w.getSticker() == s));
		Gui.onEdt(() -> { StickerManager.manager.store(); return null; });
		assertFalse(new String(Files.readAllBytes(Paths.get(ConstHelper.Files.fileSticker))).contains("Groceries"));
	}
}
