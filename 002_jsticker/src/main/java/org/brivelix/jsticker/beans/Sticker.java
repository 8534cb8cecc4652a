/*
 * Holds sticker data: Bean's text fields plus window geometry (position, size and a second
 * iposX/iposY position), a priority, and on-top, enabled and iconified flags. The constructors
 * chain to the six-argument one, which sets the defaults, and clone extends Bean.clone to carry
 * the geometry and flags.
 */
package org.brivelix.jsticker.beans;

import java.io.Serializable;

public class Sticker extends Bean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Marked transient, so it is not written when the sticker is serialized; a deserialized
	 * sticker reads 0 here until setNrCrt is called.
	 */
	private transient int nrCrt;
	
	private int posX;
	private int posY;
	private int width;
	private int height;
	/**
	 * No constructor sets these, so they start at 0.
	 */
	private int iposX;
	private int iposY;
	
	private int priority;
	
	private boolean onTop;
	private boolean enabled;
	private boolean iconified;
	
	/**
	 * Delegates with position 100,100 and then assigns the same position again; all three text
	 * fields are empty strings.
	 */
	public Sticker() {
		this("","","",100,100);
		posX = 100;
		posY = 100;
	}
	
	/**
	 * @param denumire
	 * @param mesaj
	 * @param footer
	 */
	public Sticker(String denumire, String mesaj, String footer) {
		this(denumire,mesaj,footer,100,100);
	}
	
	public Sticker(String caption, String mesaj, String footer, int posX, int posY) {
		this(caption,mesaj,footer,posX,posY, 0);
	}
	
	/**
	 * Width and height start at 100 and priority at 2; the sticker starts enabled, always on top
	 * and not iconified, while colored goes to Bean and striped keeps Bean's default of 10.
	 */
	public Sticker(String caption, String mesaj, String footer, int posX, int posY, int colored) {
		super(caption,mesaj,footer, colored);
		this.posX = posX;
		this.posY = posY;
		this.width = 100;
		this.height = 100;
		this.priority = 2;
		this.onTop = true;
		this.enabled = true;
		this.iconified = false;
	}
	
	/**
	 * @return Returns the posX.
	 */
	public int getPosX() {
		return posX;
	}
	
	/**
	 * @param posX The posX to set.
	 */
	public void setPosX(int posX) {
		this.posX = posX;
	}
	
	/**
	 * @return Returns the posY.
	 */
	public int getPosY() {
		return posY;
	}
	
	/**
	 * @param posY The posY to set.
	 */
	public void setPosY(int posY) {
		this.posY = posY;
	}
	
	public int getNrCrt() {
		return nrCrt;
	}
	public void setNrCrt(int nrCrt) {
		this.nrCrt = nrCrt;
	}
	
	public boolean isOnTop() {
		return onTop;
	}
	public void setOnTop(boolean alwaysOnTop) {
		this.onTop = alwaysOnTop;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/* (non-Javadoc)
	 * @see org.brivelix.jsticker.beans.Bean#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(super.toString());
		return buffer.toString();
	}

	/**
	 * @return Returns the iposX.
	 */
	public int getIposX() {
		return iposX;
	}
	/**
	 * @param iposX The iposX to set.
	 */
	public void setIposX(int iposX) {
		this.iposX = iposX;
	}
	public int getIposY() {
		return iposY;
	}
	public void setIposY(int iposY) {
		this.iposY = iposY;
	}
	
	public boolean isIconified() {
		return iconified;
	}
	public void setIconified(boolean iconified) {
		this.iconified = iconified;
	}
	
	public int getPriority() {
		return priority;
	}
	public void setPriority(int priority) {
		this.priority = priority;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}

	/* (non-Javadoc)
	 * @see org.brivelix.jsticker.beans.Bean#clone()
	 */
	public Object clone() throws CloneNotSupportedException {
		// Object.clone, reached through Bean.clone, has already copied every field, including the
		// transient nrCrt; the setters below reassign the same values.
		Sticker cpy = (Sticker)super.clone();
		cpy.setPosX(this.posX);
		cpy.setPosY(this.posY);
		cpy.setWidth(this.width);
		cpy.setHeight(this.height);
		cpy.setIposX(this.iposX);
		cpy.setIposY(this.iposY);
		cpy.setPriority(this.priority);
		cpy.setOnTop(this.onTop);
		cpy.setEnabled(this.enabled);
		cpy.setIconified(this.iconified);
		return cpy;
	}
	
	
}
