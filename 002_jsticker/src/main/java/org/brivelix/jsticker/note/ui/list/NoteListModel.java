/*
 * Read-only ListModel over a Vector of notes. Registered listeners are dropped, so it never sends
 * change events.
 */
package org.brivelix.jsticker.note.ui.list;

import java.util.Vector;

import javax.swing.ListModel;
import javax.swing.event.ListDataListener;

import org.brivelix.jsticker.beans.Note;

public class NoteListModel implements ListModel {

	private Vector<Note> vctData;

	public NoteListModel() {
		vctData = new Vector<Note>();
	}

	/**
	 * The vector is kept by reference, so later changes to it show through without events.
	 */
	public NoteListModel(Vector<Note> vctData) {
		this.vctData = vctData;
	}

	public void addListDataListener(ListDataListener l) {
	}

	public Object getElementAt(int index) {
		int idx = index;
		// An index past the end is clamped to the last element. For example, with size 3, index 5
		// returns element 2; an empty vector gives -1 and thus null.
		if (idx >= vctData.size()) {
			idx = vctData.size() - 1;
		}
		return (idx == -1 ? null : vctData.get(idx));
	}

	public int getSize() {
		return vctData.size();
	}

	public void removeListDataListener(ListDataListener l) {
	}

	/**
	 * 
	 * @return the vctData
	 */
	public Vector<Note> getVctData() {
		return vctData;
	}

	/**
	 * 
	 * @param vctData
	 *            the vctData to set
	 */
	public void setVctData(Vector<Note> vctData) {
		this.vctData = vctData;
	}
}
