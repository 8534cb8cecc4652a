/*
 * Shows a fixed-size about dialog whose tabs come from the about array. init adds a tab per entry
 * with no content. It builds and shows only the tab chosen by mode. stateChanged builds any other
 * tab the first time it is selected. Each About's isBuilt guard makes these repeated build calls
 * harmless. The Close button sends the CANCEL command, which hides and disposes the dialog.
 */
package org.brivelix.jsticker.ui.about;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.JSDialog;

public class AboutDlg
	extends JSDialog
	implements ActionListener, ChangeListener
{
	private static final long	serialVersionUID	= 1L;

	private JTabbedPane			tbdAbout;
	private JButton				btnClose;

	private Container			contentPane;
	private String				mode;

	public AboutDlg(JFrame parent)
	{
		// The default mode matches none of the strings tested in init, so it falls through to tab
		// 0.
		this(parent, "about");
	}

	public AboutDlg(JFrame parent, String mode)
	{
		super(parent, WidgetAttributes.createDialogAttribs(AboutMessages.About_Title,
			460, 300, true));
		contentPane = dialog.getContentPane();
		this.mode = mode;
		int x = 0, y = 0;
		// When the parent is visible and not iconified, the dialog is centred on it. For example,
		// a parent at x=100 with width 800 and a dialog width of 460 gives x = 100 + 400 - 230 =
		// 270.
		if (parent != null && parent.getExtendedState() != JFrame.ICONIFIED)
		{
			x = parent.getX() + parent.getWidth() / 2 - dialog.getWidth() / 2;
			y = parent.getY() + parent.getHeight() / 2 - dialog.getHeight() / 2;
		}
		else
		{
			// Otherwise the dialog is put in the bottom-right corner of the screen, lifted 60
			// pixels above the bottom edge.
			x = Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth();
			y = Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight() - 60;
		}
		dialog.setLocation(x, y);
		dialog.setResizable(false);
	}

	@Override
	public void init()
	{
		// Clearing first lets init run again on the same content pane without stacking a second
		// tab pane and button row.
		contentPane.removeAll();
		contentPane.setLayout(new GridBagLayout());
		tbdAbout = new JTabbedPane(JTabbedPane.TOP);
		tbdAbout.addChangeListener(this);
		for (int i = 0; i < about.length; i++)
		{
			// Each tab starts with no component; its panel is set only once that About has been
			// built.
			tbdAbout.addTab(about[i].getTitle(), null);
		}
		// The index depends on the array order about, license, details. A null mode or any other
		// value selects tab 0.
		int selPos = ("app.help.about".equals(mode)) ? 0 : ("app.help.license"
			.equals(mode)) ? 1 : ("app.help.details".equals(mode)) ? 2 : 0;
		// Build comes before setComponentAt so the tab receives a populated panel.
		about[selPos].build();
		tbdAbout.setComponentAt(selPos, about[selPos].getPnlAbout());
		tbdAbout.setSelectedIndex(selPos);
		LayoutHelper.locator(contentPane, tbdAbout, 0, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.CENTER, 0.1, 0.1, 0, 0, 0, 0);
		LayoutHelper.locator(contentPane, buildControlPanel(), 0, 1, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 0, 0, 0, 0);
	}

	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();
		// Only the Close button's CANCEL command is handled; the dialog is hidden and then
		// disposed.
		if (AppProps.CANCEL.equals(cmd))
		{
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	// -----HELPER FUNCTIONS-----
	private About	about[]	= new About[] {new AboutJsticker(), new AboutLicense(),
										new AboutDetails()};

	private JPanel buildControlPanel()
	{
		btnClose = new JButton(JStickerMessages.App_ButtonClose);
		btnClose.setMnemonic(KeyEvent.VK_H);
		// AppProps.CANCEL is turned into a string here and compared with equals in
		// actionPerformed, so the two must match as strings.
		btnClose.setActionCommand(AppProps.CANCEL.toString());
		btnClose.addActionListener(this);

		JPanel pnlItems = new JPanel();
		pnlItems.setLayout(new GridBagLayout());
		pnlItems.setBorder(BorderFactory.createEtchedBorder());
		// The empty label has weightx 0.9 and takes the spare width, which pushes the Close button
		// to the right edge.
		LayoutHelper.locator(pnlItems, new JLabel(), 0, 0, 1, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 4, 4, 4,
			0);
		LayoutHelper.locator(pnlItems, btnClose, 1, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

		return pnlItems;
	}

	// -----INTERFACE CHANGELISTENER's METHODS-----
	public void stateChanged(ChangeEvent e)
	{
		// Builds the newly selected tab on demand. Because isBuilt is checked, switching back to a
		// tab keeps its existing panel.
		int selPos = tbdAbout.getSelectedIndex();
		about[selPos].build();
		tbdAbout.setComponentAt(selPos, about[selPos].getPnlAbout());
	}
}
