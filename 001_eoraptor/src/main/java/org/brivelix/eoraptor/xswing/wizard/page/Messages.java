package org.brivelix.eoraptor.xswing.wizard.page;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the wizard panes, read from the messages bundle beside this class.
 */
public class Messages {
	private static final String BUNDLE_NAME = "org.brivelix.eoraptor.xswing.wizard.page.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A key missing from the bundle comes back between exclamation marks, e.g. !key!.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
