package org.brivelix.jsticker.note.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Caption counter: updates the label with the characters left and caps the field length.
 */
class NoteKeyListener implements KeyListener {
    JLabel label;
    JTextComponent txtField;
    int max;
    String text;
    public NoteKeyListener(JLabel label, String text, JTextComponent txt, int max) {
        this.label = label;
        this.text  = text;
        txtField = txt;
        this.max = max;
    }
    
    public void keyPressed(KeyEvent evt) {}
    
    public void keyReleased(KeyEvent evt) {}

    public void keyTyped(KeyEvent evt) {
        String t = txtField.getText();
        int    len = t.length();
        // A max of 0 turns off both counting and truncation.
        if (max == 0) return;
        // Swing runs key listeners before inserting the typed character, so one more is
        // subtracted. With max 30 and length 29, the label shows 0. A control character
        // (Backspace, Delete, a Ctrl shortcut) adds nothing.
        int typed = Character.isISOControl(evt.getKeyChar()) ? 0 : 1;
        if (len + typed <= max) {
            label.setText(NLS.bind(text, String.valueOf((max  - len) - typed)));
        } else {
            label.setText(NLS.bind(text, String.valueOf(0)));
            // Cut to max - 1 characters, so the pending character brings the text back to max, or
            // to max after a control character.
            txtField.setText(t.substring(0, max - typed));
        }
    }
}
