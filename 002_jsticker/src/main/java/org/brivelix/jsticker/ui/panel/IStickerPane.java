package org.brivelix.jsticker.ui.panel;

import java.awt.Graphics;

/**
 * AbstractStickerPane.paint calls these after filling the background, in the order header, body,
 * footer.
 */
public interface IStickerPane {
	
	/**
	 * Disegna il contenuto dell'header
	 * @param g
	 */
	public abstract void paintHeader(Graphics g);
	/**
	 * Disegna il contenuto del body
	 * @param g
	 */
	public abstract void paintBody(Graphics g);
	/**
	 * Disegna il contenuto del footer
	 * @param g
	 */
	public abstract void paintFooter(Graphics g);

}
