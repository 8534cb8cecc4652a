/*
 * Base data holder that Alarm, Note and Sticker extend, carrying caption, message and footer text
 * plus two int display settings. The constructors chain down to the five-argument one, so colored
 * defaults to 0 and striped to 10. Subclasses extend toString and clone and call these versions
 * first.
 */
package org.brivelix.jsticker.beans;

import java.io.Serializable;

public class Bean implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	public static final String xmlHeader = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	private int colored;
	private int striped;
	
	private String caption;
	private String message;
	private String footer;
	
	protected Bean() {
		this("","","");
	}
	
	protected Bean(String caption, String mesaj, String footer) {
		this(caption, mesaj, footer, 0);
	}
	
	protected Bean(String caption, String mesaj, String footer, int colored) {
		this(caption, mesaj, footer, colored, 10);
	}
	
	protected Bean(String caption, String mesaj, String footer, int colored, int striped) {
		this.caption = caption;
		this.message = mesaj;
		this.footer = footer;
		this.colored = colored;
		this.striped = striped;
	}
	
	/**
	 * @return Returns the caption.
	 */
	public String getCaption() {
		return caption;
	}
	/**
	 * @param caption The caption to set.
	 */
	public void setCaption(String caption) {
		this.caption = caption;
	}
	
	/**
	 * @return Returns the footer.
	 */
	public String getFooter() {
		return footer;
	}

	/**
	 * @param footer The footer to set.
	 */
	public void setFooter(String footer) {
		this.footer = footer;
	}

	/**
	 * @return Returns the mesaj.
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param mesaj The mesaj to set.
	 */
	public void setMessage(String mesaj) {
		this.message = mesaj;
	}
	/**
	 * @return Returns the colored.
	 */
	public int getColored() {
		return colored;
	}
	/**
	 * @param colored The colored to set.
	 */
	public void setColored(int colored) {
		this.colored = colored;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append("[" + getFooter() + "]"); 
		buffer.append(" " + getCaption());
		// Only the first 40 characters of the message are shown: a 55-character message prints as
		// its first 40, a 12-character one in full, giving "[footer] caption {message}".
		buffer.append(" {" + (getMessage().length()>40? getMessage().substring(0, 40): getMessage()) + "}");
		
		return buffer.toString();
	}
	
	public Object clone() throws CloneNotSupportedException {
		// super.clone here is Object.clone, which already makes a shallow copy of every field; the
		// setter calls then assign the same values, and each subclass's clone builds on this copy.
		Bean cpy = (Bean)super.clone();
		cpy.setCaption(this.caption);
		cpy.setMessage(this.message);
		cpy.setFooter(this.footer);
		cpy.setColored(this.colored);
		cpy.setStriped(this.striped);
		return cpy;
	}
	public int getStriped() {
		return striped;
	}
	public void setStriped(int striped) {
		this.striped = striped;
	}
}
