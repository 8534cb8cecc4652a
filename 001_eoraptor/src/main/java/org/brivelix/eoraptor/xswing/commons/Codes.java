package org.brivelix.eoraptor.xswing.commons;

/**
 * Locates the images the library's widgets share.
 */
public class Codes {
	/**
	 * The classpath folder that holds the shared images
	 */
	private static final String RESOURCES = "/org/brivelix/eoraptor/xswing/resources/";

	/**
	 * @param fileName the image file name, e.g. btn_down.gif
	 * @return the absolute classpath path of the image
	 */
	public static String getResource(String fileName) {
		return RESOURCES + fileName;
	}
}
