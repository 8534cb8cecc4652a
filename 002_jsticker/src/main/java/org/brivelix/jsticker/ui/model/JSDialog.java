/*
 * Wraps a Swing dialog built by WidgetFactory from an attribute map and a parent window, and
 * subclasses fill it in through init(). show() runs init() and then makes the dialog visible, both
 * on the Swing event thread. When the main window exists and the APP_DEACTIVATE preference is
 * "ontray", the static MainFace.onDeactivate flag is cleared around the setVisible call and set
 * back to true afterwards.
 */
package org.brivelix.jsticker.ui.model;

import java.awt.event.ActionListener;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.brivelix.eoraptor.xui.WidgetFactory;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.PreferencesManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.MainFace;

public abstract class JSDialog implements ActionListener {
	
    /**
     * Dialog
     */
    protected JDialog dialog;
    
    /**
     * This constructor does not call init(); it first runs when show() is called.
     */
    protected JSDialog(JFrame parent, Map<String, String> attribs) {
        dialog = WidgetFactory.createDialog(attribs, parent);
    }

    protected JSDialog(JDialog parent, Map<String, String> attribs) {
        dialog = WidgetFactory.createDialog(attribs, parent);
        // init() runs here, before the subclass constructor body, and again on each show() call.
        init();
    }
    
	/**
	 * Metodo utilizzato per costruire la dialog
	 */
	protected abstract void init();
	
	/**
	 * Visualizzazione del dialog
	 */
	public final void show() {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				init();
				// Show dialog window
				if (StartApp.mainFace != null) {
					boolean onDeactivate = PreferencesManager.getPrefs().checkPreference(AppPrefs.APP_DEACTIVATE,"ontray");
					if (onDeactivate) {
						MainFace.onDeactivate = false;
					}
					dialog.setVisible(true);
					if (onDeactivate) {
						MainFace.onDeactivate = true;
					}
				}
				else {
					dialog.setVisible(true);
				}
			}			
		});
	}
	
	/**
	 * Returning dialog window
	 * @return
	 */
	public JDialog getDialog(){
		return dialog;
	}
}
