/*
 * Builds a rich-text editor panel: a JTextPane using HTMLEditorKit sits in a scroll pane beneath a
 * Toolbar, with undo tracking and Ctrl key shortcuts. The Toolbar receives this panel and the
 * shared UndoableManager. actionPerformed applies font color, size and family through
 * StyledEditorKit actions, chosen by the event's command or by the source combo box's command.
 * caretUpdate prints attributes to standard output on each caret move. HTML text goes in through
 * setHtmlText and comes out through getHtmlText, and the visibility setters pass straight to the
 * Toolbar.
 */
package org.brivelix.eoraptor.xswing.editor;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Element;
import javax.swing.text.Keymap;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import org.brivelix.eoraptor.xswing.editor.actions.UndoableManager;
import org.brivelix.eoraptor.xswing.editor.bar.Toolbar;

/**
 * Essa classe faz a montagem do editor e seus eventos
 */
public class JTextStyleArea extends JPanel implements ActionListener,
		CaretListener {

	private static final long serialVersionUID = 1L;

	protected JTextPane edtEditor;

	/**
	 * Created when the field is initialised, so it already exists when the constructor registers
	 * it on the document and passes it to the Toolbar.
	 */
	protected UndoableManager undoHandler = new UndoableManager();

	private Toolbar toolbar;

	public JTextStyleArea() {
		super(new BorderLayout());

		// cria HTMLEditorKit
		HTMLEditorKit htmlKit = new HTMLEditorKit();
		// Both cursors are set to the text cursor, so hovering over links in the HTML does not
		// switch to a hand.
		htmlKit.setDefaultCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		htmlKit.setLinkCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));

		edtEditor = new JTextPane(new HTMLDocument());
		// setEditorKit installs the kit's own default document in place of the one given to the
		// constructor. The undo listener must therefore be added after this line, so that it lands
		// on the live document.
		edtEditor.setEditorKit(htmlKit);
		edtEditor.addCaretListener(this);

		// add undo handler
		edtEditor.getDocument().addUndoableEditListener(undoHandler);
		edtEditor.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
		undoHandler.resetUndoManager();

		JScrollPane scrollPane = new JScrollPane(edtEditor,
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		// The editor sets its own text cursor, so the hand shows only over parts of the scroll
		// pane the editor does not cover, such as the scrollbars.
		scrollPane.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		toolbar = new Toolbar(this, undoHandler);
		super.add(toolbar, BorderLayout.NORTH);
		super.add(scrollPane, BorderLayout.CENTER);

		// mapeamento das teclas, para utilizacao dos atalhos de teclas CTRL + C
		// = Copy
		final Keymap keymap = JTextPane.addKeymap("GBindings",
				edtEditor.getKeymap());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Z,
				InputEvent.CTRL_MASK), undoHandler.undoAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_Y,
				InputEvent.CTRL_MASK), undoHandler.redoAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_X,
				InputEvent.CTRL_MASK), new DefaultEditorKit.CutAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_C,
				InputEvent.CTRL_MASK), new DefaultEditorKit.CopyAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_V,
				InputEvent.CTRL_MASK), new DefaultEditorKit.PasteAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_B,
				InputEvent.CTRL_MASK), new StyledEditorKit.BoldAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_I,
				InputEvent.CTRL_MASK), new StyledEditorKit.ItalicAction());
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_U,
				InputEvent.CTRL_MASK), new StyledEditorKit.UnderlineAction());
		// Ctrl+A uses the inner SelectallAction, which selects the whole text of this editor.
		keymap.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_A,
				InputEvent.CTRL_MASK), new SelectallAction());
		// The new keymap's parent is the editor's previous keymap, so keys not bound here keep
		// their default behaviour.
		edtEditor.setKeymap(keymap);
	}

	/**
	 * Este método tem a finalidade de controlar a visibilidade do descritivo.
	 * 
	 * @param enable
	 */
	public void setVisible(boolean enable) {
		super.setVisible(enable);
	}

	public void actionPerformed(ActionEvent evt) {

		// pega o comando da fonte
		String cmd = evt.getActionCommand();

		// The "showdoc" and "font-color" commands are read from the event itself. Every other
		// event is handled only when its source is a JComboBox, and then by the combo box's own
		// action command.
		if ("showdoc".equals(cmd)) {
			// mostra o texto como HTML na saida padrao
			System.out.println(edtEditor.getText());
		} else if ("font-color".equals(cmd)) {
			// showDialog blocks until the chooser closes. The action fires with a String source,
			// which is not a text component, so StyledEditorKit applies it to the text component
			// that last had focus.
			StyledEditorKit.ForegroundAction fa = new StyledEditorKit.ForegroundAction(
					"change_foreground_color", JColorChooser.showDialog(this,
							"", null));
			fa.actionPerformed(new ActionEvent("", ActionEvent.ACTION_PERFORMED,
					""));
		} else {
			// se a fonte for um JcomboBox
			if (evt.getSource() instanceof JComboBox) {
				String c = (((JComboBox) evt.getSource()).getActionCommand());
				if ("font-size".equals(c)) {
					int sel = ((JComboBox) evt.getSource()).getSelectedIndex();
					int size = 0;
					// Maps the selected index 0..6 to the point sizes 7, 9, 11, 13, 17, 19 and 25;
					// index 3 gives 13.
					switch (sel) {
					case 0:
						size = 7;
						break;
					case 1:
						size = 9;
						break;
					case 2:
						size = 11;
						break;
					case 3:
						size = 13;
						break;
					case 4:
						size = 17;
						break;
					case 5:
						size = 19;
						break;
					case 6:
						size = 25;
						break;
					}
					StyledEditorKit.FontSizeAction fsa = new StyledEditorKit.FontSizeAction(
							"font-size", size);
					// The source is the combo box, not the editor, so the action uses the size
					// passed to its constructor and targets the focused text component.
					fsa.actionPerformed(new ActionEvent(evt.getSource(),
							ActionEvent.ACTION_PERFORMED, Integer.toString(size)));
				} else if ("font-family".equals(c)) {
					// The family is the selected item cast to String, so the combo box must hold
					// strings.
					StyledEditorKit.FontFamilyAction ffa = new StyledEditorKit.FontFamilyAction(
							"font-family",
							((String) ((JComboBox) evt.getSource())
									.getSelectedItem()));
					ffa.actionPerformed(new ActionEvent("",
							ActionEvent.ACTION_PERFORMED, ""));
				}
			}
		}
	}

	public void caretUpdate(CaretEvent evt) {
		// The casts hold because this listener is registered only on edtEditor, whose kit creates
		// an HTMLDocument. The element is looked up at the mark, the anchor end of a selection,
		// not at the dot.
		Element element = ((HTMLDocument) ((JTextPane) evt.getSource())
				.getDocument()).getCharacterElement(evt.getMark());
		AttributeSet attrs = element.getAttributes();
		System.out.println("style=" + attrs);
		System.out.println("attributes on dot");
		Enumeration<?> en = attrs.getAttributeNames();
		while (en.hasMoreElements()) {
			Object key = en.nextElement();
			Object value = attrs.getAttribute(key);
			System.out.println(key + "::" + value);
		}
		System.out.println("====================================");
		
		// check all input attributes of the editor
		AttributeSet attr = edtEditor.getInputAttributes();
		Enumeration<?> e = attr.getAttributeNames();
		while (e.hasMoreElements()) {
			Object key = e.nextElement();
			Object value = attr.getAttribute(key);
			System.out.println(key + ":::" + value);
		}
		System.out.println("---------------------------------");
	}

	public String getHtmlText() {
		return edtEditor.getText();
	}

	public void setHtmlText(String htmlText) {
		String text = htmlText;
		// Keeps only what lies between the first <body> and </body> and wraps it in <html>, so
		// "<html><head>..</head><body><p>x</p></body></html>" becomes "<html><p>x</p></html>". The
		// match is case-sensitive, text lacking either tag is set unchanged, and null input throws
		// NullPointerException.
		int x = text.indexOf("<body>");
		int y = text.indexOf("</body>");
		if (x > -1 && y > -1) {
			x += "<body>".length();
			text = "<html>" + text.substring(x, y) + "</html>";
		}
		edtEditor.setText(text);
	}

	public void setTextButtonsVisible(boolean textButtons) {
		// Each visibility setter only forwards the flag, so the visible effect depends on Toolbar.
		toolbar.setShowTextButtons(textButtons);
	}

	public void setJustifyButtonsVisible(boolean justifyButtons) {
		toolbar.setShowJustifyButtons(justifyButtons);
	}

	public void setStyleButtonsVisible(boolean styleButtons) {
		toolbar.setShowStyleButtons(styleButtons);
	}

	public void setFontButtonsVisible(boolean fontButtons) {
		toolbar.setShowFontButtons(fontButtons);
	}

	/**
	 * Sobreescreve o metodo clone.
	 * 
	 * @see java.lang.Object#clone()
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * An inner class, so that actionPerformed can reach the enclosing panel's edtEditor.
	 */
	class SelectallAction extends AbstractAction {

		private static final long serialVersionUID = 1L;

		public SelectallAction() {
		}

		public void actionPerformed(ActionEvent evt) {
			edtEditor.selectAll();
		}

		public Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

	}
}
