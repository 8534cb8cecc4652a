package org.brivelix.jsticker.core;

import java.awt.AWTEvent;
import java.awt.Event;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the application's own events. The event id is the type of the command that raised it.
 */
public class JS_Event extends AWTEvent {
	private static final long serialVersionUID = 1L;

	/** Commands with an event type; the type of each is past AWT's reserved ids */
	private static final List<String> COMMANDS = Arrays.asList(
			"note.add", "note.edt", "note.rmv", "note.cut", "note.copy", "note.paste");

	public JS_Event(Event event) {
		super(event);
	}

	public JS_Event(Object source, int id) {
		super(source, id);
	}

	/**
	 * The event type of an action command; any other command gives RESERVED_ID_MAX.
	 */
	public static int getEventType(String command) {
		return RESERVED_ID_MAX + 1 + COMMANDS.indexOf(command);
	}
}
