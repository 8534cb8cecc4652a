/*
 * Turns sticker command strings into actions: activate or deactivate the rows selected in the main
 * window or every sticker, through the shared StickerManager, or open StickerDlg to add, edit or
 * remove stickers.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.Action;

public class StickerAction
    extends Action {

  /**
   * The superclass handler runs first for every command, and a command matching none of the
   * branches does nothing here.
   */
  public void actionPerformed(ActionEvent evt) {
    super.actionPerformed(evt);
    String cmd = evt.getActionCommand();

    if ("sticker.activate".equals(cmd)) {
      // Aktivates the selected stickers
      int[] selRows = StartApp.getMainFace().getSelSticker();

      // Each selected row index is turned into a sticker with getSticker before being passed on,
      // so the row order in the main window must match the manager's indexes.
      for (int i = 0; i < selRows.length; i++) {
        StickerManager.manager.activateSticker(StickerManager.manager.
            getSticker(selRows[i]));
      }

    }
    else if ("sticker.deactivate".equals(cmd)) {
      // Deactivates the selected stickers
      int[] selRows = StartApp.getMainFace().getSelSticker();

      for (int i = 0; i < selRows.length; i++) {
        StickerManager.manager.deactivateSticker(StickerManager.manager.
            getSticker(selRows[i]));
      }

    }
    else if ("sticker.activate.all".equals(cmd)) {
      // Walks every sticker known to the manager, regardless of the current selection.
      Iterator<Sticker> it = StickerManager.manager.getStickers();
      Sticker temp;

      while (it.hasNext()) {
        temp = it.next();
        StickerManager.manager.activateSticker(temp);
      }

    }
    else if ("sticker.deactivate.all".equals(cmd)) {
      Iterator<Sticker> it = StickerManager.manager.getStickers();
      Sticker temp;

      while (it.hasNext()) {
        temp = it.next();
        StickerManager.manager.deactivateSticker(temp);
      }

    }
    else {
      // --- Treates add (0), edit (1) and remove (2)
      int[] stickers = new int[] {
          -1};
      // Add keeps the placeholder array {-1} because no sticker is selected; an unknown command
      // leaves operation at -1, so no dialog is opened.
      int operation = -1;

      if ("sticker.add".equals(cmd)) {
        operation = 0;

      }
      else if ("sticker.edt".equals(cmd)) {
        stickers = StartApp.getMainFace().getSelSticker();
        operation = 1;

      }
      else if ("sticker.rmv".equals(cmd)) {
        stickers = StartApp.getMainFace().getSelSticker();
        operation = 2;
      }

      // The operation code 0, 1 or 2 tells StickerDlg whether to add, edit or remove the given
      // stickers.
      if (operation > -1) {
        // Calls the sticker dialog
        StickerDlg dlgSticker = new StickerDlg(StartApp.getMainFace(),
            stickers,
            operation);
        dlgSticker.show();
      }
    }
  }
}
