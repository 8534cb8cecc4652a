/*
 * Builds frames, dialogs, panels and split panes from Widget nodes, and resolves import elements.
 * Each container method creates its component through WidgetFactory and renders each child with
 * WidgetRenderer.render using the same listener. It then places the Component results into the
 * container. Frames, dialogs and panels do this through LayoutHelper.locator, with a GridBagLayout
 * and each child's "constraints" attribute. Results that are not Components are dropped. The
 * container is handed to WidgetRenderer.putWidget, while renderImport instead returns whatever
 * render produces for the imported widget.
 */
package org.brivelix.eoraptor.xui.renders;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.EventListener;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.GuiParser;
import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.eoraptor.xui.WidgetRenderer;

public class ContainerRenderer extends WidgetRenderer {

    /**
     * The content pane gets a GridBagLayout only when there are children. Visibility defaults to
     * "false", so the frame stays hidden unless its widget sets visible to "true". The frame is
     * registered only after that call.
     */
    public static JFrame renderFrame(Widget widget, EventListener listener) {

        JFrame frame = null;

        frame = WidgetFactory.createFrame(widget.getAttributes());
        if (widget.hasChildren()) {
            Container cont = frame.getContentPane();
            cont.setLayout(new GridBagLayout());
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget w = it.next();
                Object obj = render(w, listener);
                // The menu bar goes above the content; tools and unknown tags are not placed.
                if (obj instanceof JMenuBar) {
                    frame.setJMenuBar((JMenuBar) obj);
                } else if (obj instanceof Component) {
                    GridBagConstraints constraints = WidgetFactory.getConstraints(w.getAttribute("constraints"));
                    LayoutHelper.locator(cont, (Component) obj, constraints);
                }
            }
        }
        frame.setVisible(WidgetFactory.getBoolean(widget.getAttribute("visible", "false")));
        WidgetRenderer.putWidget(widget, frame);
        return frame;
    }

    public static JDialog renderDialog(Widget widget, EventListener listener) {

        // Without a parent attribute the dialog has no owner.
        JDialog dialog = (widget.getAttribute("parent") == null) ? WidgetFactory.createDialog(widget.getAttributes(), null)
                : WidgetFactory.createDialog(widget.getAttributes());
        if (widget.hasChildren()) {
            Container cont = dialog.getContentPane();
            cont.setLayout(new GridBagLayout());
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget w = it.next();
                Object obj = render(w, listener);
                // A menubar child gets no special handling here: a JMenuBar is a Component, so it
                // is placed in the grid like any other child, unlike in renderFrame.
                if (obj instanceof Component) {
                    GridBagConstraints constraints = WidgetFactory.getConstraints(w.getAttribute("constraints"));
                    LayoutHelper.locator(cont, (Component) obj, constraints);
                }
            }
        }
        // Registered before it shows: if the factory made the dialog modal, setVisible(true) blocks
        // until the dialog closes, and its handlers look it up meanwhile.
        WidgetRenderer.putWidget(widget, dialog);
        dialog.setVisible(WidgetFactory.getBoolean(widget.getAttribute("visible")));
        return dialog;
    }

    /**
     * The GridBagLayout is set even when there are no children. A child tagged "border-" sets the
     * panel's border instead of being rendered, and with several such children the last one wins.
     */
    public static JPanel renderPanel(Widget widget, EventListener listener) {

        JPanel jmi = WidgetFactory.createPanel(widget.getAttributes());
        jmi.setLayout(new GridBagLayout());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            while (it.hasNext()) {
                Widget wdg = it.next();
                if (wdg.getTag().startsWith("border-")) {
                    jmi.setBorder(BorderRenderer.renderBorder(wdg));
                    continue;
                }
                Object obj = render(wdg, listener);
                if (obj instanceof Component) {
                    LayoutHelper.locator(jmi, (Component) obj, WidgetFactory.getConstraints(wdg
                            .getAttribute("constraints")));
                }
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * Only the first two children are used, the first as the left component and the second as the
     * right; any further children are never rendered. A child whose result is not a Component
     * leaves that side as the factory set it.
     */
    public static JSplitPane renderSplitpane(Widget widget, EventListener listener) {

        JSplitPane jmi = null;
        jmi = WidgetFactory.createSplitpane(widget.getAttributes());
        if (widget.hasChildren()) {
            Iterator<Widget> it = widget.getChildren().iterator();
            if (it.hasNext()) {
                Widget leftWidget = it.next();
                if (leftWidget != null) {
                    Object obj = render(leftWidget, listener);
                    if (obj instanceof Component)
                        jmi.setLeftComponent((Component) obj);
                }
            }
            if (it.hasNext()) {
                Widget rightWidget = it.next();
                if (rightWidget != null) {
                    Object obj = render(rightWidget, listener);
                    if (obj instanceof Component)
                        jmi.setRightComponent((Component) obj);
                }
            }
        }
        WidgetRenderer.putWidget(widget, jmi);
        return jmi;
    }

    /**
     * Parses the GUI file named by the "file" attribute and renders the widget in it whose id
     * matches this import element's id, passing the listener on. Nothing is passed to putWidget
     * for the import element itself.
     */
    public static Object renderImport(Widget widget, EventListener listener) {

        GuiParser mp = new GuiParser(widget.getAttribute("file"));
        return render(mp.getWidget(widget.getId()), listener);
    }

}
