/*
 * Builds menu bars, menus, menu items, check-box menu items and toolbars from Widget nodes. The
 * container methods render each child through WidgetRenderer.render with the same listener and
 * keep only the result types they accept. The item methods pass the listener to WidgetFactory
 * instead. Every method hands its component to WidgetRenderer.putWidget.
 */
package org.brivelix.eoraptor.xui.renders;

import java.util.EventListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.WidgetRenderer;

public class MenuRenderer extends WidgetRenderer {

    /**
     * Every child is rendered, so whatever render does for it still happens, but only JMenu
     * results are added to the bar.
     */
    public static JMenuBar renderMenubar(Widget widget, EventListener listener) {

        JMenuBar jmi = null;
        jmi = WidgetFactory.createMenubar(widget.getAttributes());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdg = it.next();
                Object obj = render(wdg, listener);
                if (obj instanceof JMenu)
                    jmi.add((JMenu) obj);
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * A JMenu result is also a JMenuItem, so nested menus become submenus. A JToolBar.Separator
     * result is replaced by a standard menu separator, so its width attribute has no effect inside
     * menus.
     */
    public static JMenu renderMenu(Widget widget, EventListener listener) {

        JMenu jmi = null;
        jmi = WidgetFactory.createMenu(widget.getAttributes());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdg = it.next();
                Object obj = render(wdg, listener);
                if (obj instanceof JMenuItem)
                    jmi.add((JMenuItem) obj);
                else if (obj instanceof JToolBar.Separator)
                    jmi.addSeparator();
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JMenuItem renderMenuitem(Widget widget, EventListener listener) {

        JMenuItem jmi = WidgetFactory.createMenuItem(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JCheckBoxMenuItem renderCheckboxMenu(Widget widget, EventListener listener) {

        JCheckBoxMenuItem jmi = WidgetFactory.createCheckboxMenu(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * Only JButton and separator results are added. Unlike in menus, the rendered separator itself
     * is added, so its width applies.
     */
    public static JToolBar renderToolbar(Widget widget, EventListener listener) {

        JToolBar jmi = WidgetFactory.createToolbar(widget.getAttributes());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Object obj = render(it.next(), listener);
                if (obj instanceof JButton)
                    jmi.add((JButton) obj);
                else if (obj instanceof JToolBar.Separator)
                    jmi.add((JToolBar.Separator) obj);
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

}
