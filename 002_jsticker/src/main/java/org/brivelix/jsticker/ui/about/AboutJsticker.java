/*
 * Builds the application tab. An image canvas sits in a white bordered panel on the left, and a
 * read-only HTML editor pane on the right shows version, codename and bug-report text. The
 * Romanian or English text is chosen from the language of NLS.locale. Links activated in the pane
 * are opened through BrowserLauncher.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.utils.BrowserLauncher;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.ui.JStickerMessages;

public class AboutJsticker
	extends About
	implements HyperlinkListener
{
	@Override
	public void build()
	{
		// Guarded because the dialog may call build on every selection of this tab.
		if (isBuilt) return;
		ImageIcon img = new ImageIcon(getClass()
			.getResource("/org/brivelix/jsticker/resources/jsticker2.gif"));
		JPanel pnlImg = new JPanel();
		pnlImg.setBorder((BorderFactory.createEtchedBorder()));
		pnlImg.setBackground(Color.white);
		// AboutSplash sizes itself to the image, so this panel's preferred size follows the image.
		pnlImg.add(new AboutSplash(img));
		String textro = "<html><font face=\"Verdana\" size=\"3\">"
			+ "<p><b><i>j</i>Sticker</b> v1.3 <font face=\"Verdana\" size=\"4\"><b><i>"
			+ JStickerMessages.App_Codename + "</i></b></font></p>"
			+ "<p>F\u0103cut de <i>Jane Doe</i></p>"
			+ "<p>Lansat \u00een <i>Iunie 2006</i></p>"
			+ "<p>V\u0103 rog s\u0103 trimite\u0163i toate bug-urile g\u0103site la <a href=\"mailto:bugs@jsticker.example\" style=\"text-decoration: none;\"><font size=\"2\">"
			+ "&lt;<i>bugs@jsticker.example</i>></font></a>.</p>" + "<p>Mul\u0163umesc.</p>"
			+ "</font><html>";
		String texten = "<html><font face=\"Verdana\" size=\"3\">"
			+ "<p><b><i>j</i>Sticker</b> v1.3 <font face=\"Verdana\" size=\"4\"><b><i>"
			+ JStickerMessages.App_Codename + "</i></b></font></p>"
			+ "<p>Made by <i>Jane Doe</i></p>"
			+ "<p>Release on <i>June 2006</i></p>"
			+ "<p>Please submit all found bugs to <a href=\"mailto:bugs@jsticker.example\" style=\"text-decoration: none;\"><font size=\"2\">"
			+ "&lt;<i>bugs@jsticker.example</i>></font></a>.</p>" + "<p>Thank you.</p>"
			+ "</font><html>";
		// The Romanian text is used only when the locale's language code equals AppProps.RO as a
		// string. Every other language gets English.
		String text = NLS.locale.getLanguage().equals(AppProps.RO.toString()) ? textro
			: texten;

		// With the text/html content type, the pane renders the markup and fires hyperlink events
		// for the mailto link.
		JEditorPane edtPane = new JEditorPane("text/html", text);
		edtPane.setEditable(false);
		edtPane.setAutoscrolls(true);
		// Hyperlink events reach this listener only while the pane is not editable, which is why
		// setEditable(false) comes first.
		edtPane.addHyperlinkListener(this);
		JPanel pnlEdit = new JPanel();
		pnlEdit.setBorder((BorderFactory.createEtchedBorder()));
		pnlEdit.setLayout(new GridBagLayout());
		LayoutHelper.locator(pnlEdit, edtPane, 0, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.CENTER, 1.0, 1.0, 0, 0, 0, 0);

		// The image column has weightx 0 and fills only vertically, so the editor pane in column 1
		// (weightx 1.0) gets all the extra width.
		LayoutHelper.locator(pnlAbout, pnlImg, 0, 0, 1, 1, GridBagConstraints.VERTICAL,
			GridBagConstraints.NORTHWEST, 0.0, 1.0, 0, 0, 0, 0);
		LayoutHelper.locator(pnlAbout, pnlEdit, 1, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST, 1.0, 1.0, 0, 0, 0, 0);
		isBuilt = true;
	}

	public void hyperlinkUpdate(HyperlinkEvent evt)
	{
		// Only ACTIVATED events (clicks) open the browser; entering and leaving a link are
		// ignored.
		if (HyperlinkEvent.EventType.ACTIVATED.equals(evt.getEventType()))
		{
			System.err.println(evt.getURL());
			try
			{
				BrowserLauncher.openURL(evt.getURL().toString());
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public String getTitle()
	{
		return AboutMessages.About_TabApp;
	}
}
