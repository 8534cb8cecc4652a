/*
 * Links each alarm icon key to an image file in the shared ResourceRegister. The constants are the
 * keys that callers look up. register() pairs each key with a file in one classpath folder, and it
 * has to run before any code asks the register for these keys. The add, edit and remove buttons
 * each have plain, _D, roll, roll _D and pressed keys. The sound and default icons have only
 * plain, roll and pressed keys.
 */
package org.brivelix.jsticker.alarm.core;

import org.brivelix.jsticker.core.ResourceRegister;

public class AlarmResources {
	
	/**
	 * This prefix is joined to each file name by plain string concatenation, so it must keep its
	 * trailing slash.
	 */
	private static final String ICON_ALARM_PATH = "/org/brivelix/jsticker/alarm/resources/icons/";

	/**
	 * Each key's value is the same as its constant name, and these strings, not the file names,
	 * are what callers look up.
	 */
	public static final String ICON_ALARM = "ICON_ALARM";
	public static final String ICON_ALARM_ADD = "ICON_ALARM_ADD";
	public static final String ICON_ALARM_ADD_D = "ICON_ALARM_ADD_D";
	public static final String ICON_ALARM_ADD_ROLL = "ICON_ALARM_ADD_ROLL";
	public static final String ICON_ALARM_ADD_ROLL_D = "ICON_ALARM_ADD_ROLL_D";
	public static final String ICON_ALARM_ADD_PRESSED = "ICON_ALARM_ADD_PRESSED";
	public static final String ICON_ALARM_EDT = "ICON_ALARM_EDT";
	public static final String ICON_ALARM_EDT_D = "ICON_ALARM_EDT_D";
	public static final String ICON_ALARM_EDT_ROOL = "ICON_ALARM_EDT_ROOL";
	public static final String ICON_ALARM_EDT_ROOL_D = "ICON_ALARM_EDT_ROOL_D";
	public static final String ICON_ALARM_EDT_PRESSED = "ICON_ALARM_EDT_PRESSED";
	public static final String ICON_ALARM_RMV = "ICON_ALARM_RMV";
	public static final String ICON_ALARM_RMV_D = "ICON_ALARM_RMV_D";
	public static final String ICON_ALARM_RMV_ROLL = "ICON_ALARM_RMV_ROLL";
	public static final String ICON_ALARM_RMV_ROLL_D = "ICON_ALARM_RMV_ROLL_D";
	public static final String ICON_ALARM_RMV_PRESSED = "ICON_ALARM_RMV_PRESSED";
	public static final String ICON_ALARM_SOUND_PLAY = "ICON_ALARM_SOUND_PLAY";
	public static final String ICON_ALARM_SOUND_PLAY_ROLL = "ICON_ALARM_SOUND_PLAY_ROLL";
	public static final String ICON_ALARM_SOUND_PLAY_PRESSED = "ICON_ALARM_SOUND_PLAY_PRESSED";
	public static final String ICON_ALARM_SOUND_STOP = "ICON_ALARM_SOUND_STOP";
	public static final String ICON_ALARM_SOUND_STOP_ROLL = "ICON_ALARM_SOUND_STOP_ROLL";
	public static final String ICON_ALARM_SOUND_STOP_PRESSED = "ICON_ALARM_SOUND_STOP_PRESSED";
	public static final String ICON_ALARM_DEFAULT = "ICON_ALARM_DEFAULT";
	public static final String ICON_ALARM_DEFAULT_PRESSED = "ICON_ALARM_DEFAULT_PRESSED";
	public static final String ICON_ALARM_DEFAULT_ROLL = "ICON_ALARM_DEFAULT_ROLL";
	
	
	
	public static void register() {
		// The register is fetched fresh on each call, and every register() call below goes into
		// that same object.
		ResourceRegister register = ResourceRegister.getRegister();
		
		//icon
        register.register(ICON_ALARM, ICON_ALARM_PATH+"alarm.png");
        
        register.register(ICON_ALARM_ADD, ICON_ALARM_PATH+"alarm_add.png");
        // Each _D key here, like those for edit and remove, reuses its button's plain image and
        // has no file of its own.
        register.register(ICON_ALARM_ADD_D, ICON_ALARM_PATH+"alarm_add.png");
        register.register(ICON_ALARM_ADD_ROLL, ICON_ALARM_PATH+"alarm_add_roll.png");
        // The ROLL_D key points at the plain image, not at alarm_add_roll.png, so this state looks
        // the same as the plain button.
        register.register(ICON_ALARM_ADD_ROLL_D, ICON_ALARM_PATH+"alarm_add.png");
        register.register(ICON_ALARM_ADD_PRESSED, ICON_ALARM_PATH+"alarm_add_press.png");
        register.register(ICON_ALARM_EDT, ICON_ALARM_PATH+"alarm_edt.png");
        register.register(ICON_ALARM_EDT_D, ICON_ALARM_PATH+"alarm_edt.png");
        // ICON_ALARM_EDT_ROOL is registered with the file alarm_edt_roll.png, so the key and the
        // file name differ in spelling.
        register.register(ICON_ALARM_EDT_ROOL, ICON_ALARM_PATH+"alarm_edt_roll.png");
        register.register(ICON_ALARM_EDT_ROOL_D, ICON_ALARM_PATH+"alarm_edt.png");
        register.register(ICON_ALARM_EDT_PRESSED, ICON_ALARM_PATH+"alarm_edt_press.png");
        register.register(ICON_ALARM_RMV, ICON_ALARM_PATH+"alarm_rmv.png");
        register.register(ICON_ALARM_RMV_D, ICON_ALARM_PATH+"alarm_rmv.png");
        register.register(ICON_ALARM_RMV_ROLL, ICON_ALARM_PATH+"alarm_rmv_roll.png");
        register.register(ICON_ALARM_RMV_ROLL_D, ICON_ALARM_PATH+"alarm_rmv.png");
        register.register(ICON_ALARM_RMV_PRESSED, ICON_ALARM_PATH+"alarm_rmv_press.png");
        // The sound play and stop icons have no _D keys, so looking one up would find nothing
        // registered by this method.
        register.register(ICON_ALARM_SOUND_PLAY, ICON_ALARM_PATH+"alarm_sound_play.png");
        register.register(ICON_ALARM_SOUND_PLAY_ROLL, ICON_ALARM_PATH+"alarm_sound_play_roll.png");
        register.register(ICON_ALARM_SOUND_PLAY_PRESSED, ICON_ALARM_PATH+"alarm_sound_play_press.png");
        register.register(ICON_ALARM_SOUND_STOP, ICON_ALARM_PATH+"alarm_sound_stop.png");
        register.register(ICON_ALARM_SOUND_STOP_ROLL, ICON_ALARM_PATH+"alarm_sound_stop_roll.png");
        register.register(ICON_ALARM_SOUND_STOP_PRESSED, ICON_ALARM_PATH+"alarm_sound_stop_press.png");
        // The default icon closes the list with its plain, pressed and roll images.
        register.register(ICON_ALARM_DEFAULT, ICON_ALARM_PATH+"alarm_default.png");
        register.register(ICON_ALARM_DEFAULT_PRESSED, ICON_ALARM_PATH+"alarm_default_press.png");
        register.register(ICON_ALARM_DEFAULT_ROLL, ICON_ALARM_PATH+"alarm_default_roll.png");
	}
}
