/*
 * Binds each icon key constant to an image path under one classpath folder by passing the pairs to
 * the shared ResourceRegister; the keys carry no image until register() has run. The add, edit and
 * remove actions each get five keys: normal, disabled, rollover, disabled rollover and pressed.
 */
package org.brivelix.jsticker.note.core;

import org.brivelix.jsticker.core.ResourceRegister;

/**
 * Note Resources
 * 
 */

public class NoteResources {
	
	/**
	 * The leading and trailing slashes matter because file names are appended directly, so
	 * note.png becomes /org/brivelix/jsticker/note/resources/icons/note.png.
	 */
	private static final String ICON_NOTE_PATH = "/org/brivelix/jsticker/note/resources/icons/";
	
	
	/**
	 * Each key's value is its own constant name, so the keys stay distinct as long as the names
	 * do.
	 */
	public static final String ICON_NOTE="ICON_NOTE";
	
	public static final String ICON_NOTE_ADD = "ICON_NOTE_ADD";
	public static final String ICON_NOTE_ADD_D = "ICON_NOTE_ADD_D";
	
	public static final String ICON_NOTE_ADD_ROLL = "ICON_NOTE_ADD_ROLL";
	public static final String ICON_NOTE_ADD_ROLL_D = "ICON_NOTE_ADD_ROLL_D";
	public static final String ICON_NOTE_ADD_PRESSED = "ICON_NOTE_ADD_PRESSED";
	
	public static final String ICON_NOTE_EDT = "ICON_NOTE_EDT";
	public static final String ICON_NOTE_EDT_D = "ICON_NOTE_EDT_D";
	
	public static final String ICON_NOTE_EDT_ROOL = "ICON_NOTE_EDT_ROOL";
	public static final String ICON_NOTE_EDT_ROOL_D = "ICON_NOTE_EDT_ROOL_D";
	public static final String ICON_NOTE_EDT_PRESSED = "ICON_NOTE_EDT_PRESSED";
	
	public static final String ICON_NOTE_RMV = "ICON_NOTE_RMV";
	public static final String ICON_NOTE_RMV_D = "ICON_NOTE_RMV_D";
	
	public static final String ICON_NOTE_RMV_ROLL = "ICON_NOTE_RMV_ROLL";
	public static final String ICON_NOTE_RMV_ROLL_D = "ICON_NOTE_RMV_ROLL_D";
	public static final String ICON_NOTE_RMV_PRESSED = "ICON_NOTE_RMV_PRESSED";
	
	public static final String ICON_EDIT_CUT = "ICON_EDIT_CUT";
	public static final String ICON_EDIT_COPY = "ICON_EDIT_COPY";
	public static final String ICON_EDIT_PASTE = "ICON_EDIT_PASTE";
	
	/**
	 * Register some application icons
	 *
	 */
	public static void register()
	{
		// Every registration below goes through this one register instance.
		final ResourceRegister register = ResourceRegister.getRegister();
		// The plain note icon has a single key with no state variants.
		register.register(ICON_NOTE, ICON_NOTE_PATH+"note.png");
		
		register.register(ICON_NOTE_ADD, ICON_NOTE_PATH+"note_add.png");
		// The disabled and disabled-rollover keys reuse the plain image file, so they show the
		// same picture as the normal state.
		register.register(ICON_NOTE_ADD_D, ICON_NOTE_PATH+"note_add.png");// disabled
		register.register(ICON_NOTE_ADD_ROLL, ICON_NOTE_PATH+"note_add_roll.png");
		register.register(ICON_NOTE_ADD_ROLL_D, ICON_NOTE_PATH+"note_add.png");// rollover disabled
		register.register(ICON_NOTE_ADD_PRESSED, ICON_NOTE_PATH+"note_add_press.png");
		
		register.register(ICON_NOTE_EDT, ICON_NOTE_PATH+"note_edt.png");
		register.register(ICON_NOTE_EDT_D, ICON_NOTE_PATH+"note_edt.png");// disabled
		register.register(ICON_NOTE_EDT_ROOL, ICON_NOTE_PATH+"note_edt_roll.png");
		register.register(ICON_NOTE_EDT_ROOL_D, ICON_NOTE_PATH+"note_edt.png");// rollover disabled
		register.register(ICON_NOTE_EDT_PRESSED, ICON_NOTE_PATH+"note_edt_press.png");
		
		register.register(ICON_NOTE_RMV, ICON_NOTE_PATH+"note_rmv.png");
		register.register(ICON_NOTE_RMV_D, ICON_NOTE_PATH+"note_rmv.png");// disabled
		register.register(ICON_NOTE_RMV_ROLL, ICON_NOTE_PATH+"note_rmv_roll.png");
		register.register(ICON_NOTE_RMV_ROLL_D, ICON_NOTE_PATH+"note_rmv.png");// rollover disabled
		register.register(ICON_NOTE_RMV_PRESSED, ICON_NOTE_PATH+"note_rmv_press.png");
		
		// The edit icons come from the edit subfolder of the same path.
		register.register(ICON_EDIT_CUT, ICON_NOTE_PATH+"edit/cut.png");
		register.register(ICON_EDIT_COPY, ICON_NOTE_PATH+"edit/copy.png");
		register.register(ICON_EDIT_PASTE, ICON_NOTE_PATH+"edit/paste.png");
	}
		
		
}
