package org.brivelix.eoraptor.xswing.wizard.page;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

/**
 * An instance of this class is located at the center of the wizard dialog window by default.
 * <p>
 * It should be used like base pane where you locate all ui components.
 * <p>
 * 
 * <pre>
 * public void buildPage() {
 * 		contentPane.setLayout(new BorderLayout());
 * 		contentPane.add(BorderLayout.CENTER, new JLabel("I'm a cute JLabel"));
 * }
 * </pre>
 * 
 *
 */
public class WizardContentPane extends JPanel {

	/**
	 * Event default serial version identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * It creates a wizard content panel.
	 */
	public WizardContentPane() {
		// Only the border is set; pages choose their own layout and add components in buildPage.
		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
	}
}
