package org.brivelix.eoraptor.xui.renders;

import java.util.EventListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import org.brivelix.eoraptor.xswing.popupbutton.JPopupButton;
import org.brivelix.eoraptor.xswing.popupbutton.JPopupIconButton;
import org.brivelix.eoraptor.xui.WdgEnum;
import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.WidgetRenderer;

/**
 * Builds buttons. The factory attaches the listener when it is an ActionListener.
 */
public class ButtonRenderer extends WidgetRenderer {

    public static JButton renderButton(Widget widget, EventListener listener) {

        JButton jmi = WidgetFactory.createButton(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JCheckBox renderCheckbox(Widget widget, EventListener listener) {

        JCheckBox jmi = WidgetFactory.createCheckbox(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JRadioButton renderRadiobutton(Widget widget, EventListener listener) {

        JRadioButton jmi = WidgetFactory.createRadiobutton(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JToggleButton renderTogglebutton(Widget widget, EventListener listener) {

        JToggleButton jmi = WidgetFactory.createTogglebutton(widget.getAttributes(), listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * Child buttons become the popup's icon buttons and child separators its separators. The
     * children get no listener of their own: the popup button hands their events on to it.
     */
    public static JPopupButton renderPopupbutton(Widget widget, EventListener listener) {

        JPopupButton jmi = WidgetFactory.createPopupbutton(widget.getAttributes(), listener);
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Object obj = render(it.next(), null);
                if (obj instanceof JButton)
                    jmi.addButicon((JButton) obj);
                else if (obj instanceof JToolBar.Separator)
                    jmi.addSeparator();
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * "cols" icons go in a row. Each child's "icon" becomes an item, and a separator child
     * starts a new row under its "text".
     */
    public static JPopupIconButton renderPopupiconbutton(Widget widget, EventListener listener) {

        JPopupIconButton jmi = WidgetFactory.createPopupiconbutton(widget.getAttributes(), listener);
        jmi.setColls(WidgetFactory.getNumber(widget.getAttribute("cols")).intValue());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdg = it.next();
                if (WdgEnum.SEPARATOR.equals(wdg.getTag()))
                    jmi.addSeparator(wdg.getAttribute("text"));
                else
                    jmi.addItem(wdg.getAttribute("icon"));
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }
}
