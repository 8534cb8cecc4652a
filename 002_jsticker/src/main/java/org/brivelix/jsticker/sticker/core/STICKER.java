package org.brivelix.jsticker.sticker.core;

import java.awt.Color;

import org.brivelix.jsticker.core.preferences.PreferencesManager;

/**
 * Holds sticker constants; StickerPriority nests the priority levels, labels and colors.
 */
public class STICKER {

	public static class StickerPriority extends STICKER {
		
		public final static int HIGHER = 4;
		public final static int HIGH   = 3;
		public final static int MEDIUM = 2;
		public final static int LOW    = 1;
		public final static int LOWER  = 0;
		
		public static String[] PRIORITIES = {
			StickerMessages.STICKER_PriorityLower,
			StickerMessages.STICKER_PriorityLow,
			StickerMessages.STICKER_PriorityMedium,
			StickerMessages.STICKER_PriorityHigh,
			StickerMessages.STICKER_PriorityHigher
		};
		
		/**
		 * Built at class load and read again by init(). Entry i reads the key "priority" + i and
		 * falls back to the given int when the key is absent.
		 */
		public static final Color COLORS[] = { 
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority0", Integer.valueOf(-65536))),
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority1", Integer.valueOf(-65314))),
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority2", Integer.valueOf(-16724941))),
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority3", Integer.valueOf(-16711681))),
				new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority4", Integer.valueOf(-16776961)))
		};
	
		/**
		 * Indexes PRIORITIES directly, so priority must be 0..4 or this throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static String getStickerPriority(final int priority) {
			return PRIORITIES[priority];
		}
		
		/**
		 * Refills the labels so each index equals its constant, LOWER at 0 through HIGHER at 4, and
		 * reads the colors again from the preferences, keeping the current one for an absent key.
		 */
		public static void init() {
			PRIORITIES[HIGHER] = StickerMessages.STICKER_PriorityHigher;
			PRIORITIES[HIGH] = StickerMessages.STICKER_PriorityHigh;
			PRIORITIES[MEDIUM] = StickerMessages.STICKER_PriorityMedium;
			PRIORITIES[LOW] = StickerMessages.STICKER_PriorityLow;
			PRIORITIES[LOWER] = StickerMessages.STICKER_PriorityLower;
			for (int i = 0; i < COLORS.length; i++)
				COLORS[i] = new Color(PreferencesManager.getPrefs().getPreferenceAsInteger("priority" + i, COLORS[i].getRGB()));
		}
			
	}
	
}
