package org.brivelix.eoraptor.xswing.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * A dialog whose Escape and Enter keys reach its XDialogListener methods.
 * By default Escape closes the dialog and Enter does nothing; subclasses override them.
 */
public class XDialog extends JDialog implements XDialogListener {
	private static final long serialVersionUID = 1L;

	public XDialog(JDialog owner, String title, boolean modal) {
		super(owner, title, modal);
		bindKeys();
	}

	/**
	 * owner may be null for a dialog without an owner
	 */
	public XDialog(JFrame owner, String title, boolean modal) {
		super(owner, title, modal);
		bindKeys();
	}

	/**
	 * Binds Escape and Enter, pressed anywhere in the dialog, to the listener methods.
	 */
	private void bindKeys() {
		bindKey(KeyEvent.VK_ESCAPE, "xdialog.esc");
		bindKey(KeyEvent.VK_ENTER, "xdialog.enter");
	}

	private void bindKey(final int keyCode, String name) {
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, 0), name);
		getRootPane().getActionMap().put(name, new AbstractAction() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				KeyEvent key = new KeyEvent(XDialog.this, KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), keyCode, KeyEvent.CHAR_UNDEFINED);
				if (keyCode == KeyEvent.VK_ESCAPE) {
					performEscAction(key);
				} else {
					performEnterAction(key);
				}
			}
		});
	}

	public void performEscAction(KeyEvent e) {
		dispose();
	}

	public void performEnterAction(KeyEvent e) {
		// nothing to do here
	}
}
