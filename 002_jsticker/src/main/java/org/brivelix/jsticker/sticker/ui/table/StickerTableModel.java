/*
 * Adapts a list of stickers to a Swing table. Column headers come from the header list, rows come
 * from the sticker list, and each column index maps to one sticker property. Edits made in the
 * table write back into the same Sticker objects the caller passed in. They then notify table
 * listeners and, for the footer and enabled columns, ask the main window to rebuild the sticker
 * tab.
 */
package org.brivelix.jsticker.sticker.ui.table;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.startup.StartApp;

public class StickerTableModel extends AbstractTableModel
{
  private static final long    serialVersionUID = 1L;
  private List<String>         header;
  private List<Sticker>        data;

  /**
   * Set to 1 in the constructor and not read by any method here.
   */
  int                          index;

  public StickerTableModel( List<Sticker> data, List<String> header)
  {
    this.data = data;
    this.header = header;

    this.index = 1;
  }

  public int getColumnCount()
  { return header.size(); }
  public int getRowCount()
  { return data.size(); }
  public String getColumnName(int col)
  { return header.get(col); }

  public Object getValueAt(int row, int col)
  {
    switch(col)
    {
    // Column 0 is a row counter derived from the row index, not a stored value, so row 0 shows 1.
    case 0:
      return new Integer(row+1);
    case 1:
      return data.get(row).getPriority();
    case 2:
      return data.get(row).getCaption();
    case 3:
      return data.get(row).getMessage();
    case 4:
      // The footer is parsed as an int and handed to DataHelper.getData; a footer that is not a
      // number renders as an empty string instead of throwing.
      try
      {
        return DataHelper.getData(Integer.parseInt(data.get(row).getFooter()));
      }
      catch(NumberFormatException exc)
      { return ""; }
    case 5:
      return new Boolean(data.get(row).isEnabled());
    default:
      break;
    }
    return null;
  }

  public Class<?> getColumnClass(int c)
  {
    // The class comes from the value in row 0, for example Boolean for column 5, which a JTable
    // shows as a checkbox.
    return getValueAt(0, c).getClass();
  }

  public boolean isCellEditable(int row, int col)
  { return (col > 3); }

  public void setValueAt(Object value, int row, int col)
  {
    switch(col)
    {
      case 0:
        data.get(row).setNrCrt((Integer)value);
        break;
      case 1:
        data.get(row).setPriority((Integer)value);
        break;
      case 2:
        data.get(row).setCaption(value.toString());
        break;
      case 3:
        data.get(row).setMessage(value.toString());
        break;
      case 4:
        data.get(row).setFooter(value.toString());
        break;
      case 5:
        data.get(row).setEnabled( ((Boolean)value).booleanValue() );
        break;
    }
    fireTableCellUpdated( row, col );
    // After notifying listeners, edits to the editable columns also remake the whole sticker tab
    // through MainFace, which re-checks menu enablement too.
    if( col > 3 )
      StartApp.mainFace.refreshStickers();
  }
}
