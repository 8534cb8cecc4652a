/*
 * Builds and runs the dialog that adds, edits or removes stickers, chosen by the operation code 0,
 * 1 or 2 passed to the constructor. The constructor only places the dialog. init then loads the
 * sticker at the first position, or a fresh one, and builds either the edit form or the removal
 * list. The dialog listens to its own buttons, key presses and focus changes: focus shows how many
 * characters remain, a keystroke in the field that failed validation clears the message, and OK
 * copies the form into the sticker through isGood before handing it to StickerManager and
 * refreshing the main window.
 */
package org.brivelix.jsticker.sticker.ui;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.beans.Sticker;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.sticker.core.StickerManager;
import org.brivelix.jsticker.ui.ColoredComboBoxRenderer;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.JSDialog;
import org.brivelix.jsticker.ui.panel.AbstractStickerPane;
import org.brivelix.jsticker.ui.panel.ColoredStickerPane;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

/**
 * The dialog is the action, key and focus listener for its own components, so the handlers tell
 * those components apart by event source or action command.
 */
public class StickerDlg extends JSDialog
implements ActionListener, KeyListener, FocusListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Caption hint template: the label text followed by a {0} slot that focusGained fills with the
	 * characters left, e.g. 37 for an 8-character caption.
	 */
	private static final String WarnLabelDen = StickerDlgMessages.StickerDlg_LabelCaption + " {0}";

	/**
	 * Message hint template, filled against MaxMsg in the same way.
	 */
	private static final String WarnLabelMsg = StickerDlgMessages.StickerDlg_LabelMessage + " {0}";

	private JTextField txtDen;

	private JTextField txtFooter;

	private JTextArea txtMsg;

	private JButton btnOk;

	private JButton btnCan;

	private JCheckBox chkTop;

	private JCheckBox chkEnabled;

	private JComboBox cmbPriority;

	private JComboBox cmbColored;

	private JCheckBox chkStriped;

	private JList lstStickers;

	private JLabel error;

	/**
	 * Component behind the latest validation failure; keyTyped compares against it so that only
	 * typing in that field clears the error.
	 */
	private Object errObj;

	/**
	 * Sticker being added or edited, taken from StickerManager for an existing position or else
	 * new, and filled field by field in isGood.
	 */
	private Sticker sticker;

	/**
	 * Indexes into StickerManager: the first entry picks the sticker to edit (-1 or an empty array
	 * gives a new one), and for removal each entry becomes a list row.
	 */
	private int[] position;

	/**
	 * 0 adds, 1 edits and 2 removes, as init's titles and forms show; actionPerformed branches on
	 * the same codes.
	 */
	private int operation;

	/**
	 * Caption limit, checked in isGood and shown as the remaining count on focus.
	 */
	final int MaxDen = 45;

	/**
	 * Message limit, given to the message key listener and the focus hint.
	 */
	final int MaxMsg = 1000;

	/**
	 * Footer limit checked in isGood.
	 */
	final int MaxFtr = 50;

	public StickerDlg(JFrame parent, int[] pos, int operation) {
		super(parent, WidgetAttributes.createDialogAttribs(StickerDlgMessages.StickerDlg_TitleAdd, 400, 250, true));
		this.position = pos;
		this.operation = operation;
		// center dialoog
		int x, y;
		// Without a usable parent the dialog goes to the bottom-right of the screen, 60 pixels up;
		// e.g. a 400x250 dialog on a 1920x1080 screen lands at (1520, 770). Otherwise it is
		// centred on the parent's bounds.
		if (parent == null || parent.getExtendedState() == JFrame.ICONIFIED) {
			x = Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth();
			y = Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight() - 60;
		} else {
			x = parent.getX() + parent.getWidth() / 2 - dialog.getWidth() / 2;
			y = parent.getY() + parent.getHeight() / 2 - dialog.getHeight() / 2;
		}
		dialog.setLocation(x, y);
	}

	@Override
	public void init() {
		// position must not be null; a negative or missing first index gives a blank Sticker,
		// which is the add case.
		sticker = position.length > 0 && position[0] > -1 ? StickerManager.manager.getSticker(position[0]) : new Sticker();
		// Each branch sets the title, builds its form and only then relabels btnOk, because the
		// button is created inside the builder.
		if (operation == 0) {
			dialog.setTitle(StickerDlgMessages.StickerDlg_TitleAdd);
			this.buidForm();
			btnOk.setText(JStickerMessages.App_ButtonAdd);
		}
		else if (operation == 1) {
			dialog.setTitle(StickerDlgMessages.StickerDlg_TitleEdt);
			this.buidForm();
			btnOk.setText(JStickerMessages.App_ButtonEdt);
		}
		else if (operation == 2) {
			dialog.setTitle(StickerDlgMessages.StickerDlg_TitleRmv);
			this.buidDelForm();
			btnOk.setText(JStickerMessages.App_ButtonRmv);
		}
	}

	public void keyPressed(KeyEvent evt) {		
	}

	public void keyReleased(KeyEvent evt) {
	}

	public void keyTyped(KeyEvent evt) {
		if (evt.getSource().equals(errObj)) {
			error.setText(" ");
		}
	}

	public void actionPerformed(ActionEvent evt) {
		String cmd = evt.getActionCommand();

		// Cancel closes without touching the sticker or the manager.
		if (AppProps.CANCEL.equals(cmd)) {
			dialog.setVisible(false);
			dialog.dispose();
		}
		else if (AppProps.OK.equals(cmd)) {
			if (operation == 0 || operation == 1) {
				// isGood both validates and writes the form values into the sticker.
				if (this.isGood()) {
					// A hidden pane 300 wide lays out the sticker only to measure it: height is
					// (lines + 3) times the line height, e.g. 4 lines of 15 pixels give 105.
					AbstractStickerPane abstractPane = new ColoredStickerPane(sticker, 300);
					abstractPane.setVisible(false);

					sticker.setWidth(300);
					sticker.setHeight((abstractPane.getLinesCount() + 3) * abstractPane.getLineHeight());
					// The same add call runs for new and edited stickers, and the sticker is then
					// activated.
					StickerManager.manager.add(sticker);
					StickerManager.manager.activateSticker(sticker);
				}
				else {
					// keep the dialog open so the validation error stays visible
					return;
				}
			}
			else if (operation == 2) {
				// Only rows still selected are removed; buidDelForm starts with every row
				// selected.
				for (Object stk : lstStickers.getSelectedValues()) {
					StickerManager.manager.removeSticker((Sticker) stk);
				}
			}
			// mainFace may be null, in which case the refresh is skipped; both OK paths then close
			// the dialog.
			if (StartApp.mainFace != null) {
				StartApp.mainFace.refreshStickers();
			}
			dialog.setVisible(false);
			dialog.dispose();
		}
	}

	/**
	 * Validates and copies in form order: caption, message, footer, then the combo and check
	 * values. A failure sets the error text and errObj and returns false, but any field copied
	 * before it stays written in the sticker.
	 */
	private boolean isGood() {
		String strTmp = txtDen.getText();
		// Caption must have 1 to MaxDen characters; e.g. a 46-character caption fails here.
		if (strTmp.length() < 1) {
			error.setText(StickerDlgMessages.StickerDlg_ErrorNoDen);
			errObj = txtDen;
			return false;
		}
		if (strTmp.length() > MaxDen) {
			error.setText(StickerDlgMessages.StickerDlg_ErrorLongDen);
			errObj = txtDen;
			return false;
		}
		sticker.setCaption(strTmp);

		sticker.setMessage(txtMsg.getText());

		strTmp = txtFooter.getText();
		if (strTmp.length() > MaxFtr) {
			error.setText(StickerDlgMessages.StickerDlg_ErrorLongNota);
			errObj = txtFooter;
			return false;
		}
		// The footer text goes through DataHelper.getData and is stored as a string; if that
		// throws, DataHelper.getIntData is stored instead.
		try {
			sticker.setFooter(String.valueOf(DataHelper.getData(strTmp)));
		}
		catch (Exception ex) {
			sticker.setFooter(String.valueOf(DataHelper.getIntData()));
		}

		sticker.setPriority(cmbPriority.getSelectedIndex());
		sticker.setOnTop(chkTop.isSelected());
		sticker.setEnabled(chkEnabled.isSelected());
		sticker.setColored(cmbColored.getSelectedIndex());
		// Striped is saved as 20 when ticked and 10 otherwise; buidForm reads any value above 10
		// as ticked.
		sticker.setStriped(chkStriped.isSelected() ? 20 : 10);
		return true;
	}

	/**
	 * Builds the General and Message tabs and the control bar, filling each component from the
	 * sticker.
	 */
	private void buidForm() {
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new GridBagLayout());

		error = new JLabel();

		txtDen = new JTextField(20);
		txtDen.addKeyListener(this);
		// Each text component gets two key listeners: this dialog, which clears errors, and a
		// StickerKeyListener given the shared error label, the hint template and the limit.
		txtDen.addKeyListener(new StickerKeyListener(error, WarnLabelDen, txtDen, this.MaxDen));
		txtDen.addFocusListener(this);
		txtDen.setText(sticker.getCaption());
		
		txtMsg = new JTextArea(5, 20);
		txtMsg.addKeyListener(this);
		txtMsg.setLineWrap(true);
		txtMsg.setWrapStyleWord(true);
		txtMsg.addKeyListener(new StickerKeyListener(error, WarnLabelMsg, txtMsg, this.MaxMsg));
		txtMsg.addFocusListener(this);
		txtMsg.setText(sticker.getMessage());
		
		JScrollPane scrMsg = new JScrollPane(txtMsg);
		scrMsg.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		txtFooter = new JTextField(20);
		// The footer is read-only. It starts with DataHelper.getData() and is replaced by the
		// stored footer's value when that parses as an int; a null or non-numeric footer keeps the
		// default.
		txtFooter.setEditable(false);
		txtFooter.setText(DataHelper.getData());
		try {
			txtFooter.setText(DataHelper.getData(Integer.parseInt((sticker.getFooter()))));
		}
		catch (NumberFormatException ex) {
		}

		// Items run from 0 to 4, so the sticker's priority must lie in that range or
		// setSelectedIndex throws IllegalArgumentException.
		cmbPriority = new JComboBox(new Object[] { 0, 1, 2, 3, 4 });
		cmbPriority.setSelectedIndex(sticker.getPriority());
		cmbPriority.setFont(new Font("Verdana", Font.PLAIN, 11));
		cmbPriority.setRenderer(new PriorityComboBoxRenderer());

		// Items run from 0 to 3, so the same range rule holds for the stored colour style.
		cmbColored = new JComboBox(new Object[] { 0, 1, 2, 3 });
		cmbColored.setSelectedIndex(sticker.getColored());
		cmbColored.setFont(new Font("Verdana", Font.PLAIN, 11));
		cmbColored.setRenderer(new ColoredComboBoxRenderer());

		chkTop = ButtonFactory.createCheckButton("");
		chkTop.setSelected(sticker.isOnTop());

		chkEnabled = ButtonFactory.createCheckButton(StickerDlgMessages.StickerDlg_LabelEnabled);
		chkEnabled.setSelected(sticker.isEnabled());
		chkEnabled.setHorizontalTextPosition(SwingConstants.LEFT);
		
		chkStriped = ButtonFactory.createCheckButton(StickerDlgMessages.StickerDlg_LabelStriped);
		chkStriped.setSelected(sticker.getStriped() > 10);
		chkStriped.setHorizontalTextPosition(SwingConstants.LEFT);

		JPanel pnlRdbPosition = new JPanel();
		pnlRdbPosition.setLayout(new GridBagLayout());

		JPanel pnlItems = new JPanel();
		pnlItems.setLayout(new GridBagLayout());
		pnlItems.setBorder(BorderFactory.createEtchedBorder());
		
		// General tab rows, top to bottom: caption with a red mandatory mark, note, priority, pane
		// style with the striped box, and on-top with the enabled box.
		LayoutHelper.locator(pnlItems, new JLabel(StickerDlgMessages.StickerDlg_LabelCaption), 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 4, 4, 4, 0);
		
		JPanel pnlMsg = new JPanel();
		pnlMsg.setLayout(new GridBagLayout());

		JLabel mandatory = new JLabel("*");
		mandatory.setForeground(Color.red);
		mandatory.setToolTipText("mandatory");
		LayoutHelper.locator(pnlMsg, txtDen, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 0, 0);
		LayoutHelper.locator(pnlMsg, mandatory, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 0, 0, 0, 0);		
		LayoutHelper.locator(pnlItems, pnlMsg, 1, 0, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 4, 0, 4, 4);
		
		LayoutHelper.locator(pnlItems, new JLabel(StickerDlgMessages.StickerDlg_LabelNote), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 0, 4, 4, 0);
		LayoutHelper.locator(pnlItems, txtFooter, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);
		
		LayoutHelper.locator(pnlItems, new JLabel(StickerDlgMessages.StickerDlg_LabelPriority), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 0, 4, 4, 0);
		LayoutHelper.locator(pnlItems, cmbPriority, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);

		LayoutHelper.locator(pnlItems, new JLabel(StickerDlgMessages.StickerDlg_LabelPane), 0, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 0, 4, 4, 0);
		LayoutHelper.locator(pnlItems, cmbColored, 1, 3, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.2, 0.0, 0, 0, 4, 4);
		LayoutHelper.locator(pnlItems, chkStriped, 3, 3, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);

		LayoutHelper.locator(pnlItems, new JLabel(StickerDlgMessages.StickerDlg_LabelOnTop), 0, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 0, 4, 4, 0);
		LayoutHelper.locator(pnlItems, chkTop, 1, 4, 2, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.2, 0.0, 0, 0, 4, 4);
		LayoutHelper.locator(pnlItems, chkEnabled, 3, 4, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);

		// Labelled Add here; init relabels it for the actual operation.
		btnOk = new JButton(JStickerMessages.App_ButtonAdd);
		btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
		btnOk.setActionCommand(AppProps.OK.toString());
		btnOk.addActionListener(this);

		btnCan = new JButton(JStickerMessages.App_ButtonCancel);
		btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
		btnCan.setActionCommand(AppProps.CANCEL.toString());
		btnCan.addActionListener(this);

		// pane di controllo
		JPanel pnlControl = new JPanel();
		pnlControl.setLayout(new GridBagLayout());
		pnlControl.setBorder(BorderFactory.createEtchedBorder());
		// The error label shares the control bar with the buttons, so validation errors and length
		// hints appear beside OK and Cancel.
		LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
		LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
		LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

		JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(StickerDlgMessages.StickerDlg_TitleTabGeneral, pnlItems);
		tabbedPane.addTab(StickerDlgMessages.StickerDlg_TitleTabMessage, scrMsg);
		LayoutHelper.locator(contentPane, tabbedPane, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
		LayoutHelper.locator(contentPane, pnlControl, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.3, 0.0, 0, 0, 0, 0);
	}

	/**
	 * Lists the sticker at each position, all preselected, above the same control bar the edit
	 * form uses.
	 */
	private void buidDelForm() {
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new GridBagLayout());

		List<Sticker> delStickers = new Vector<Sticker>();
		for (int i = 0; i < position.length; i++) {
			delStickers.add(StickerManager.manager.getSticker(position[i]));
		}
		// The cast holds because delStickers was created as a Vector, which JList's Vector
		// constructor takes.
		lstStickers = new JList((Vector)delStickers);
		// Selects every row, from index 0 to position.length - 1.
		lstStickers.setSelectionInterval(0, position.length - 1);
		
		JScrollPane scrMsg = new JScrollPane(lstStickers);
		scrMsg.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		// pane con la lista degli sticker
		JPanel pnlStickers = new JPanel();
		pnlStickers.setLayout(new GridBagLayout());
		LayoutHelper.locator(pnlStickers, scrMsg, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.9, 0.9, 0, 0, 0, 0);

		error = new JLabel();

		btnOk = new JButton(JStickerMessages.App_ButtonAdd);
		btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
		btnOk.setActionCommand(AppProps.OK.toString());
		btnOk.addActionListener(this);

		btnCan = new JButton(JStickerMessages.App_ButtonCancel);
		btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
		btnCan.setActionCommand(AppProps.CANCEL.toString());
		btnCan.addActionListener(this);

		// pane di controllo
		JPanel pnlControl = new JPanel();
		pnlControl.setLayout(new GridBagLayout());
		pnlControl.setBorder(BorderFactory.createEtchedBorder());
		LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
		LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
		LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

		LayoutHelper.locator(contentPane, pnlStickers, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
		LayoutHelper.locator(contentPane, pnlControl, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.3, 0.0, 0, 0, 0, 0);
	}

	public void focusGained(FocusEvent e) {
		Object source = e.getSource();
		// Shows the characters left in the focused field, e.g. 1000 - 120 = 880 for a
		// 120-character message.
		if (source.equals(txtDen))
			error.setText(NLS.bind(WarnLabelDen, String.valueOf(MaxDen - txtDen.getText().length())));
		else if (source.equals(txtMsg))
			error.setText(NLS.bind(WarnLabelMsg, String.valueOf(MaxMsg - txtMsg.getText().length())));
	}

	public void focusLost(FocusEvent e) {
		// Losing focus on either text field empties the hint, including when focus moves on to OK.
		error.setText("");
	}

}
