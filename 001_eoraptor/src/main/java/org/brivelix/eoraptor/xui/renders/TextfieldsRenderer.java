/*
 * Builds labels, progress bars, text fields, password fields and text areas from Widget nodes.
 * Each method creates the component through WidgetFactory and attaches the passed listener only
 * when it implements the type that component reports through: mouse for labels, action for the
 * fields, key for text areas, and none for progress bars. It then hands the component to
 * WidgetRenderer.putWidget.
 */
package org.brivelix.eoraptor.xui.renders;

import java.awt.event.ActionListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.EventListener;

import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.WidgetRenderer;
import org.brivelix.eoraptor.xui.conf.XConf;

public class TextfieldsRenderer extends WidgetRenderer {

    /**
     * A label can end up with two mouse listeners: first the one XConf returns for the "action"
     * attribute, then the general listener if it is a MouseListener. Without an "action"
     * attribute, no lookup happens.
     */
    public static JLabel renderLabel(Widget widget, EventListener listener) {

        JLabel jmi = WidgetFactory.createLabel(widget.getAttributes());
        String action = widget.getAttributes().get("action");
        MouseListener ml = null;
        if (action != null)
            ml = (MouseListener) XConf.getListener(action);
        if (ml != null) {
            jmi.addMouseListener(ml);
        }
        if (listener instanceof MouseListener)
            jmi.addMouseListener((MouseListener) listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JProgressBar renderProgress(Widget widget) {

        JProgressBar progressBar = WidgetFactory.createProgress(widget.getAttributes());
        WidgetRenderer.putWidget(widget, progressBar);
        return progressBar;
    }

    public static JTextField renderTextfield(Widget widget, EventListener listener) {

        JTextField jmi = WidgetFactory.createTextfield(widget.getAttributes());
        // A JTextField fires action events when Enter is pressed in it, and renderPasswordfield
        // below relies on the same behaviour.
        if (listener instanceof ActionListener)
            jmi.addActionListener((ActionListener) listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JPasswordField renderPasswordfield(Widget widget, EventListener listener) {

        JPasswordField jmi = WidgetFactory.createPasswordfield(widget.getAttributes());
        if (listener instanceof ActionListener)
            jmi.addActionListener((ActionListener) listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    public static JTextArea renderTextarea(Widget widget, EventListener listener) {

        JTextArea jmi = WidgetFactory.createTextarea(widget.getAttributes());
        if (listener instanceof KeyListener)
            jmi.addKeyListener((KeyListener) listener);
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

}
