package org.brivelix.eoraptor.xui.renders;

import org.brivelix.eoraptor.xui.Widget;
import org.brivelix.eoraptor.xui.WidgetRenderer;
import org.brivelix.eoraptor.xui.conf.XConf;
import org.brivelix.eoraptor.xui.conf.items.XObject;
import org.brivelix.eoraptor.xui.util.Tool;

public class ToolRenderer {

    /**
     * "id" names an XConf object, and null is returned if it is not a Tool. When "value" is
     * "<id>.<method>", the method is invoked and its result is stored under "name". For example,
     * id "clock" with value "clock.now" invokes "now". The tool is registered under its id.
     */
    public static Tool renderTool(Widget widget) {

        String toolId = widget.getAttribute("id");
        XObject xobj = XConf.getObject(toolId);
        Object obj = xobj.getObject();
        if (obj instanceof Tool) {
            String toolName = widget.getAttribute("name");
            String toolValue = widget.getAttribute("value", "");
            int pos = toolValue.indexOf(".");
            if (toolValue.startsWith(toolId) && pos > -1) {
                String toolMethod = toolValue.substring(pos + 1);
                Object value = xobj.invoke(toolMethod);
                WidgetRenderer.putValue(toolName, value);
            }
        } else
            return null;
        WidgetRenderer.putTool(toolId, (Tool) obj);
        return (Tool) obj;
    }

}
