/*
 * Draws alarm table cells as opaque labels. Rows whose alarm came from the web use a bold 11-point
 * form of the table font, other rows the plain table font, and selected rows get the selection
 * background.
 */
package org.brivelix.jsticker.alarm.ui.table;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import org.brivelix.jsticker.alarm.core.AlarmsManager;
import org.brivelix.jsticker.beans.Alarm;

public class AlarmTableCellRenderer extends JLabel implements
        TableCellRenderer {

	private static final long serialVersionUID = 1L;

    
    public AlarmTableCellRenderer() {
        super();
        // Made opaque because a JLabel is transparent by default and would not paint the
        // background set for each cell.
        super.setOpaque(true);
    }
    
    public Component getTableCellRendererComponent(JTable table, Object text,
            boolean isSelected, boolean hasFocos, int row,
            int column) {
        Font font = table.getFont();
        // The alarm is looked up in AlarmsManager by the view row index, not read from the table
        // model, so rows must follow the manager's order.
        Alarm alarm = AlarmsManager.manager.getAlarma(row);
        
        if (alarm.isWebRetrieved()) {
            setFont(font.deriveFont(Font.BOLD, 11));
        } else {
            setFont(font);
        }
        
        setBackground(!isSelected ? table.getBackground() : table.getSelectionBackground());
        setText(text.toString());

        return this;
    }

}
