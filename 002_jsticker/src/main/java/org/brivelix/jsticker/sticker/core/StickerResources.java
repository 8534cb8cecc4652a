/*
 * Names the sticker icon keys and, in register(), binds each key to an image path under the
 * sticker icons folder through the shared ResourceRegister. Each key has a plain, disabled,
 * rollover, disabled-rollover or pressed variant for the add, edit and remove actions.
 */
package org.brivelix.jsticker.sticker.core;

import org.brivelix.jsticker.core.ResourceRegister;

public class StickerResources  {

	/**
	 * Joined directly to each file name, so it must keep its trailing slash.
	 */
	private static final String ICON_STICKER_PATH = "/org/brivelix/jsticker/sticker/resources/icons/";
	
	public static final String ICON_STICKER           = "ICON_STICKER";
	public static final String ICON_STICKER_D         = "ICON_STICKER_D";
	
	public static final String ICON_STICKER_ADD       = "ICON_STICKER_ADD";
	public static final String ICON_STICKER_ADD_D     = "ICON_STICKER_ADD_D";
	public static final String ICON_STICKER_ADD_ROLL  = "ICON_STICKER_ADD_ROLL";
	public static final String ICON_STICKER_ADD_ROLL_D= "ICON_STICKER_ADD_ROLL_D";
	public static final String ICON_STICKER_ADD_PRESSED= "ICON_STICKER_ADD_PRESSED";
	
	public static final String ICON_STICKER_EDT       = "ICON_STICKER_EDT";
	public static final String ICON_STICKER_EDT_D     = "ICON_STICKER_EDT_D";
	public static final String ICON_STICKER_EDT_ROOL  = "ICON_STICKER_EDT_ROOL";
	public static final String ICON_STICKER_EDT_ROOL_D= "ICON_STICKER_EDT_ROOL_D";
	public static final String ICON_STICKER_EDT_PRESSED="ICON_STICKER_EDT_PRESSED";
	
	public static final String ICON_STICKER_RMV       = "ICON_STICKER_RMV";
	public static final String ICON_STICKER_RMV_D     = "ICON_STICKER_RMV_D";
	public static final String ICON_STICKER_RMV_ROLL  = "ICON_STICKER_RMV_ROLL";
	public static final String ICON_STICKER_RMV_ROLL_D= "ICON_STICKER_RMV_ROLL_D";
	public static final String ICON_STICKER_RMV_PRESSED= "ICON_STICKER_RMV_PRESSED";
	
	public static void register() {
		final ResourceRegister register = ResourceRegister.getRegister();
		
		register.register(ICON_STICKER, ICON_STICKER_PATH + "sticker.png");
		// ICON_STICKER_D is the only disabled key that has an image file of its own.
		register.register(ICON_STICKER_D, ICON_STICKER_PATH + "sticker_d.png");
		
		register.register(ICON_STICKER_ADD, ICON_STICKER_PATH + "sticker_add.png");
		// Disabled and disabled-rollover keys reuse the plain image: ICON_STICKER_ADD_D and
		// ICON_STICKER_ADD_ROLL_D both map to sticker_add.png, and the edit and remove groups
		// follow the same pattern with their own images.
		register.register(ICON_STICKER_ADD_D, ICON_STICKER_PATH + "sticker_add.png");
		register.register(ICON_STICKER_ADD_ROLL, ICON_STICKER_PATH + "sticker_add_roll.png");
		register.register(ICON_STICKER_ADD_ROLL_D, ICON_STICKER_PATH + "sticker_add.png");
		register.register(ICON_STICKER_ADD_PRESSED, ICON_STICKER_PATH + "sticker_add_press.png");
		
		register.register(ICON_STICKER_EDT, ICON_STICKER_PATH + "sticker_edt.png");
		register.register(ICON_STICKER_EDT_D, ICON_STICKER_PATH + "sticker_edt.png");
		// The key is spelled ROOL, unlike the add and remove groups, so lookups must use this
		// constant rather than a rebuilt name.
		register.register(ICON_STICKER_EDT_ROOL, ICON_STICKER_PATH + "sticker_edt_roll.png");
		register.register(ICON_STICKER_EDT_ROOL_D, ICON_STICKER_PATH + "sticker_edt.png");
		register.register(ICON_STICKER_EDT_PRESSED, ICON_STICKER_PATH + "sticker_edt_press.png");
		
		register.register(ICON_STICKER_RMV, ICON_STICKER_PATH + "sticker_rmv.png");
		register.register(ICON_STICKER_RMV_D, ICON_STICKER_PATH + "sticker_rmv.png");
		register.register(ICON_STICKER_RMV_ROLL, ICON_STICKER_PATH + "sticker_rmv_roll.png");
		register.register(ICON_STICKER_RMV_ROLL_D, ICON_STICKER_PATH + "sticker_rmv.png");
		register.register(ICON_STICKER_RMV_PRESSED, ICON_STICKER_PATH + "sticker_rmv_press.png");
	}
}
