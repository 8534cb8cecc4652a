/*
 * Gives a button that, when clicked, drops a popup menu of icon-only buttons and separators just
 * below it, with the popup's right edge lined up with the button's. Choosing an item hides the
 * popup and passes the item's action event on through the button itself.
 */
package org.brivelix.eoraptor.xswing.popupbutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class JPopupButton extends JButton implements ActionListener, MouseListener {

	private static final long serialVersionUID = 1L;
	
	private PopupIconButton popup;

	public JPopupButton() {
		super();
		// The button listens to its own clicks, which toggle the popup; items report their action
		// events to it, which closes the popup.
		super.addMouseListener(this);
		this.popup = new PopupIconButton();
	}

	public JPopupButton(Icon icon) {
		super(icon);
		super.addMouseListener(this);
		this.popup = new PopupIconButton();
	}

	public void addButicon(Icon icon) {
		this.addButicon(new JButton(icon));
	}

	/**
	 * Clears the item's text and gives it a small empty border so only its icon shows. The button
	 * becomes the item's action listener, so a click on an item runs actionPerformed below.
	 */
	public void addButicon(JButton buticon) {
		buticon.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		buticon.setText(null);
		buticon.addActionListener(this);
		this.popup.add(buticon);
	}
	
	public void addSeparator() {
		this.popup.addSeparator();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		this.popup.setVisible(false);
		// Hands the item's event, whose source is still the item, to the button's own internal
		// action listener, so listeners added to this button learn of the choice.
		super.actionListener.actionPerformed(e);
	}

	public void mouseClicked(MouseEvent e) {
		toggleShowPopup();
	}

	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) {	}

	public void mousePressed(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }

	private void toggleShowPopup() {
		if(this.popup == null) {
			this.popup = new PopupIconButton();
		}
		if(this.popup.isVisible()) {
			this.popup.setVisible(false);
		} else {
			// Showing twice lets the second call use the width the popup has after the first
			// showing sized it to its current items. The x offset of button width minus popup
			// width then lines up the right edges.
			this.popup.show(this, getWidth() - this.popup.getWidth(), getHeight());
			this.popup.show(this, getWidth() - this.popup.getWidth(), getHeight());
		}
	}

	private class PopupIconButton extends JPopupMenu {

		private static final long serialVersionUID = 1L;
		
		protected JPanel pnlIcon;
		
		public PopupIconButton() {
			super();
			super.setBorder(BorderFactory.createEtchedBorder());
			super.pack();
		}
	}
}
