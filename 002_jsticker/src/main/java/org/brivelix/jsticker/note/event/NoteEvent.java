/*
 * A note event, built from an AWT Event or from a source and type id, both handed to JS_Event.
 */
package org.brivelix.jsticker.note.event;

import java.awt.Event;

import org.brivelix.jsticker.core.JS_Event;

public class NoteEvent extends JS_Event {
	private static final long serialVersionUID = 1L;

	public NoteEvent(Event event) {
		super(event);
	}

	public NoteEvent(Object source, int id) {
		super(source, id);
	}

}
