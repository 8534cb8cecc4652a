package org.brivelix.jsticker.note.event;

import java.util.EventListener;

/**
 * Gets one NoteEvent for each command NoteAction handles, before any dialog opens.
 */
public interface NoteListener extends EventListener {
	/**
     * Invoked when a note action is performed.
     * @param evt note's event.
     */
	void actionNotePerformed(NoteEvent evt);
}
