/*
 * Shows the stickers held by StickerManager in a six-column table inside the tab's panel, and
 * gives the tab a caption label that turns dropped alarms into stickers. The constructor
 * configures the table, the header texts, the drop target and a StickerPopupMenu on the shared
 * popup. make() lays out the panel, builds the popup and queues the table build on the event
 * dispatch thread, while remake() queues only a rebuild. Each rebuild swaps in a fresh
 * StickerTableModel over the manager's current list and tries to keep the selected row.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.ui.dnd.AlarmTransferable;
import org.brivelix.jsticker.beans.Alarm;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.sticker.ui.table.StickerTableColorCellRenderer;
import org.brivelix.jsticker.sticker.ui.table.StickerTableModel;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.MakeTab;

/**
 * Tab showing the sticker list in a table.
 */
public class StickerTab extends MakeTab implements Serializable {

    private static final long serialVersionUID = 1L;

    //
    // attributes
    //
    private JTable tableStiker = new JTable();
    /**
     * Six header texts, one for each column configured in makeStickerTable(); column 1 has an
     * empty header and its cells are drawn by StickerTableColorCellRenderer.
     */
    private Vector<String> vctStickerHeader;
    private StickerPopupMenu stickerPopupMenu;

    //
    // constructors
    //
    public StickerTab(JPanel tabContent, JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, StickerAction engine) {
        super(JStickerMessages.App_TabSticker, tabContent, popupMenu, listener, mouseListener, engine);
        // Multiple interval selection lets getSelSticker() return several rows; with reordering
        // off, column model index i always matches row i of tblDimensions.
        tableStiker.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        tableStiker.getTableHeader().setReorderingAllowed(false);
        tableStiker.addMouseListener(mouseListener);
        vctStickerHeader = new Vector<String>();
        vctStickerHeader.add(StickerTabMessages.StickerTab_TableColumnNo);
        vctStickerHeader.add("");
        vctStickerHeader.add(StickerTabMessages.StickerTab_TableColumnCaption);
        vctStickerHeader.add(StickerTabMessages.StickerTab_TableColumnMessage);
        vctStickerHeader.add(StickerTabMessages.StickerTab_TableColumnFooter);
        vctStickerHeader.add(StickerTabMessages.StickerTab_TableColumnEnabled);
        // The caption label is the tab's header, and alarms dropped on it become stickers.
        tabCaption = new DragLabel(JStickerMessages.App_TabSticker, getIcon());
        // The DropTarget registers the label as its own listener, so its drop() method receives
        // every drop on the tab caption.
        new DropTarget(tabCaption, (DragLabel) tabCaption);
        // Uses the inherited popupMenu and engine fields; the popup's items are only created when
        // make() calls stickerPopupMenu.make().
        stickerPopupMenu = new StickerPopupMenu(this.popupMenu, this.engine);
    }

    public StickerTab(JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, StickerAction engine) {
        this(new JPanel(), popupMenu, listener, mouseListener, engine);
    }

    public StickerTab(ActionListener listener, MouseListener mouseListener, StickerAction engine) {
        // Supplies a fresh panel and a new popup titled "Sticker", so this tab does not share a
        // popup with other components.
        this(new JPanel(), new JPopupMenu("Sticker"), listener, mouseListener, engine);
    }

