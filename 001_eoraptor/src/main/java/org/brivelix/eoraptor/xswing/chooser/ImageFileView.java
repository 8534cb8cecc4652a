/*
 * Gives a file chooser image-aware type labels and icons keyed on file extension, covering JPEG,
 * GIF, TIFF and PNG. Name, description and traversal return null, so the chooser falls back to its
 * default view for them.
 */
package org.brivelix.eoraptor.xswing.chooser;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

public class ImageFileView extends FileView {

	/**
	 * Icons load once per view instance from classpath resources through Utils.
	 */
	ImageIcon jpgIcon = Utils.createImageIcon("/org/brivelix/eoraptor/xswing/resources/imgicons/icn_jpg.png");

	ImageIcon gifIcon = Utils.createImageIcon("/org/brivelix/eoraptor/xswing/resources/imgicons/icn_gif.png");

	ImageIcon tiffIcon = Utils.createImageIcon("/org/brivelix/eoraptor/xswing/resources/imgicons/icn_tif.png");

	ImageIcon pngIcon = Utils.createImageIcon("/org/brivelix/eoraptor/xswing/resources/imgicons/icn_png.png");

	public String getName(File f) {
		return null;
	}

	public String getDescription(File f) {
		return null;
	}

	public Boolean isTraversable(File f) {
		return null;
	}

	/**
	 * Each alias pair maps to one label, e.g. both tif and tiff give TIFF Image; a missing or
	 * unlisted extension returns null.
	 */
	public String getTypeDescription(File f) {
		String extension = Utils.getExtension(f);
		String type = null;

		if (extension != null) {
			if ("jpeg".equals(extension) || "jpg".equals(extension)) {
				type = "JPEG Image";
			} else if ("gif".equals(extension)) {
				type = "GIF Image";
			} else if ("tiff".equals(extension) || "tif".equals(extension)) {
				type = "TIFF Image";
			} else if ("png".equals(extension)) {
				type = "PNG Image";
			}
		}

		return type;
	}

	/**
	 * Uses the same extension mapping as getTypeDescription, so both methods must be changed
	 * together when a format is added.
	 */
	public Icon getIcon(File f) {

		String extension = Utils.getExtension(f);
		Icon icon = null;

		if (extension != null) {

			if ("jpeg".equals(extension) || "jpg".equals(extension)) {
				icon = jpgIcon;
			} else if ("gif".equals(extension)) {
				icon = gifIcon;
			} else if ("tiff".equals(extension) || "tif".equals(extension)) {
				icon = tiffIcon;
			} else if ("png".equals(extension)) {
				icon = pngIcon;
			}
		}

		return icon;
	}
}
