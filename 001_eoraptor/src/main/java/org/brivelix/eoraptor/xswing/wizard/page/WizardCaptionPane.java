package org.brivelix.eoraptor.xswing.wizard.page;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.sheet.JSheet;

/**
 * 
 * An instance of this class is shown at the top of a wizard page.
 * <p>
 * It shows a caption and a description which is set by the <code>IWizardPage</code>. It also shows a little wizard icon
 * if this has been set by a page.
 * <p>
 * IMPORTANT!!, when an error has been set by a page you should call the <code>showError()</code> method to show a sheet
 * window with the error message.
 * <p>
 * The only method you will need to access from this class is <code>showError()</code>.
 * <p>
 * 
 * <pre>
 * public void buildPage() {
 * 		captionPane.setText(&quot;My Cool Wizard!&quot;);
 * 		captionPane.setDescription(&quot;Select one of the following cool options&quot;);
 * }
 * 
 * </pre>
 * 
 * 
 *
 */
public class WizardCaptionPane extends JPanel implements WindowFocusListener {

	/**
	 * Event default serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	private JLabel caption;
	private JTextArea description;
	/**
	 * Placeholder panel kept hidden until setIcon puts a label into it.
	 */
	private JPanel icon;
	private JSheet shtError;
	private String error;

	/**
	 * It creates a wizard caption panel.
	 */
	public WizardCaptionPane() {
		// Background color should be white for captions
		setBackground(Color.white);
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

		setLayout(new GridBagLayout());

		caption = new JLabel();
		caption.setFont(new Font("Verdana", Font.BOLD, 16));

		description = new JTextArea();
		description.setEditable(false);
		description.setLineWrap(true);
		description.setWrapStyleWord(true);
		// Two rows reserve room for a two-line description; longer text wraps at word boundaries.
		description.setRows(2);
		description.setFont(new Font("Verdana", Font.PLAIN, 12));

		icon = new JPanel();
		icon.setBackground(Color.white);
		icon.setVisible(false);

		LayoutHelper.locator(this, caption, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTH, 0.9, 0.0, 2, 2, 2, 2);
		LayoutHelper.locator(this, description, 0, 1, 1, 2, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTH, 0.9, 0.0, 2, 2, 2, 2);
		// Icon sits in column 1 spanning rows 0 to 2, right of the caption and description.
		LayoutHelper.locator(this, icon, 1, 0, 1, 3, GridBagConstraints.NONE,
				GridBagConstraints.EAST, 0.0, 0.0, 2, 2, 2, 2);
	}

	/**
	 * Sets the caption text.
	 * 
	 * @param text
	 *            the text to set on caption
	 */
	public void setText(String text) {
		caption.setText(text);
	}

	/**
	 * Sets a description text.
	 * 
	 * @param text
	 *            the description text to set
	 */
	public void setDescription(String text) {
		description.setText(text);
	}

	/**
	 * Sets the icon shown beside the caption.
	 * 
	 * @param icon
	 *            the icon to show
	 */
	public void setIcon(Icon icon) {
		this.icon.removeAll();
		this.icon.add(new JLabel(icon));
		this.icon.setVisible(true);
		updateUI();
	}

	/**
	 * Sets the error message associated by a page.
	 * <p>
	 * This method stores the error message. To show it, you should call the <code>showError</code> message.
	 * 
	 * @param error
	 *            the error message to show
	 */
	public void setError(String error) {
		// Stores only; nothing is shown until showError.
		this.error = error;
	}

	/**
	 * It shows the error into a <code>JSheet</code> instance.
	 */
	public void showError() {
		JPanel pnlContent = new JPanel();

		pnlContent.add(new JLabel(error), BorderLayout.EAST);

		pnlContent.setBackground(Color.white);
		pnlContent.setBorder(BorderFactory.createEtchedBorder());

		Container cont = getParent();
		// Walks up to the enclosing JDialog, so the pane must be inside one when showError runs.
		while (!(cont instanceof JDialog)) {
			cont = cont.getParent();
		}

		Point p = new Point();
		// Converts the pane's top-left corner to screen coordinates for placing the sheet.
		SwingUtilities.convertPointToScreen(p, this);

		// The sheet of an earlier error, maybe only hidden on focus loss, is released first.
		hideError();
		shtError = new JSheet((JDialog) cont, pnlContent, 20);
		// Focus listener so that the sheet hides when it loses focus.
		shtError.addWindowFocusListener(this);
		// Sheet appears just below the caption.
		shtError.setLocation(p.x, p.y + getHeight());
		// Width is two thirds of the dialog, with integer division first: 600 gives 400, 500 gives
		// 332. Height is caption height minus 25, e.g. 80 gives 55.
		shtError.setSize(cont.getWidth() / 3 * 2, getHeight() - 25);
		shtError.setAlwaysOnTop(true);

		shtError.showSheet();
		requestFocus();
	}

	/**
	 * It hides the error sheet.
	 */
	public void hideError() {
		if (shtError != null) {
			shtError.hideSheet();
			// Disposed, so the next showError builds a new sheet.
			shtError.dispose();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowGainedFocus(WindowEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void windowLostFocus(WindowEvent e) {
		shtError.hideSheet();
	}
}
