package org.brivelix.jsticker.core;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.io.File;

/**
 * Constants of the application: the data files, the cursors and fonts of the floating panes,
 * the pane palette and the import/export formats. Nothing here loads a bundle.
 */
public class ConstHelper {

	/**
	 * The sounds folder inside the data folder. It ends with a separator, so a file name can be
	 * appended as it is.
	 */
	public static final String SOUNDS_PATH = Files.rootFile + File.separator + "sounds" + File.separator;

	public static class Files {
		/** The data folder, in the user's home */
		public static final String rootFile = System.getProperty("user.home") + File.separator + ".jsticker";

		public static final String setupFile = rootFile + File.separator + "setup.xml";
		public static final String fileAlarm = rootFile + File.separator + "alarms.xml";
		public static final String fileSticker = rootFile + File.separator + "stickers.xml";
		public static final String zipFileNote = rootFile + File.separator + "notes.zip";
		/** Renamed onto zipFileNote, so it stays in the same folder */
		public static final String tmpFileNote = rootFile + File.separator + "notes.tmp";
		public static final String filePass = rootFile + File.separator + "personal.xml";
	}

	public static class Cursors {
		/** Over a floating window */
		public static final Cursor crsHandReady = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
		/** While a floating window is dragged */
		public static final Cursor crsHandMove = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
	}

	public static class StickerPane {
		public static final Font FONT_CAPTION = new Font("Verdana", Font.BOLD, 12);
		public static final Font FONT_MESSAGE = new Font("Verdana", Font.PLAIN, 12);
		public static final Font FONT_FOOTER = new Font("Verdana", Font.PLAIN, 10);

		/**
		 * Pane colours by the bean's colored value: 0 yellow, 1 green, 2 blue, 3 red, as the
		 * StickerPane_* texts of AppMessages name them.
		 */
		private static final Color[] BACKGROUNDS = {
			new Color(255, 255, 160), new Color(200, 245, 190), new Color(200, 225, 255), new Color(255, 200, 200)
		};
		private static final Color[] FOREGROUNDS = {
			new Color(120, 90, 0), new Color(0, 100, 0), new Color(0, 0, 140), new Color(150, 0, 0)
		};

		public static Color getStickerBackgroud(int colored) {
			return BACKGROUNDS[colored];
		}

		/**
		 * The text colour of a striped pane.
		 */
		public static Color getStickerForegroud(int colored) {
			return FOREGROUNDS[colored];
		}
	}

	public static class Impex {
		/** The export formats; index 0 is XML, 1 is CSV, lower-cased they are the file extensions */
		public static final String[] MODES = { "XML", "CSV" };
	}
}
