/*
 * Builds one checkbox for whether a double click hides a sticker, preselected from the stored
 * value. Each toggle sends the STICKER_ON2CLICK action command to the shared listener, which must
 * read the new state from the event source.
 */
package org.brivelix.jsticker.sticker.ui.preferences;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.preferences.AppPrefs;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.sticker.ui.StickerConfigMessages;
import org.brivelix.jsticker.ui.model.JSPreference;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

public class StickerBehaviorPanel extends JSPreference
{
	
	private boolean value;
	
	
	public StickerBehaviorPanel( ActionListener listener, Object value )
	{
		super( listener );
		// Checked only when the value's text equals AppProps.HIDE; null or any other value leaves
		// it cleared.
		this.value = value != null && AppProps.HIDE.equals( value.toString() );
		
		pnlPreference.setLayout( new GridBagLayout() );
		pnlPreference.setBorder( BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), StickerConfigMessages.StickerConfig_TitleHideOn2Click) );
	}
	
	
	
	@Override
	public void buildPanel()
	{
		JCheckBox chbBehavior = ButtonFactory.createCheckButton(StickerConfigMessages.StickerConfig_Hide2Click);
		chbBehavior.setSelected(value);
		chbBehavior.setActionCommand(AppPrefs.STICKER_ON2CLICK.toString());
		chbBehavior.addActionListener(listener);
		
		LayoutHelper.locator(pnlPreference, chbBehavior, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.1, 0, 0, 4, 0, 0);
	}
	
}
