package org.brivelix.eoraptor.xswing.chooser;

import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Helpers of the image file view.
 */
public class Utils {

	/**
	 * Returns the lower-case extension of the file name, e.g. "jpg" for photo.JPG, or null when
	 * the name has no dot or ends with one.
	 */
	public static String getExtension(File f) {
		String name = f.getName();
		int i = name.lastIndexOf('.');
		if (i > 0 && i < name.length() - 1) {
			return name.substring(i + 1).toLowerCase();
		}
		return null;
	}

	/**
	 * Loads an image from the classpath, or returns null when there is none at that path.
	 */
	public static ImageIcon createImageIcon(String path) {
		URL url = Utils.class.getResource(path);
		return (url != null) ? new ImageIcon(url) : null;
	}
}
