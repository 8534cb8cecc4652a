/*
 * Builds Swing lists, combo boxes, date pickers, tables, trees, tree-tables, check-box trees,
 * tabbed panes and separators from Widget nodes. Each method gets the bare component from
 * WidgetFactory using the widget's attributes and fills it from the widget's children where it
 * reads them. It attaches the given listener, either directly or through the factory, only when
 * the listener implements the type that component reports through. It then hands the widget and
 * component to WidgetRenderer.putWidget. The tabbed pane recurses through render for each tab's
 * contents, so nested widgets get the same listener, and the separator is the one method here that
 * skips putWidget.
 */
package org.brivelix.eoraptor.xui.renders;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.util.EventListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableColumn;

import org.brivelix.eoraptor.xswing.checkboxtree.JCheckboxTree;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.xdatepicker.JDatePicker;
import org.brivelix.eoraptor.xswing.treetable.JTreeTable;
import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.WidgetRenderer;
import org.brivelix.eoraptor.xui.conf.XConf;
import org.brivelix.eoraptor.xui.helper.WidTableModel;

public class CompositeRenderer extends WidgetRenderer {

    /**
     * A child whose tag starts with "border-" sets the list's border instead of adding an item, so
     * with several such children the last one wins. Every other child contributes its "text"
     * attribute, looked up through XConf.getLocalValue. The listener goes to
     * WidgetFactory.createList rather than being added here. Without children, setListData is
     * never called and the list keeps what the factory gave it.
     */
    public static JList renderList(Widget widget, EventListener listener) {

        JList jmi = null;
        jmi = WidgetFactory.createList(widget.getAttributes(), listener);
        if (widget.hasChildren()) {
            Vector<String> items = new Vector<String>();
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdg = it.next();
                if (wdg.getTag().startsWith("border-")) {
                    jmi.setBorder(BorderRenderer.renderBorder(wdg));
                    continue;
                }
                String text = wdg.getAttribute("text");
                text = XConf.getLocalValue(text, text);
                items.add(text);
            }
            jmi.setListData(items);
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * Unlike renderList, every child becomes an item, border tags included, and the listener is
     * added only after all the items are in.
     */
    public static JComboBox renderCombobox(Widget widget, EventListener listener) {

        JComboBox jmi = null;
        jmi = WidgetFactory.createCombobox(widget.getAttributes());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget w = it.next();
                String text = w.getAttribute("text");
                text = XConf.getLocalValue(text, text);
                jmi.addItem(text);
            }
        }
        // The listener comes after the items because the first addItem on an empty combo box
        // selects that item and fires an action event, which would otherwise reach the listener
        // during construction.
        if (listener instanceof ActionListener)
            jmi.addActionListener((ActionListener) listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JDatePicker renderDatepicker(Widget widget, EventListener listener) {

        JDatePicker datePicker = null;
        datePicker = WidgetFactory.createDatepicker(widget.getAttributes());
        WidgetRenderer.putWidget(widget, datePicker);
        if (listener instanceof ActionListener)
            datePicker.addActionListener((ActionListener) listener);
        return datePicker;
    }

    /**
     * The first child is the header row and every later child is a data row. Header cells give
     * localized column names plus maxwidth, minwidth and prefferedwidth, each defaulting to 100.
     * Data cells give their raw "text" without localization, and a row with no cells is dropped
     * rather than added empty. Without any children, the factory's table and model are left
     * untouched.
     */
    public static JTable renderTable(Widget widget, EventListener listener) {

        JTable table = WidgetFactory.createTable(widget.getAttributes());
        Vector<Map<String, Integer>> widths = new Vector<Map<String, Integer>>();
        Vector<String> header = new Vector<String>();
        List<List<String>> rows = new Vector<List<String>>();
        if (widget.hasChildren()) {
            Iterator<Widget> itW = widget.getChildren().iterator();
            // This child is taken as the header without a check, which hasChildren makes possible.
            // A header with no cells leaves header and widths empty, so no column widths get set.
            Widget wHeader = itW.next();
            if (wHeader.hasChildren()) {
                // Collect header elements
                Iterator<Widget> it = wHeader.getChildren().iterator();
                while (it.hasNext()) {
                    Widget wid = it.next();
                    String text = wid.getAttribute("text");
                    text = XConf.getLocalValue(text, text);
                    header.add(text);
                    Map<String, Integer> map = new HashMap<String, Integer>();
                    map.put("maxwidth", WidgetFactory.getNumber(wid.getAttribute("maxwidth"), 100).intValue());
                    map.put("minwidth", WidgetFactory.getNumber(wid.getAttribute("minwidth"), 100).intValue());
                    map.put("prefferedwidth", WidgetFactory.getNumber(wid.getAttribute("prefferedwidth"), 100).intValue());
                    widths.add(map);
                }
            }
            int i = 0;
            while (itW.hasNext()) {
                List<String> row = new Vector<String>();
                Widget wRow = itW.next();
                if (wRow.hasChildren()) {
                    int j = 0;
                    Iterator<Widget> it = wRow.getChildren().iterator();
                    while (it.hasNext()) {
                        Widget cell = it.next();
                        row.add(cell.getAttribute("text"));
                        j++;
                    }
                    rows.add(row);
                }
                i++;
            }
            // The model has to be in place before the width loop, because getColumn reads the
            // columns this model builds from the header.
            WidTableModel wtm = new WidTableModel(header, rows);
            table.setModel(wtm);
            // Maximum and minimum are set before the preferred width because TableColumn clamps
            // the preferred width between them. With maxwidth 300, minwidth 50 and prefferedwidth
            // 400, the preferred width ends at 300. With none of the attributes, all three are 100
            // and the column is fixed at 100 pixels.
            for (i = 0; i < widths.size(); i++) {
                Map<String, Integer> mapwidth = widths.get(i);
                TableColumn column = table.getColumnModel().getColumn(i);
                column.setMaxWidth(mapwidth.get("maxwidth"));
                column.setMinWidth(mapwidth.get("minwidth"));
                column.setPreferredWidth(mapwidth.get("prefferedwidth"));
            }
        }
        if (listener instanceof MouseListener)
            table.addMouseListener((MouseListener) listener);
        WidgetRenderer.putWidget(widget, table);
        return table;
    }

    public static JTreeTable renderTreeTable(Widget widget, EventListener listener) {

        JTreeTable treetable = WidgetFactory.createTreeTable(widget.getAttributes());
        // fixme: check treetable children to create a proper model.
        if (listener instanceof MouseListener)
            treetable.addMouseListener((MouseListener) listener);
        WidgetRenderer.putWidget(widget, treetable);
        return treetable;
    }

    /**
     * Children are not read here, and renderCheckTree below does the same.
     */
    public static JTree renderTree(Widget widget, EventListener listener) {

        JTree tree = WidgetFactory.createTree(widget.getAttributes());
        if (listener instanceof MouseListener)
            tree.addMouseListener((MouseListener) listener);
        WidgetRenderer.putWidget(widget, tree);
        return tree;
    }

    public static JCheckboxTree renderCheckTree(Widget widget, EventListener listener) {

        JCheckboxTree tree = WidgetFactory.createCheckTree(widget.getAttributes());
        if (listener instanceof MouseListener)
            tree.addMouseListener((MouseListener) listener);
        WidgetRenderer.putWidget(widget, tree);
        return tree;
    }

    /**
     * Each child is one tab. Its own children are rendered recursively with the same listener and
     * placed on a GridBagLayout panel by their "constraints" attribute. A tab whose "visible" is
     * false is still built, so its children still pass through render, but it is never added. The
     * tab title is the raw "text" attribute, not localized.
     */
    public static JTabbedPane renderTabbedpane(Widget widget, EventListener listener) {

        JTabbedPane tabbedPane = WidgetFactory.createTabbedpane(widget.getAttributes());
        WidgetRenderer.putWidget(widget, tabbedPane);
        // The listener is attached before the tabs, so adding the first visible tab, which selects
        // it, reaches the listener as a change event.
        if (listener instanceof ChangeListener)
            tabbedPane.addChangeListener((ChangeListener) listener);
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdgTab = it.next();
                // Fill panel by the use of gridbaglayout like frame or dialog.
                JPanel pnlTab = new JPanel();
                pnlTab.setLayout(new GridBagLayout());
                if (wdgTab.hasChildren()) {
                    Iterator<Widget> jt = wdgTab.getChildren().iterator();
                    while (jt.hasNext()) {
                        Widget wdg = jt.next();
                        Object obj = render(wdg, listener);
                        if (obj instanceof Component)
                            LayoutHelper.locator(pnlTab, (Component) obj, WidgetFactory.getConstraints(wdg
                                    .getAttribute("constraints")));
                    }
                }
                if (WidgetFactory.getBoolean(wdgTab.getAttribute("visible", "true")))
                    tabbedPane.addTab(wdgTab.getAttribute("text"), pnlTab);
            }
        }
        return tabbedPane;
    }

    /**
     * Without a "width" attribute the separator keeps Swing's default size; with width 8 it
     * becomes 8 by 1 pixels.
     */
    public static JToolBar.Separator renderSeparator(Widget widget) {

        JToolBar.Separator separator = new javax.swing.JToolBar.Separator();
        if (widget.getAttribute("width") != null) {
            int w = WidgetFactory.getNumber(widget.getAttribute("width")).intValue();
            separator.setSeparatorSize(new Dimension(w, 1));
        }
        return separator;
    }

}
