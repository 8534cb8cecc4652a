package org.brivelix.jsticker.core;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * The one register of the application's images: each part binds its keys to classpath paths,
 * and the widgets ask for the icons by key.
 */
public class ResourceRegister {

	private static final ResourceRegister register = new ResourceRegister();

	private final Map<String, ImageIcon> icons = new HashMap<String, ImageIcon>();

	public static ResourceRegister getRegister() {
		return register;
	}

	/**
	 * Loads the image at the absolute classpath path through the application's class loader.
	 */
	public void register(String key, String path) {
		icons.put(key, new ImageIcon(ResourceRegister.class.getResource(path)));
	}

	/**
	 * Always an ImageIcon, so callers may cast it; null for a key never registered.
	 */
	public Icon getIcon(String key) {
		return icons.get(key);
	}
}
