package org.brivelix.jsticker.sticker.ui;

import static org.brivelix.jsticker.UserInput.choose;
import static org.brivelix.jsticker.UserInput.click;
import static org.brivelix.jsticker.UserInput.drag;
import static org.brivelix.jsticker.UserInput.mouse;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JMenuItem;
import javax.swing.JTable;

import org.brivelix.eoraptor.Gui;
import org.brivelix.jsticker.AppRunner;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ConstHelper;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.ui.table.StickerTableModel;
import org.brivelix.jsticker.ui.panel.AbstractStickerPane;
import org.brivelix.jsticker.ui.widgets.JSTabbedPane;
import org.junit.BeforeClass;
import org.junit.Test;

public class StickerWinTest {

	@BeforeClass
	public static void start() throws Exception {
		AppRunner.start();
	}

	@Test
	public void windowsMoveResizePinIconifyHideAndComeBackAfterARestart() throws Exception {
		Sticker s = sticker("Shopping");
		StickerWin win = Gui.find(StickerWin.class, w -> w.getSticker() == s);
		// a move keeps the pressed point under the pointer; a resize from the edge keeps the place
		drag(win, 50, 50, 80, 90, 50, 50);
		assertEquals(new Point(230, 190), new Point(s.getPosX(), s.getPosY()));
		drag(win, 198, 50, 248, 50, 248, 50);
		assertEquals(new Rectangle(230, 190, 250, 100), new Rectangle(s.getPosX(), s.getPosY(), s.getWidth(), s.getHeight()));
		// the pin (left of X) takes it off the top, X hides it
		click(win, 222, 8, 1);
		assertFalse(s.isOnTop() || win.isAlwaysOnTop());
		click(win, 238, 7, 1);
		assertFalse(win.isShowing());

		// the table popup opens on the press and activates the selected sticker
		Gui.onEdt(() -> { Gui.find(JSTabbedPane.class, t -> true).setSelectedIndex(1); return null; });
		JTable table = Gui.await(JTable.class, t -> t.getModel() instanceof StickerTableModel && t.getRowCount() == 1);
		Gui.onEdt(() -> { table.setRowSelectionInterval(0, 0); return null; });
		mouse(table, MouseEvent.MOUSE_PRESSED, 10, 5, 1, MouseEvent.BUTTON3);
		JMenuItem activate = Gui.find(JMenuItem.class, i -> "sticker.activate".equals(i.getActionCommand()));
		Gui.onEdt(() -> { activate.doClick(); return null; });
		Gui.waitFor(win::isShowing);

		// iconified, it stays one window that deactivate and activate reach
		click(win, 8, 8, 1);
		StickerIcon icon = Gui.find(StickerIcon.class, i -> true);
		assertTrue(s.isIconified() && !win.isShowing());
		choose(false, "sticker.deactivate.all");
		Gui.waitFor(() -> !icon.isShowing());
		choose(true, "sticker.activate.all");
		Gui.waitFor(icon::isShowing);
		assertEquals(1, windows(s.getCaption()));
		// a double-click on the icon restores the sticker
		click(icon, 60, 10, 2);
		assertTrue(!s.isIconified() && win.isShowing() && !icon.isShowing());

		// iconified again, its icon moved and still reached by deactivate, then a restart brings
		// all back
		click(win, 8, 8, 1);
		drag(icon, 60, 10, 100, 30, 60, 10);
		choose(false, "sticker.deactivate.all");
		Gui.waitFor(() -> !icon.isShowing() && !win.isShowing());
		restart();
		Sticker back = StickerManager.manager.getSticker(0);
		StickerWin win2 = Gui.onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof StickerWin && ((StickerWin) w).getSticker() == back) {
					return (StickerWin) w;
				}
			}
			return null;
		});
		assertEquals(new Rectangle(230, 190, 250, 100), win2.getBounds());
		assertTrue(back.isIconified() && !back.isOnTop() && !win2.isShowing());
		assertEquals(new Point(40, 20), Gui.find(StickerIcon.class, i -> true).getLocation());
	}

	@Test
	public void minimisingToTheTrayKeepsOneWindowPerStickerAndItsMoves() throws Exception {
		Sticker s = sticker("Tray");
		StickerWin win = Gui.find(StickerWin.class, w -> w.getSticker() == s);
		// minimised to the tray (the default) the stickers are stored; a move comes after
		Gui.onEdt(() -> {
			StartApp.mainFace.windowIconified(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_ICONIFIED));
			return null;
		});
		assertNull(StartApp.mainFace);
		drag(win, 50, 50, 60, 70, 50, 50);
		choose(true, "app.open");
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
		Gui.onEdt(() -> { Gui.find(JSTabbedPane.class, t -> true).setSelectedIndex(1); return null; });
		assertEquals(1, windows("Tray"));
		Gui.onEdt(() -> {
			StartApp.mainFace.windowClosing(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		assertTrue(new String(Files.readAllBytes(Paths.get(ConstHelper.Files.fileSticker))).contains("<posX>210</posX>"));
	}

	@Test
	public void aStickersFileThatCannotBeReadIsNotWrittenOver() throws Exception {
		byte[] broken = "<stickers><broken".getBytes();
		Files.write(Paths.get(ConstHelper.Files.fileSticker), broken);
		// read as the start does, minimised to the tray, then stored as the end does
		Gui.onEdt(() -> {
			StickerManager.manager.removeAll();
			StickerManager.manager.setLoaded(false);
			StickerManager.manager.load();
			StartApp.mainFace.windowIconified(new WindowEvent(StartApp.mainFace, WindowEvent.WINDOW_ICONIFIED));
			StickerManager.manager.store();
			return null;
		});
		assertArrayEquals(broken, Files.readAllBytes(Paths.get(ConstHelper.Files.fileSticker)));
		choose(true, "app.open");
		Gui.waitFor(() -> StartApp.mainFace != null && StartApp.mainFace.isShowing());
	}

	@Test
	public void aFirstWordWiderThanTheStickerTakesALineOfItsOwn() throws Exception {
		Sticker s = sticker("Word");
		AbstractStickerPane pane = Gui.find(AbstractStickerPane.class, p -> p.getBean() == s);
		Gui.onEdt(() -> { s.setMessage("Pneumonoultramicroscopicsilicovolcanoconiosis is a word"); pane.setBean(s); return null; });
		assertEquals(2, pane.getLinesCount());
	}

	/**
	 * The only sticker, enabled and shown at (200, 150) in 200 x 100.
	 */
	static Sticker sticker(String caption) throws Exception {
		return Gui.onEdt(() -> {
			StickerManager.manager.removeAll();
			Sticker s = new Sticker(caption, "some text", String.valueOf(DataHelper.getIntData()), 200, 150);
			s.setWidth(200);
			s.setHeight(100);
			StickerManager.manager.add(s);
			StickerManager.manager.activateSticker(s);
			StartApp.mainFace.refreshStickers();
			return s;
		});
	}

	/**
	 * Stores the stickers, closes their windows as the program's end does and loads them as its
	 * start does.
	 */
	static void restart() throws Exception {
		Gui.onEdt(() -> {
			StickerManager.manager.store();
			StickerManager.manager.removeAll();
			StickerManager.manager.setLoaded(false);
			StickerManager.manager.load();
			return null;
		});
	}

	/**
	 * Sticker windows made for stickers with that caption, shown or not.
	 */
	static int windows(String caption) throws Exception {
		return Gui.onEdt(() -> {
			int n = 0;
			for (Window w : Window.getWindows()) {
				n += w instanceof StickerWin && ((StickerWin) w).getSticker().getCaption().equals(caption) ? 1 : 0;
			}
			return n;
		});
	}
}