    //
    // interface
    //
    @Override
    public void make() {
        JScrollPane jsp = new JScrollPane(tableStiker);
        ((JPanel) object).setLayout(new GridBagLayout());
        // A single cell with BOTH fill and weights of 1.0 lets the scroll pane take all of the
        // panel's space as it resizes.
        LayoutHelper.locator((JPanel) object, jsp, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
        // The Thread is never started: invokeLater calls its run(), which calls this.run(), so
        // makeStickerTable() runs later on the event dispatch thread after make() has returned.
        SwingUtilities.invokeLater(new Thread(this));
        stickerPopupMenu.make();
    }

    /**
     * Forwards to the popup only; the menu bar and toolbar are switched through their own
     * setEnabled methods.
     */
    public void setStkEnabled(boolean ok) {
        stickerPopupMenu.setStkEnabled(ok);
    }

    @Override
    public void remake() {
        SwingUtilities.invokeLater(new Thread(this));
    }

    /**
     * Returns view row indices, empty when nothing is selected.
     */
    public int[] getSelSticker() {
        return tableStiker.getSelectedRows();
    }

    /**
     * Lets a shared mouse listener tell whether an event came from this tab's table.
     */
    public boolean wasClicked(Object source) {
        return tableStiker.equals(source);
    }

    private void makeStickerTable() {
        // per column: min width, preferred width, max width, cell editor, cell renderer
        Object[][] tblDimensions = {
            {25, 25, 25, null, null},
            {20, 20, 20, null, new StickerTableColorCellRenderer()},
            {150, 150, 150, null, null},
            {150, 200, 1000, null, null},
            {80, 80, 80, null, null},
            {50, 50, 50, new DefaultCellEditor(new JCheckBox()), null}
        };
        // Read before setModel, because installing a new model clears the table's selection.
        int selPos = tableStiker.getSelectedRow();
        tableStiker.setModel(new StickerTableModel(StickerManager.manager.getStickerList(), vctStickerHeader));
        tableStiker.getTableHeader().setFont(tableStiker.getTableHeader().getFont().deriveFont(Font.BOLD));
        // Example: row 4 was selected and a removal leaves 3 stickers, so selPos becomes 2; with
        // nothing selected (-1) row 0 is chosen; with no stickers no row is selected at all.
        if (StickerManager.manager.getCount() > 0) {
            if (selPos < 0) {
                selPos = 0;
            } else if (selPos >= StickerManager.manager.getCount()) {
                selPos = StickerManager.manager.getCount() - 1;
            }
            tableStiker.setRowSelectionInterval(selPos, selPos);
        }
        // Widths and editors are set again on each rebuild, since the new model brings new
        // columns; getColumn(i) throws ArrayIndexOutOfBoundsException if the model has fewer than
        // six columns. Equal minimum and maximum pin each column except the message column, which
        // may stretch from 150 to 1000 pixels.
        for (int i = 0; i < tblDimensions.length; i++) {
            TableColumn column = tableStiker.getColumnModel().getColumn(i);
            column.setMinWidth((Integer) tblDimensions[i][0]);
            column.setPreferredWidth((Integer) tblDimensions[i][1]);
            column.setMaxWidth((Integer) tblDimensions[i][2]);
            if (tblDimensions[i][3] != null) {
                column.setCellEditor((TableCellEditor) tblDimensions[i][3]);
            }
            if (tblDimensions[i][4] != null) {
                column.setCellRenderer((TableCellRenderer) tblDimensions[i][4]);
            }
        }
    }

    /**
     * Runnable entry point reached through the invokeLater calls in make() and remake().
     */
    public void run() {
        makeStickerTable();
    }

    /**
     * Caption label that accepts drops; only drop() does work, and the other listener callbacks
     * are empty.
     */
    public static class DragLabel extends JLabel implements DropTargetListener {

        private static final long serialVersionUID = 1L;

        public DragLabel(String caption, Icon icon) {
            super(caption, icon, SwingConstants.LEFT);
        }

        public void dragEnter(DropTargetDragEvent evt) {
        }

        public void dragExit(DropTargetEvent evt) {
        }

        public void dragOver(DropTargetDragEvent evt) {
        }

        /**
         * Takes only the alarm flavor, rejecting any other. The drop is accepted before
         * getTransferData is called, then a sticker is built from the alarm's caption, message and
         * String.valueOf(getData()), set enabled, on top, medium priority and not iconified, added
         * to the manager, activated, and the main window is asked to refresh its stickers before
         * the drop is marked complete.
         */
        public void drop(DropTargetDropEvent evt) {
            Transferable transferable = evt.getTransferable();
            if (transferable.isDataFlavorSupported(AlarmTransferable.ALARM_FLAVOR)) {
                try {
                    evt.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);
                    Alarm alarm = (Alarm) transferable.getTransferData(AlarmTransferable.ALARM_FLAVOR);
                    Sticker sticker = new Sticker(alarm.getCaption(), alarm.getMessage(), String.valueOf(alarm.getData()));
                    sticker.setEnabled(true);
                    sticker.setOnTop(true);
                    sticker.setPriority(STICKER.StickerPriority.MEDIUM);
                    sticker.setIconified(false);
                    StickerManager.manager.add(sticker);
                    StickerManager.manager.activateSticker(sticker);
                    // update gui
                    StartApp.getMainFace().refreshStickers();
                    evt.dropComplete(true);
                } catch (UnsupportedFlavorException unflex) {
                    unflex.printStackTrace();
                } catch (IOException ioex) {
                    ioex.printStackTrace();
                }
            } else {
                evt.rejectDrop();
            }
            // Printed to standard error after every drop, whether accepted or rejected.
            System.err.println("Transfer complete");
        }

        public void dropActionChanged(DropTargetDragEvent evt) {
        }
    }

    /**
     * Also supplies the caption label's icon in the constructor; it reads only the resource
     * register and no instance state.
     */
    @Override
    public Icon getIcon() {
        return ResourceRegister.getRegister().getIcon("ICON_STICKER");
    }
}
