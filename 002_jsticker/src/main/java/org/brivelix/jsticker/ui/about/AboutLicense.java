/*
 * Builds the license tab. The text from AppResources goes into a read-only, word-wrapped text area
 * inside a scroll pane that fills the shared about panel. build runs its body only once, guarded
 * by isBuilt.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.AppResources;

public class AboutLicense
	extends About
{
	@Override
	public void build()
	{
		if (isBuilt) return;
		String textLicenta = AppResources.getLicenseText();

		JTextArea txtLicense = new JTextArea();
		txtLicense.setEditable(false);
		txtLicense.setWrapStyleWord(true);
		txtLicense.setLineWrap(true);
		txtLicense.setFont(new Font("Verdana", Font.PLAIN, 11));
		txtLicense.setText(textLicenta);
		txtLicense.setAutoscrolls(true);
		txtLicense.setFocusable(true);
		// Putting the caret at 0 after setText keeps the scroll pane at the start of the license
		// instead of at the end of the text.
		txtLicense.setCaretPosition(0);
		txtLicense.updateUI();

		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		panel.setBorder(BorderFactory.createEtchedBorder());
		// Fill BOTH with weights 1.0 lets the scroll pane take all of the tab's space.
		LayoutHelper.locator(pnlAbout, new JScrollPane(txtLicense), 0, 0, 1, 1,
			GridBagConstraints.BOTH, GridBagConstraints.CENTER, 1.0, 1.0, 4, 4, 0, 0);
		isBuilt = true;
	}

	@Override
	public String getTitle()
	{
		return AboutMessages.About_TabLicense;
	}
}
