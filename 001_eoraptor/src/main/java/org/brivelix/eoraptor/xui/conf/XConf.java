package org.brivelix.eoraptor.xui.conf;

import java.util.HashMap;
import java.util.Map;

import org.brivelix.eoraptor.xui.conf.items.XObject;

/**
 * Configuration read by the xui renderers: localised texts, named listeners and named objects.
 * The maps are static and shared, like the registries of WidgetRenderer; what is not configured
 * falls back to the given default, or null.
 */
public class XConf {

    public static Map<String, String> mapLocalValues = new HashMap<String, String>();
    public static Map<String, Object> mapListeners = new HashMap<String, Object>();
    public static Map<String, XObject> mapObjects = new HashMap<String, XObject>();

    /**
     * Returns the local text configured for key, or dflt when there is none.
     */
    public static String getLocalValue(String key, String dflt) {
        String value = mapLocalValues.get(key);
        return (value == null) ? dflt : value;
    }

    public static Object getListener(String name) {
        return mapListeners.get(name);
    }

    public static XObject getObject(String id) {
        return mapObjects.get(id);
    }
}
