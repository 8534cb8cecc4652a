package org.brivelix.eoraptor.xswing.wizard.page;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;

/**
 * An instance of this class is located at the border left of the wizard dialog window by default.
 * <p>
 * It should be used for showing an image or something else.
 * <p>
 * Example:
 * 
 * <pre>
 * public void buildPage() {
 * 		logoPane.setIcon(new ImageIcon(&quot;images/logo_shell32_160_90.gif&quot;));
 * }
 * </pre>
 * 
 *
 */
public class WizardLogoPane extends JPanel {

	/**
	 * Event default serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * It creates a wizard logo panel.
	 */
	public WizardLogoPane() {
		super(new GridBagLayout());
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		// Hidden until setIcon, so a page without a logo takes no grid space.
		setVisible(false);
	}

	/**
	 * Sets the icon image for this logo pane.
	 * 
	 * @param icon the icon image to set
	 */
	public void setIcon(Icon icon){
		// Clears any earlier icon so repeated calls do not stack labels.
		this.removeAll();
		LayoutHelper.locator(this, new JLabel(icon),
				0, 0,
				1, 1,
				GridBagConstraints.NONE,
				GridBagConstraints.CENTER,
				0.0, 0.0,
				0, 0,
				0, 0);

		// Glue with weighty 0.9 takes the vertical slack, keeping the icon at the top.
		LayoutHelper.locator(this, Box.createVerticalGlue(),
				0, 1,
				1, 1,
				GridBagConstraints.VERTICAL,
				GridBagConstraints.NORTH,
				0.0, 0.9,
				0, 0,
				0, 0);
		this.setVisible(true);
		this.updateUI();
	}
}
