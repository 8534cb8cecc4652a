/*
 * Builds one row per priority: a label from STICKER.StickerPriority and a button showing that
 * priority's colour as a ColorSwatch. The panel listens to its own buttons. An OK in the modal
 * colour chooser updates the button icon, overwrites that entry in the list passed as value, and
 * forwards a STICKER_PRIORITY event to the shared listener.
 */
package org.brivelix.jsticker.sticker.ui.preferences;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.sticker.core.STICKER;
import org.brivelix.jsticker.sticker.ui.StickerConfigMessages;
import org.brivelix.jsticker.ui.model.JSPreference;
import org.brivelix.jsticker.ui.widgets.ColorSwatch;

public class StickerPrioritiesPanel extends JSPreference implements ActionListener
{
	/**
	 * Owner of the colour chooser dialog.
	 */
	private JPanel parent;

	private List<Color> lstColors;
	
	public StickerPrioritiesPanel(ActionListener listener, JPanel parent, Object value)
	{
		super( listener );
		
		// Any non-null value must be a List of Color; null gives an empty list, so no rows are
		// built and no button can reach actionPerformed.
		lstColors = value != null ? (List<Color>) value : Collections.<Color>emptyList();
		this.parent = parent;

		pnlPreference.setLayout( new GridBagLayout() );
		pnlPreference.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StickerConfigMessages.StickerConfig_TitlePriority) );
	}

	@Override
	public void buildPanel()
	{
		JLabel [] lbls = new JLabel[STICKER.StickerPriority.COLORS.length];
		JButton [] btns = new JButton[STICKER.StickerPriority.COLORS.length];

		// Row i holds priority i, with the label in column 0 and the swatch button in column 1;
		// the button's name is i as text.
		for (int i = 0; i < lstColors.size(); i++)
		{
			lbls[i] = new JLabel(STICKER.StickerPriority.getStickerPriority(i));
			btns[i] = new JButton();
			btns[i].setName( String.valueOf( i ) );
			btns[i].setActionCommand( AppPrefs.STICKER_PRIORITY.toString() );
			btns[i].setSize(50, 15);
			btns[i].setContentAreaFilled(false);
			btns[i].setIcon(new ColorSwatch(lstColors.get(i)));
			btns[i].addActionListener(this);
			
			LayoutHelper.locator(pnlPreference, lbls[i], 0, i, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 0);
			LayoutHelper.locator(pnlPreference, btns[i], 1, i, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 4, 4, 4, 0);
		}
	}

	
	public void actionPerformed(ActionEvent evt)
	{
		// the button name holds the priority index
		String cmd = ((JButton) evt.getSource()).getName();
		// The name written in buildPanel turns back into the list index, for example "2" becomes
		// 2.
		int clr = Integer.parseInt(cmd);

		Color current = lstColors.get(clr);
		// A null entry opens the chooser on white.
		JColorChooser chooser = new JColorChooser(current != null ? current : Color.WHITE);
		// Only OK takes the color; Cancel and the close box leave it as it was.
		final Color[] ok = new Color[1];
		// The one-element array lets the OK lambda hand back the colour; passing null as the
		// cancel listener leaves ok[0] null on Cancel.
		JDialog dialog = JColorChooser.createDialog(parent, StickerConfigMessages.StickerConfig_ChooseColor, true, chooser, e -> ok[0] = chooser.getColor(), null);
		dialog.setModal(true);
		dialog.setVisible(true);

		Color chosen = ok[0];
		dialog.dispose();
		if (chosen == null)
			return;

		JButton source = (JButton) evt.getSource();
		source.setIcon(new ColorSwatch(chosen));

		lstColors.set(clr, chosen);

		// The five-argument ActionEvent constructor takes source, id, command, when and modifiers,
		// so the index arrives in the when field and the RGB value in the modifiers field.
		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, AppPrefs.STICKER_PRIORITY.toString(), clr, chosen.getRGB()));
	}
}
