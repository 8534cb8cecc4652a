package org.brivelix.eoraptor.xui.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the attribute maps that WidgetFactory reads, for widgets made without an XML description.
 */
public class WidgetAttributes {

	/**
	 * The attributes of a dialog, as WidgetFactory.createDialog reads them.
	 */
	public static Map<String, String> createDialogAttribs(String text, int width, int height, boolean modal) {
		Map<String, String> attr = new HashMap<String, String>();

		attr.put("text", text);
		attr.put("width", String.valueOf(width));
		attr.put("height", String.valueOf(height));
		attr.put("modal", String.valueOf(modal));

		return attr;
	}
}
