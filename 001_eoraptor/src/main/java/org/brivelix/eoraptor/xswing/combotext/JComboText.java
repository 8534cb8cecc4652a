/*
 * Compact text field with a drop-down button that opens a popup text area for longer editing. The
 * component keeps its own copy of the text, updated on each key release in the field and on Save
 * in the popup, and the popup is filled from that copy when shown. Save copies the area back into
 * the field and fires an action event with the configured command; Discard only hides the popup
 * but still fires. Layout is done by hand in doLayout, placing the field to the left of a
 * fixed-width button.
 */
package org.brivelix.eoraptor.xswing.combotext;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.brivelix.eoraptor.xswing.commons.Codes;

public class JComboText extends JComponent implements KeyListener {

	private static final long serialVersionUID = 1L;

	protected JTextField textField;

	protected ComboTextPopup popup;

	private JButton btnPopup;

	private ImageIcon icnDown;

	private ImageIcon icnDownOver;

	private Handler handler;

	/**
	 * Value returned by getText, kept in step with the field by keyReleased, setText and Save.
	 */
	protected String text;

	/**
	 * Labels for the popup's two buttons; they are read once when the popup is built, so later
	 * changes do not reach its buttons.
	 */
	protected Map<String, String> btnNames;

	private String cmdAction = "selectionChanged";

	/**
	 * Fixed width in pixels of the drop-down button, used by doLayout.
	 */
	private static final int popupButtonWidth = 20;

	protected static final Dimension dmnButtons = new Dimension(100, 20);

	/**
	 * Runs the no-argument constructor first so the field exists before its text is set.
	 */
	public JComboText(String text) {
		this();
		this.text = text;
		this.textField.setText(text);
	}

	public JComboText() {
		super();
		text = "";
		btnNames = new HashMap<String, String>();
		btnNames.put("discard", "Discard");
		btnNames.put("save", "Save");
		textField = new JTextField(text, 20);
		textField.setName("textField");
		textField.addKeyListener(this);
		// Must follow the btnNames and text setup, since the popup constructor reads both.
		popup = new ComboTextPopup();
		icnDown = new ImageIcon(getClass().getResource(Codes.getResource("btn_down.gif")));
		icnDownOver = new ImageIcon(getClass().getResource(Codes.getResource("btn_down_over.gif")));
		handler = new Handler();

		btnPopup = new JButton(icnDown);
		btnPopup.setName("popupButton");
		btnPopup.setRolloverIcon(icnDownOver);
		btnPopup.setRolloverEnabled(true);
		btnPopup.addMouseListener(handler);
		btnPopup.addMouseMotionListener(handler);
		btnPopup.setBorderPainted(true);

		super.add(textField);
		super.add(btnPopup);
	}

	public void setEditable(boolean editable) {
		textField.setEditable(editable);
	}

	public void setFont(Font font) {
		textField.setFont(font);
	}

	public JTextField getEditor() {
		return this.textField;
	}

	/**
	 * Returns early when the state is unchanged; otherwise the field and button follow the
	 * component.
	 */
	public void setEnabled(boolean value) {
		if (isEnabled() == value)
			return;
		super.setEnabled(value);
		textField.setEnabled(value);
		btnPopup.setEnabled(value);
	}

	public String getActionCommand() {
		return cmdAction;
	}

	public void setActionCommand(String actionCommand) {
		cmdAction = actionCommand;
	}

	public void addActionListener(ActionListener l) {
		listenerList.add(ActionListener.class, l);
	}

	public void removeActionListener(ActionListener l) {
		listenerList.remove(ActionListener.class, l);
	}

