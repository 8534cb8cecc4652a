/*
 * Defines sixteen string keys for the personal-section icons. register() pairs each key with a PNG
 * path under one classpath folder in the shared ResourceRegister. Besides the base icon, the keys
 * form add, edit and remove groups, each with plain, _D, roll, roll _D and pressed variants.
 */
package org.brivelix.jsticker.personal.core;

import org.brivelix.jsticker.core.ResourceRegister;

public class PersonalResources {

	/**
	 * Each registered path is this folder plus a file name, e.g. ICON_PERSONAL_PATH +
	 * "pers_add.png".
	 */
	private static final String ICON_PERSONAL_PATH = "/org/brivelix/jsticker/personal/resources/icons/";

	/**
	 * Each key's value equals its field name.
	 */
	public final static String ICON_PERSONAL = "ICON_PERSONAL";

	public final static String ICON_PERSONAL_ADD = "ICON_PERSONAL_ADD";

	public final static String ICON_PERSONAL_ADD_D = "ICON_PERSONAL_ADD_D";

	public final static String ICON_PERSONAL_ADD_ROLL = "ICON_PERSONAL_ADD_ROLL";

	public final static String ICON_PERSONAL_ADD_ROLL_D = "ICON_PERSONAL_ADD_ROLL_D";

	public final static String ICON_PERSONAL_ADD_PRESSED = "ICON_PERSONAL_ADD_PRESSED";

	public final static String ICON_PERSONAL_EDT = "ICON_PERSONAL_EDT";

	public final static String ICON_PERSONAL_EDT_D = "ICON_PERSONAL_EDT_D";

	/**
	 * The edit group spells its roll keys ROOL, and callers must use these names as written.
	 */
	public final static String ICON_PERSONAL_EDT_ROOL = "ICON_PERSONAL_EDT_ROOL";

	public final static String ICON_PERSONAL_EDT_ROOL_D = "ICON_PERSONAL_EDT_ROOL_D";

	public final static String ICON_PERSONAL_EDT_PRESSED = "ICON_PERSONAL_EDT_PRESSED";

	public final static String ICON_PERSONAL_RMV = "ICON_PERSONAL_RMV";

	public final static String ICON_PERSONAL_RMV_D = "ICON_PERSONAL_RMV_D";

	public final static String ICON_PERSONAL_RMV_ROLL = "ICON_PERSONAL_RMV_ROLL";

	public final static String ICON_PERSONAL_RMV_ROLL_D = "ICON_PERSONAL_RMV_ROLL_D";

	public final static String ICON_PERSONAL_RMV_PRESSED = "ICON_PERSONAL_RMV_PRESSED";

	public static void register() {
		ResourceRegister register = ResourceRegister.getRegister();

		register.register(ICON_PERSONAL, ICON_PERSONAL_PATH + "pers.png");
		register.register(ICON_PERSONAL_ADD, ICON_PERSONAL_PATH
				+ "pers_add.png");
		// Each _D and ROLL_D key maps to the same file as its plain key, so ICON_PERSONAL_ADD_D
		// and ICON_PERSONAL_ADD_ROLL_D both use pers_add.png; only the plain, roll and press
		// images differ.
		register.register(ICON_PERSONAL_ADD_D, ICON_PERSONAL_PATH
				+ "pers_add.png");
		register.register(ICON_PERSONAL_ADD_ROLL, ICON_PERSONAL_PATH
				+ "pers_add_roll.png");
		register.register(ICON_PERSONAL_ADD_ROLL_D, ICON_PERSONAL_PATH
				+ "pers_add.png");
		register.register(ICON_PERSONAL_ADD_PRESSED, ICON_PERSONAL_PATH
				+ "pers_add_press.png");

		register.register(ICON_PERSONAL_EDT, ICON_PERSONAL_PATH
				+ "pers_edt.png");
		register.register(ICON_PERSONAL_EDT_D, ICON_PERSONAL_PATH
				+ "pers_edt.png");
		register.register(ICON_PERSONAL_EDT_ROOL, ICON_PERSONAL_PATH
				+ "pers_edt_roll.png");
		register.register(ICON_PERSONAL_EDT_ROOL_D, ICON_PERSONAL_PATH
				+ "pers_edt.png");
		register.register(ICON_PERSONAL_EDT_PRESSED, ICON_PERSONAL_PATH
				+ "pers_edt_press.png");

		// The remove group follows the same pattern: pers_rmv.png for the plain and both _D keys,
		// and _roll and _press files for the rest.
		register
				.register(ICON_PERSONAL_RMV, ICON_PERSONAL_PATH
						+ "pers_rmv.png");
		register.register(ICON_PERSONAL_RMV_D, ICON_PERSONAL_PATH
				+ "pers_rmv.png");
		register.register(ICON_PERSONAL_RMV_ROLL, ICON_PERSONAL_PATH
				+ "pers_rmv_roll.png");
		register.register(ICON_PERSONAL_RMV_ROLL_D, ICON_PERSONAL_PATH
				+ "pers_rmv.png");
		register.register(ICON_PERSONAL_RMV_PRESSED, ICON_PERSONAL_PATH
				+ "pers_rmv_press.png");

	}
}
