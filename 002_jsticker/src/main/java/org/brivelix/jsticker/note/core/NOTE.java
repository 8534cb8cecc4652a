package org.brivelix.jsticker.note.core;

import java.awt.Color;

import org.brivelix.jsticker.core.preferences.PreferencesManager;

/**
 * Only a holder for the nested NoteImportance class; it has no members of its own.
 */
public class NOTE {

	public static class NoteImportance extends NOTE {

		public static final int IMPORTANT_VERY = 0;

		public static final int IMPORTANT = 1;

		public static final int IMPORTANT_LESS = 2;

		/**
		 * The index of each label matches the constants above, so IMPORTANCE[IMPORTANT] is the
		 * normal label.
		 */
		public static String[] IMPORTANCE = { NoteMessages.NOTE_ImportantVery, NoteMessages.NOTE_ImportantNormal, NoteMessages.NOTE_ImportantLess };

		/**
		 * Accepts only 0 to 2; any other value throws ArrayIndexOutOfBoundsException.
		 */
		public static String getNoteImportance(final int importance_) {
			return NoteImportance.IMPORTANCE[importance_];
		}

		/**
		 * Read when the class initializes, and again by init(), from the preference keys
		 * importance0 to importance2, in constant order.
		 */
		public static final Color[] COLORS = { new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("importance0", Integer.valueOf(0xffff0000))), // IMPORTANT_VERY
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("importance1", Integer.valueOf(0xff00cc33))), // IMPORTANT
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("importance2", Integer.valueOf(0xff0000ff))) // IMPORTANT_LESS
		};

		/**
		 * Copies the current message strings into IMPORTANCE again and reads the colors again,
		 * keeping the current one for an absent key.
		 */
		public static void init() {
			NoteImportance.IMPORTANCE[IMPORTANT_VERY] = NoteMessages.NOTE_ImportantVery;
			NoteImportance.IMPORTANCE[IMPORTANT] = NoteMessages.NOTE_ImportantNormal;
			NoteImportance.IMPORTANCE[IMPORTANT_LESS] = NoteMessages.NOTE_ImportantLess;
			for (int i = 0; i < COLORS.length; i++)
				COLORS[i] = new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("importance" + i, COLORS[i].getRGB()));

		}
	}

}