	/**
	 * EventListenerList stores class and listener in pairs, so the loop steps by two from the end;
	 * the event is built lazily, only once an ActionListener is found.
	 */
	protected void fireActionPerformed() {
		Object[] listeners = listenerList.getListenerList();
		ActionEvent e = null;

		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ActionListener.class) {
				if (e == null) {
					e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, cmdAction);
				}
				((ActionListener) listeners[i + 1]).actionPerformed(e);
			}
		}
	}

	/**
	 * Field takes the width minus the button, button sits at the right; e.g. width 200 with zero
	 * insets gives field 0 to 180 and button 180 to 200. The y offset comes from insets.bottom.
	 */
	public void doLayout() {

		int width = getWidth();
		int height = getHeight();
		Insets insets = getInsets();

		textField.setBounds(insets.left, insets.bottom, width - popupButtonWidth, height);
		btnPopup.setBounds(width - popupButtonWidth + insets.left, insets.bottom, popupButtonWidth, height);
	}

	/**
	 * Minimum equals preferred size, so layouts will not shrink the component below it.
	 */
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	/**
	 * Width sums field and button preferred widths plus left and right insets; height is the
	 * field's plus top and bottom insets.
	 */
	public Dimension getPreferredSize() {
		Dimension dim = textField.getPreferredSize();
		dim.width += btnPopup.getPreferredSize().width;
		Insets insets = getInsets();

		dim.width += insets.left + insets.right;
		dim.height += insets.top + insets.bottom;

		return dim;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		this.textField.setText(text);
	}

	protected class Handler implements MouseListener, MouseMotionListener {

		// Set while the popup button is dragged, cleared on release.
		private boolean forwardReleaseEvent = false;

		public void mouseClicked(MouseEvent evt) {
		}

		/**
		 * Any press on the drop-down button toggles the popup, ignored while disabled.
		 */
		public void mousePressed(MouseEvent evt) {
			if (!isEnabled()) {
				return;
			}
			toggleShowPopup();
		}

		public void mouseReleased(MouseEvent evt) {
			if (forwardReleaseEvent) {
				forwardReleaseEvent = false;
			}

		}

		public void mouseEntered(MouseEvent evt) {
		}

		public void mouseExited(MouseEvent evt) {
		}

		public void mouseDragged(MouseEvent evt) {
			forwardReleaseEvent = true;
			if (!popup.isShowing()) {
				return;
			}
		}

		public void mouseMoved(MouseEvent evt) {
		}

		/**
		 * Hiding copies the area's text into the field but leaves the stored text unchanged;
		 * showing loads the stored text into the area first.
		 */
		public void toggleShowPopup() {
			if (popup == null) {
				popup = new ComboTextPopup();
			}
			if (popup.isVisible()) {
				popup.setVisible(false);
				textField.setText(popup.getText());
			} else {
				if (textField.getText() == null)
					textField.setText("");

				popup.setText(text);
				popup.setVisible(true);
				// x is the component width minus the popup width, right-aligning the two; y is the
				// component height, placing the popup just below.
				popup.show(JComboText.this, getWidth() - popup.getWidth(), getHeight());
				popup.requestFocus();
				popup.requestFocusInWindow();
				popup.textArea.requestFocusInWindow();
				popup.textArea.requestFocus();
			}
		}

	}

	private class ComboTextPopup extends JPopupMenu implements ActionListener {
		private static final long serialVersionUID = 1L;

		private JTextArea textArea = new JTextArea(10, 30);

		private JScrollPane scrollPane;

		private JButton btnCancel;

		private JButton btnSave;

		public ComboTextPopup() {
			super();

			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			textArea.setText(text);

			scrollPane = new JScrollPane(textArea);
			btnCancel = new JButton(btnNames.get("discard"));

			btnCancel.setActionCommand("DISCARD");
			btnCancel.addActionListener(this);
			btnCancel.setBorderPainted(false);
			btnCancel.setPreferredSize(dmnButtons);

			btnSave = new JButton(btnNames.get("save"));
			btnSave.setActionCommand("SAVE");
			btnSave.addActionListener(this);
			btnSave.setBorderPainted(false);
			btnSave.setPreferredSize(dmnButtons);

			JPanel panel = new JPanel();
			panel.setLayout(new FlowLayout());

			super.setLayout(new BorderLayout());
			super.add(scrollPane, BorderLayout.CENTER);

			panel.add(new JLabel("                              "));
			panel.add(btnSave);
			panel.add(btnCancel);

			super.add(panel, BorderLayout.SOUTH);
			super.pack();
		}

		public void setText(String text) {
			textArea.setText(text);
		}

		public String getText() {
			return textArea.getText();
		}

		/**
		 * Both commands hide the popup and fire an action; only SAVE updates the stored text and
		 * the field first, so listeners see the new value.
		 */
		public void actionPerformed(ActionEvent ev) {
			String command = ev.getActionCommand();
			if ("DISCARD".equals(command)) {
				setVisible(false);
				popup.setVisible(false);
				fireActionPerformed();
			} else if ("SAVE".equals(command)) {
				setVisible(false);
				popup.setVisible(false);
				text = textArea.getText();
				textField.setText(text);
				fireActionPerformed();
			}
		}

		public void setVisible(boolean visible) {
			super.setVisible(visible);
		}
	}

	public void keyPressed(KeyEvent evt) {
	}

	/**
	 * Only events from the field sync the stored text, so getText follows typing after each key
	 * release.
	 */
	public void keyReleased(KeyEvent evt) {
		if (evt.getSource().equals(this.textField)) {
			text = this.textField.getText();
		}
	}

	public void keyTyped(KeyEvent evt) {

	}
}
