package org.brivelix.jsticker.sticker.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Updates a label with the number of characters still allowed in a text
 * component and truncates the text when the limit is reached.
 */
class StickerKeyListener implements KeyListener {
    
	//
	// attributes
	//
	JLabel         label;
	JTextComponent txtField;
	int            max;
	String         text;

	//
	// constructors
	//
	public StickerKeyListener(JLabel label, String text, JTextComponent txt, int max) {
		this.label = label;
		this.text = text;
		txtField = txt;
		this.max = max;
	}

	//
	// interface
	//
	public void keyPressed(KeyEvent evt) {
	}

	public void keyReleased(KeyEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
		String content = txtField.getText();
		int len = content.length();
		// A max of 0 turns off both the counter and the truncation, and the label is left as it
		// was.
		if (max == 0) {
			return;
		}
		// keyTyped fires before the typed character is in the text, so the count subtracts one
		// extra for it. With max 10 and 3 characters present, the label shows 6. A control
		// character (Backspace, Delete, a Ctrl shortcut) adds nothing.
		int typed = Character.isISOControl(evt.getKeyChar()) ? 0 : 1;
		if (len + typed <= max) {
			label.setText(NLS.bind(text, String.valueOf(max - len - typed)));
		} else {
			label.setText(NLS.bind(text, String.valueOf(0)));
			// Cut to max - 1 so that the pending character brings the text back to max, or to max
			// after a control character.
			txtField.setText(content.substring(0, max - typed));
		}
	}
}
