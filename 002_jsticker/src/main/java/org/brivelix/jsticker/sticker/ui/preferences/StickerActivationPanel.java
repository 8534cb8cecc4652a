/*
 * Builds the preference group for when stickers appear: two radio buttons in one ButtonGroup. Both
 * send the STICKER_ACTIVATE action command to the shared listener and differ only in their
 * component name, ON_START or ON_DEMAND, so the listener must read the source's name to know the
 * choice. The constructor only prepares pnlPreference; the buttons exist once buildPanel runs.
 */
package org.brivelix.jsticker.sticker.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.sticker.ui.StickerConfigMessages;
import org.brivelix.jsticker.ui.model.JSPreference;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class StickerActivationPanel extends JSPreference
{
	private String value;

	public StickerActivationPanel( ActionListener listener, Object value )
	{
		super(listener);
		// The stored value is kept as text; null becomes the empty string.
		this.value = value != null ? value.toString() :  "";
		
		pnlPreference.setLayout( new GridBagLayout() );
		pnlPreference.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StickerConfigMessages.StickerConfig_TitleActivation) );
	}

	@Override
	public void buildPanel()
	{
		JRadioButton rbtnScr = ButtonFactory.createRadioButton(StickerConfigMessages.StickerConfig_ActivationAutomat);
		rbtnScr.setMnemonic(KeyEvent.VK_E);
		rbtnScr.setName(AppProps.ON_START.toString());
		rbtnScr.setActionCommand(AppPrefs.STICKER_ACTIVATE.toString());
		rbtnScr.addActionListener(listener);

		JRadioButton rbtnTry = ButtonFactory.createRadioButton(StickerConfigMessages.StickerConfig_ActivationManual);
		rbtnTry.setMnemonic(KeyEvent.VK_T);
		rbtnTry.setName(AppProps.ON_DEMAND.toString());
		rbtnTry.setActionCommand(AppPrefs.STICKER_ACTIVATE.toString());
		rbtnTry.addActionListener(listener);

		// Unless AppProps.ON_START equals the stored text, the manual button is selected; this
		// includes the empty string from a null value.
		if (AppProps.ON_START.equals(value))
			rbtnScr.setSelected(true);
		else
			rbtnTry.setSelected(true);

		// The group keeps at most one of the two buttons selected at a time.
		ButtonGroup group = new ButtonGroup();
		group.add(rbtnScr);
		group.add(rbtnTry);

		// The buttons stack in column 0, rows 0 and 1, anchored to the west.
		LayoutHelper.locator(pnlPreference, rbtnScr, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 0, 4, 0, 0);
		LayoutHelper.locator(pnlPreference, rbtnTry, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0, 0, 4, 0, 0);
	}


}
