package org.brivelix.jsticker.alarm.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.brivelix.eoraptor.i18n.NLS;

/**
 * Key listener per restringir la longitud d'un camp de text.
 * 
 */

 class AlarmKeyListener implements KeyListener {

    JLabel        label;
    JTextComponent txtField;

    int max;
    String text;

    // -------------------------------------------------------------------------
    // CONSTRUCTOR
    // -------------------------------------------------------------------------

    public AlarmKeyListener(JLabel label, String text, JTextComponent txt, int max) {

        this.label = label;
        this.text = text;
        this.txtField = txt;
        this.max = max;
    }

    // -------------------------------------------------------------------------
    // IMPLEMENTACIO DE LA INTERFACE KeyListener
    // -------------------------------------------------------------------------

    public void keyPressed(KeyEvent evt) {
    }

    public void keyReleased(KeyEvent evt) {
    }

    public void keyTyped(KeyEvent evt) {

        // Swing calls this listener before the typed character is inserted, so the field does not
        // yet hold it. A control character (Backspace, Delete, a Ctrl shortcut) inserts nothing,
        // and its key has already acted on the text.
        String t = txtField.getText();
        int len = t.length();
        int typed = Character.isISOControl(evt.getKeyChar()) ? 0 : 1;

        // One is subtracted for the character being typed. With max 50 and 10 characters already
        // present, the label shows 39.
        if (len + typed <= max)
            label.setText(NLS.bind(text, String.valueOf(max - len - typed)));
        else {
            label.setText(NLS.bind(text, String.valueOf(0)));
            // Past max, the text is cut to max - 1 characters, leaving room for the character
            // being typed, or to max after a control character.
            txtField.setText(t.substring(0, max - typed));
        }
    }
}
