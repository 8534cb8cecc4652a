package org.brivelix.jsticker.beans;

import java.io.Serializable;

/**
 * Clasa suport ce poarta datele pentru alarma programata. 
 * Campurile valoare si text denumire din clasa de baza sunt
 * interpretate ca text_mesaj, text_titlu.
 *
 */
public class Alarm extends Bean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int data;
	/**
	 * Transient fields (snooze values, nrCrt, modified, webRetrieved) are not serialized and read
	 * back as 0 or false.
	 */
	private transient int dataSnooze;
	private transient int timeSnooze;
	private int ora;
	private transient int nrCrt;
	private String link;
	private String sound;
	private int type;
	private transient boolean modified;
	private transient boolean webRetrieved;
	/**
	 * @param nrCrt
	 * @param data
	 * @param ora
	 * @param denumire
	 * @param mesaj
	 * @param link
	 */
	public Alarm(int nrCrt, int data, int ora, String denumire, String mesaj, String link) {
		this(nrCrt, data, ora, denumire, mesaj, link, 0);
	}
	
	/**
	 * 
	 * @param nrCrt
	 * @param data
	 * @param ora
	 * @param denumire
	 * @param mesaj
	 * @param link
	 * @param colored
	 */
	public Alarm(int nrCrt, int data, int ora, String denumire, String mesaj, String link, int colored) {
		// Footer is always empty here; denumire becomes the caption and mesaj the message.
		super(denumire, mesaj, "", colored);
		this.nrCrt = nrCrt;
		this.data = data;
		this.ora = ora;
		this.link = link;
		// A new alarm starts unmodified. setNrCrt, setType, setData, setOra and setLink set the
		// flag; setSound and the snooze setters do not.
		modified = false;
		dataSnooze = 0;
		timeSnooze = 0;
	}

	/**
	 * Constructor pentru obiecte goale
	 */
	public Alarm() {
		// Empty alarm: all numbers 0, all strings empty, type 0.
		this(0, 0, 0, "", "" , "");
	}
	/**
	 * @return Returns the nrCrt.
	 */
	public int getNrCrt() {
		return nrCrt;
	}
	/**
	 * @param nrCrt The nrCrt to set.
	 */
	public void setNrCrt(int nrCrt) {
		this.nrCrt = nrCrt;
		modified = true;
	}
	
	
	/**
	 * @return Returns the type.
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * @param type The type to set.
	 */
	public void setType(int type) {
		this.type = type;
		modified = true;
	}
	
	/**
	 * @return Returns the data.
	 */
	public int getData() {
		return data;
	}
	/**
	 * @param data The data to set.
	 */
	public void setData(int data) {
		this.data = data;
		modified = true;
	}
	/**
	 * @return Returns the ora.
	 */
	public int getOra() {
		return ora;
	}
	
	/**
	 * @param ora The ora to set.
	 */
	public void setOra(int ora) {
		this.ora = ora;
		modified = true;
	}
	
	/**
	 * @return Returns the link.
	 */
	public String getLink() {
		return link;
	}
	/**
	 * @param link The link to set.
	 */
	public void setLink(String link) {
		this.link = link;
		modified = true;
	}
	/* (non-Javadoc)
	 * @see org.brivelix.jsticker.beans.Bean#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		return buffer.toString();
	}
	
	/* (non-Javadoc)
	 * @see org.brivelix.jsticker.beans.Bean#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// super.clone() already copies every field, link and sound included; these setter calls
		// keep the same values but leave the copy marked modified.
		Alarm cpy = (Alarm)super.clone();
		cpy.setData(this.data);
		cpy.setNrCrt(this.nrCrt);
		cpy.setOra(this.ora);
		cpy.setType(this.type);
		return cpy;
	}
	/**
	 * @return Returns the oraSnooze.
	 */
	public int getTimeSnooze() {
		return timeSnooze;
	}
	/**
	 * @param oraSnooze The oraSnooze to set.
	 */
	public void setTimeSnooze(int oraSnooze) {
		this.timeSnooze = oraSnooze;
	}
	/**
	 * @return Returns the dataSnooze.
	 */
	public int getDataSnooze() {
		return dataSnooze;
	}
	/**
	 * @param dataSnooze The dataSnooze to set.
	 */
	public void setDataSnooze(int dataSnooze) {
		this.dataSnooze = dataSnooze;
	}
	public boolean isWebRetrieved() {
		return webRetrieved;
	}
	public void setWebRetrieved(boolean webRetrieved) {
		this.webRetrieved = webRetrieved;
	}
	
	public boolean isModified() {
		return modified;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}
	public String getSound() {
		return sound;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}	
}
