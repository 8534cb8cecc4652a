package org.brivelix.jsticker.beans;

import java.util.Vector;

import org.brivelix.jsticker.core.DataHelper;

public class Note extends Bean {
	private static final long serialVersionUID = 1L;

	private int id;
	transient boolean msgLoaded;
	
	/**
	 * Ids in use, shared by all notes; getNextId and setId add to it.
	 */
	private static Vector<Integer> vctIds = new Vector<Integer>();
	static int seedId = 0;
	
	private int importance;
	
	public Note() {
		this("", ""+DataHelper.getIntData());
	}
	
	public Note(String caption, String data) {
		this(caption, data, 1);
	}
	
	public Note(String caption, String data, int importance) {
		// The message stays null until setSource is called; msgLoaded starts false.
		super(null, null, null);
		
		this.id = Note.getNextId();
		this.importance = importance;
		this.msgLoaded = false;
		
		super.setMessage(null);
		super.setCaption(caption);
		super.setFooter(data);
	}

	/**
	 * @param source
	 */
	public void setSource(String source) {
		super.setMessage(source);
	}
	
	/**
	 * @return Returns the source.
	 */
	public String getSource() {
		return super.getMessage();
	}

	/**
	 * @param date
	 */
	public void setDate(String date) {
		super.setFooter(date);
	}
	
	/**
	 * @return Returns the date.
	 */
	public String getDate() {
		return super.getFooter();
	}
	
	/**
	 * @return Returns the id.
	 */
	public int getId() {
		return id;
	}
	
	/**
	 * @param id The id to set.
	 */
	public void setId(int id) {
		if (vctIds.contains(id)) {
			// Integer.valueOf selects remove(Object), not remove(int index).
			vctIds.remove(Integer.valueOf(id));
		}
		this.id = id;
		vctIds.add(id);
	}
	
	/**
	 * @return Returns the msgLoaded.
	 */
	public boolean isLoaded() {
		return msgLoaded;
	}
	/**
	 * @param msgLoaded The msgLoaded to set.
	 */
	public void setLoaded(boolean msgLoaded) {
		this.msgLoaded = msgLoaded;
	}
	
	/**
	 * Genereaza un id disponibil pentru Note.
	 * 
	 * @return id disponibil
	 */
	public final static int getNextId() {
		// Skips seeds already taken. Example: seedId 0 with ids {0, 1} taken returns 2 and leaves
		// seedId at 3.
		int id = seedId++;
		while (vctIds.contains(id)) {
			id = seedId++;
		}
		vctIds.add(id);
		return id;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return getCaption();
	}
	
	/**
	 * @return Returns the importance.
	 */
	public int getImportance() {
		return importance;
	}
	/**
	 * @param importance The importance to set.
	 */
	public void setImportance(int importance) {
		this.importance = importance;
	}

	public Object clone() throws CloneNotSupportedException {
		Note cpy = (Note)super.clone();
		// The copy keeps the original's id, so both notes share one id.
		cpy.setId(this.id);
		cpy.setImportance(this.importance);
		return cpy;
	}
}
