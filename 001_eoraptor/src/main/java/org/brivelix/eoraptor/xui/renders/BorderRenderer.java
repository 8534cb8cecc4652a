package org.brivelix.eoraptor.xui.renders;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.conf.XConf;

/**
 * Builds the border a "border-*" child describes: border-etched, border-line (its "width" is the
 * thickness), border-empty (its "width" on every side) or border-titled (with "text").
 */
public class BorderRenderer {

    public static Border renderBorder(Widget widget) {

        String tag = widget.getTag();
        int width = WidgetFactory.getNumber(widget.getAttribute("width"), Integer.valueOf(1)).intValue();
        if ("border-etched".equals(tag)) {
            return BorderFactory.createEtchedBorder();
        } else if ("border-line".equals(tag)) {
            return BorderFactory.createLineBorder(Color.gray, width);
        } else if ("border-empty".equals(tag)) {
            return BorderFactory.createEmptyBorder(width, width, width, width);
        } else if ("border-titled".equals(tag)) {
            String text = widget.getAttribute("text");
            return BorderFactory.createTitledBorder(XConf.getLocalValue(text, text));
        }
        // An unknown border tag leaves the component without a border.
        return null;
    }
}
