/*
 * Handles application commands. Each registered NoteListener is first told of the command. Then,
 * for note commands, a NoteDlg opens to add a note, or to edit or remove the notes selected in the
 * main window.
 */
package org.brivelix.jsticker.note.ui;

import java.awt.event.ActionEvent;
import java.util.Vector;

import org.brivelix.jsticker.core.JS_Event;
import org.brivelix.jsticker.note.event.NoteEvent;
import org.brivelix.jsticker.note.event.NoteListener;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.Action;

/**
 * Agisce sulle note: Aggiungendo/Modificando/Rimuovendo le note.  
 *
 */
public class NoteAction extends Action {
    
	Vector<NoteListener> vctListeners = new Vector<NoteListener>();
    /**
     * Esegue azioni:
     * - notifica i listener;
     * - Aggiunge/Modifica/Rimuove una nota.
     */
    public void actionPerformed(ActionEvent evt) {
        super.actionPerformed(evt);
        String cmd = evt.getActionCommand();
        
        // Each listener gets a fresh event typed by JS_Event.getEventType(cmd), and this runs for
        // every command, note or not.
        for (NoteListener listener : vctListeners) {
            NoteEvent nEvt = new NoteEvent(this,JS_Event.getEventType(cmd));
            if (listener != null) { 
            	listener.actionNotePerformed(nEvt);
            }
        }
        
        if (cmd.startsWith("note")) {
	        int[] notes=null;
	        int operation = -1;
	        if ("note.add".equals(cmd)) {
	            operation = 0;
	            notes = new int[]{-1};
	        } else if ("note.edt".equals(cmd)) {
	            notes = StartApp.getMainFace().getSelNote();
	            operation = 1;
	        } else if ("note.rmv".equals(cmd)) {
	            notes = StartApp.getMainFace().getSelNote();
	            operation = 2;
	        }
	        // Operation stays -1 for other note commands such as note.cut, so no dialog opens. The
	        // codes 0, 1 and 2 are the add, edit and remove cases NoteDlg branches on, and {-1}
	        // makes it start from a new Note.
	        if (operation > -1) {
	            NoteDlg dlgNote = new NoteDlg(StartApp.getMainFace(), notes, operation);
	            dlgNote.show();
	        }
        }
    }
    public void addListener(NoteListener listener) {
    	vctListeners.add(listener);
    }
}
