package org.brivelix.jsticker.alarm.ui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.alarm.ui.dnd.AlarmTransferable;
import org.brivelix.jsticker.alarm.ui.table.AlarmTableCellRenderer;
import org.brivelix.jsticker.alarm.ui.table.AlarmTableModel;
import org.brivelix.jsticker.alarm.ui.table.editor.DateCellEditor;
import org.brivelix.jsticker.alarm.ui.table.editor.TextCellEditor;
import org.brivelix.jsticker.alarm.ui.table.editor.TimeCellEditor;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.MakeTab;

/**
 * Tab holding the alarm table and its popup menu. The table and its model are rebuilt by run(),
 * which is queued on the event dispatch thread.
 */
public class AlarmTab extends MakeTab implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private JTable tableAlarm = new JTable();

	private Vector<String> vctAlarmHeader;
	
	private AlarmPopupMenu alarmPopupMenu;
	
	
	/**
	 * Costruttore della classe "AlarmTab".
	 * @param JPanel tabContent				Contenitore della tab
	 * @param JPopupMenu popupMenu			Menu a tendina
	 * @param ActionListener listener		Listener del menu
	 * @param MouseListener mouseListener	Listener del mouse
	 * @param AlarmAction engine			Logica
	 */
	public AlarmTab(JPanel tabContent, JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, AlarmAction engine) {
		super(JStickerMessages.App_TabAlarm, tabContent, popupMenu, listener, mouseListener, engine);
		// Consente la selezione di più promemoria
		this.tableAlarm.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Disabilita il reorder dell'header della Jtable
		this.tableAlarm.getTableHeader().setReorderingAllowed(false);
		// Assegna il listener degli eventi mouse 
		this.tableAlarm.addMouseListener(mouseListener);
		// A dragged row carries its alarm, which the Stickers tab's header turns into a sticker.
		this.tableAlarm.setDragEnabled(true);
		this.tableAlarm.setTransferHandler(new TransferHandler() {
			private static final long serialVersionUID = 1L;
			public int getSourceActions(JComponent c) {
				return COPY;
			}
			protected Transferable createTransferable(JComponent c) {
				return new AlarmTransferable(AlarmsManager.manager.getAlarma(tableAlarm.getSelectedRow()));
			}
		});
		
		// Crea il vettore delle intestazioni della Jtable
		this.vctAlarmHeader = new Vector<String>();
		// The order of these headers must match the rows of tblDimensions in makeAlarmTable, where
		// row i configures column i. The trailing numbers are the column indexes.
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnNo);		// 00 Numero
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnDate);		// 01 Data
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnTime);		// 02 Ora
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnType);		// 03 Tipo
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnCap);		// 04 Capitolo
		this.vctAlarmHeader.add(AlarmTabMessages.AlarmTab_TableColumnMsg);		// 05 Messaggio di promemoria

		// Crea il popup menu della tab
		this.alarmPopupMenu = new AlarmPopupMenu(this.popupMenu, this.engine);
	}
	
	/**
	 * Costruttore della classe "AlarmTab".
	 * @param JPopupMenu popupMenu			Menu a tendina
	 * @param ActionListener listener		Listener del menu
	 * @param MouseListener mouseListener	Listener del mouse 
	 * @param AlarmAction engine			Logica
	 */
	public AlarmTab(JPopupMenu popupMenu, ActionListener listener, MouseListener mouseListener, AlarmAction engine) {
		this(new JPanel(), popupMenu, listener, mouseListener, engine);
	}
	
	/**
	 * Costruttore della classe "AlarmTab".
	 * @param ActionListener listener		Listener del menu
	 * @param MouseListener mouseListener	Listener del mouse
	 * @param AlarmAction engine			Logica
	 */
	public AlarmTab(ActionListener listener, MouseListener mouseListener, AlarmAction engine) {
		this(new JPanel(), new JPopupMenu(JStickerMessages.App_Alarm), listener, mouseListener, engine);
	}
	
	public void make() {
		// Crea lo ScrollPane che contiene la tabella degli allarmi
		JScrollPane jsp = new JScrollPane(this.tableAlarm);
		
		// Definisce le regole di allineamento
		((JPanel) object).setLayout(new GridBagLayout());
		
		// Tabella
		LayoutHelper.locator((JPanel) object, jsp, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);
		
		// invokeLater only calls run() on the event dispatch thread; the Thread is used as a plain
		// Runnable and is never started. The table is therefore built after make() returns, while
		// the popup menu below is built at once.
		SwingUtilities.invokeLater(new Thread(this));
		this.alarmPopupMenu.make();
	}
	
	public void setRmdEnabled(boolean bln) {
		this.alarmPopupMenu.setRmdEnabled(bln);
	}
	
	public void remake() {
		// Rebuilds the whole table, model included, on the event dispatch thread. makeAlarmTable
		// keeps the selection within the new row count.
		SwingUtilities.invokeLater(new Thread(this));
	}
	
	/**
	 * Restituisce l'array delle righe selezionate dall'utente.
	 * @return int[] rslt		Righe selezionate
	 */
	public int[] getSelAlarm() {
		// Returns an empty array when nothing is selected. Multiple intervals are allowed, so the
		// indexes need not be contiguous.
		return this.tableAlarm.getSelectedRows();
	}
	
	/**
	 * Restituisce l'informazione relativa al fatto che l'oggetto source sia o meno la tabella
	 * degli allarmi.
	 * @param Object source		Sorgente dell'evento
	 * @return boolean rslt		Tabella degli allarmi cliccata
	 */
	public boolean wasClicked(Object source) {
		// Lets the shared mouse listener tell clicks on this table apart from other sources.
		// JTable does not override equals, so this is an identity check.
		return this.tableAlarm.equals(source);
	}

	/**
	 * Crea la tabella degli allarmi.
	 */
	private void makeAlarmTable() {
		// Each row holds min, preferred and max width, then the editor and the renderer; a null
		// keeps the JTable default. Row i applies to column i, so the model must expose at least
		// six columns. For example, the text column starts at 200 px and can grow to 1000.
		Object[][] tblDimensions = {
				// Number Column
				{ new Integer(25), new Integer(25), new Integer(25), null, null },
				// Date Column
				{ new Integer(70), new Integer(70), new Integer(70), new DateCellEditor(), new AlarmTableCellRenderer() },
				// Time Column
				{ new Integer(70), new Integer(70), new Integer(70), new TimeCellEditor(), new AlarmTableCellRenderer() },
				// Type Column
				{ new Integer(80), new Integer(80), new Integer(80), null, new AlarmTableCellRenderer() },
				// Chapter Column
				{ new Integer(100), new Integer(100), new Integer(200), null, new AlarmTableCellRenderer() },
				// Text Column
				{ new Integer(200), new Integer(200), new Integer(1000), new TextCellEditor(), new AlarmTableCellRenderer() } 
		};
		
		// Recupera la posizione attuale della selezione
		int selPos = this.tableAlarm.getSelectedRow();
	
		// Assegna il modello e costuisce le varie colonne
		this.tableAlarm.setModel(new AlarmTableModel(AlarmsManager.manager.getAlarms(), this.vctAlarmHeader));
		// setta il font dell'header della tabella in grassetto
		this.tableAlarm.getTableHeader().setFont(tableAlarm.getTableHeader().getFont().deriveFont(Font.BOLD));

		// Setta i valori delle colonne, come ad esempio, dimensioni, 
		// renderer ed editor
		for (int i = 0; i < tblDimensions.length; i++) {
			TableColumn column = this.tableAlarm.getColumnModel().getColumn(i);
			column.setMinWidth(((Integer) tblDimensions[i][0]).intValue());
			column.setPreferredWidth(((Integer) tblDimensions[i][1]).intValue());
			column.setMaxWidth(((Integer) tblDimensions[i][2]).intValue());
			// Specifica i TableCelEditor
			if (tblDimensions[i][3] != null)
				column.setCellEditor((TableCellEditor) tblDimensions[i][3]);
			// Specifica i TableCellRenderer
			if (tblDimensions[i][4] != null)
				column.setCellRenderer((TableCellRenderer) tblDimensions[i][4]);
		}

		// Reimposta la selezione dell'utente
		if (AlarmsManager.manager.getCount() > 0) {
			// Clamps the old selection to the new row count. With no previous selection the first
			// row is chosen; if row 5 was selected and 3 alarms remain, row 2 is selected. With no
			// alarms, nothing is selected.
			if (selPos < 0) selPos = 0;
			else if (selPos >= AlarmsManager.manager.getCount()) selPos = AlarmsManager.manager.getCount() - 1;

			this.tableAlarm.setRowSelectionInterval(selPos, selPos);
		}
	}

	/**
	 * Called through invokeLater, so the table is touched only on the event dispatch thread.
	 */
	public void run() {
		this.makeAlarmTable();
	}

	public Icon getIcon() {
		return ResourceRegister.getRegister().getIcon("ICON_ALARM");
	}
}
