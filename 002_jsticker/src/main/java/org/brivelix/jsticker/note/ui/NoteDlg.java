package org.brivelix.jsticker.note.ui;

import java.awt.Container;
import java.awt.Frame;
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
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import org.brivelix.eoraptor.i18n.NLS;
import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xui.helper.WidgetAttributes;
import org.brivelix.jsticker.beans.Note;
import org.brivelix.jsticker.core.DataHelper;
import org.brivelix.jsticker.core.ResourceRegister;
import org.brivelix.jsticker.core.preferences.AppProps;
import org.brivelix.jsticker.note.core.NOTE;
import org.brivelix.jsticker.note.core.NoteManager;
import org.brivelix.jsticker.startup.StartApp;
import org.brivelix.jsticker.ui.JStickerMessages;
import org.brivelix.jsticker.ui.model.JSDialog;
import org.brivelix.jsticker.ui.widgets.factories.ButtonFactory;

/**
 * 
 * Dialog per la creazione di una nuova nota.
 * A dialog to insert a new note.
 */
public class NoteDlg extends JSDialog implements ActionListener, KeyListener, FocusListener {

	private static final long serialVersionUID = 1L;

    /**
     * Action-command prefix of the importance radio buttons. Its length, 4, is the offset that
     * actionPerformed passes to substring.
     */
    private static final String PREFIX = "IMP_";
    /**
     * Counter text: the caption label plus a {0} placeholder, which NLS.bind fills with the number
     * of characters left.
     */
    private static final String WarnLabelDen = NoteDlgMessages.NoteDlg_LabelCaption + " {0}";
    // massimo numero di char per la descrizione.
    // max number of char for the description.
    private final int MaxDen = 30;
    private JTextField txtCaption;
    private JTextField txtFooter;
    private JButton btnOk;
    private JButton btnCan;
    private JRadioButton btnVimp;
    private JRadioButton btnImp;
    private JRadioButton btnLimp;
    private JList  lstNotes;

    /** oggetto con l'errore - object with the error */
    private Object errObj;
    private JPanel pnlControl;
    private JPanel pnlItems;
    
    private JLabel error;

    /**
     * Note being added or edited. It is set in init and filled by isGood before it goes to
     * NoteManager.
     */
    private Note note;
    /** tipi di operazione - operation types */
    private int operation;
    /** note in elaborazione per l'input */
    private int[] position;

    /**
     * Costruttore.
     * 
     * Dialog to insert, edit or remove notes.
     * @param parent the parent frame
     * @param position
     * @param operation
     */
    public NoteDlg(JFrame parent, int[] position, int operation) {
        // Operation codes are 0 add, 1 edit, 2 remove, as NoteAction passes them. position holds
        // note indexes, and {-1} means a new note.
        super(parent, WidgetAttributes.createDialogAttribs(NoteDlgMessages.NoteDlg_TitleAdd, 350, 160, true));
        this.position  = position;
        this.operation = operation;
        // Calculate position
        int x, y;
        // When the parent is minimized, the dialog goes to the bottom-right screen corner, 50 px
        // above the bottom edge.
        if (parent.getExtendedState() == Frame.ICONIFIED) {
            x = Toolkit.getDefaultToolkit().getScreenSize().width - dialog.getWidth();
            y = Toolkit.getDefaultToolkit().getScreenSize().height - dialog.getHeight() - 50;
        } else {
	        // Centre on the parent. For example, x 100, width 800 and a 350-wide dialog give 100 +
	        // 400 - 175 = 325.
	        x = parent.getX() + (parent.getWidth()  / 2) - (dialog.getWidth() / 2);
	        y = parent.getY() + (parent.getHeight() / 2) - (dialog.getHeight() / 2);
        }
        dialog.setLocation(x, y);
    }
    
    /**
     * @see org.brivelix.jsticker.ui.model.JSDialog#init()
     */
    public void init() {
        // The archive's notes are read before a new note takes an id, so the next store keeps
        // them.
        NoteManager.manager.load();
        // An empty array or a leading -1 gives a new Note. Otherwise only the first index is
        // loaded, so edit works on the first selected note.
        note = (position.length > 0 && position[0] > -1 ? NoteManager.manager.getNote(position[0]) : new Note());
        if (operation == 0) {
            dialog.setTitle(NoteDlgMessages.NoteDlg_TitleAdd);
            buildForm();
            // The button text is set after the form is built because both builders create btnOk
            // with the Add caption. Operation codes outside 0..2 build no form.
            btnOk.setText(JStickerMessages.App_ButtonAdd);
        } else if (operation == 1) {
            dialog.setTitle(NoteDlgMessages.NoteDlg_TitleEdt);
            buildForm();
            btnOk.setText(JStickerMessages.App_ButtonEdt);
        } else if (operation == 2) {
            // The remove form has no caption field or radio buttons, so those fields stay null.
            dialog.setTitle(NoteDlgMessages.NoteDlg_TitleRmv);
            buidDelForm();
            btnOk.setText(JStickerMessages.App_ButtonRmv);
        }
    }
    
    /**
     * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
     */
    public void keyPressed(KeyEvent evt) {}

    /**
     * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
     */
    public void keyReleased(KeyEvent evt) {}


    /**
     * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
     */
    public void keyTyped(KeyEvent evt) {
        // Typing in the field that last failed validation clears the error. errObj stays null
        // until a validation fails.
        if (evt.getSource().equals(errObj)) {
           error.setText(" ");
       }
    }

    /**
     * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
     */
    public void actionPerformed(ActionEvent evt) {
        String cmd = evt.getActionCommand();
        // premuto il tasto cancel
        if (AppProps.CANCEL.equals(cmd)) {
            dialog.setVisible(false);
            dialog.dispose();
        // premuto il tasto ok.
        } else if (AppProps.OK.equals(cmd)) {
            // isGood copies the caption and importance into the note. On failure it returns, so
            // the dialog stays open and shows the error.
            if (operation == 0 || operation == 1) {
                // aggiunge la nota
                if (isGood()) {
                     // aggiungo la nota
                     NoteManager.manager.add(note);
                 } else {
                     // dati non validi: il dialog resta aperto con l'errore
                     return;
                 }
            } else if (operation == 2) {
                // Only notes that are still selected are removed. buidDelForm preselects all of
                // them.
                for (Object not : lstNotes.getSelectedValues()) {
            		NoteManager.manager.removeNote((Note)not);
                }
            }
            // The add or removal has already happened. Only the refresh is skipped when mainFace
            // is null.
            if ( StartApp.mainFace != null) {
            	StartApp.mainFace.refreshNotes();
            }
            dialog.setVisible(false);
            dialog.dispose();
        } else if (cmd.startsWith(PREFIX)) {
            // Strip PREFIX, so IMP_2 gives importance 2. On OK, isGood sets the importance again
            // from the radio buttons.
            String value = cmd.substring(4);
            note.setImportance(Integer.parseInt(value));
        }
    }

    /**
     * Ritorna true se i dati sono coretti.
     * isGood returns true if the data are corect.
     * 
     * @return
     */
    private boolean isGood() {
        // The caption must be 1 to MaxDen (30) characters. errObj records the field so that
        // keyTyped can clear the error.
        String strTmp = txtCaption.getText();
        if (strTmp.length() < 1) {
            error.setText(NoteDlgMessages.NoteDlg_ErrorNoDen);
            errObj = txtCaption;
            return false;
        }
        if (strTmp.length() > MaxDen) {
            error.setText(NoteDlgMessages.NoteDlg_ErrorLongDen);
            errObj = txtCaption;
            return false;
        }
        // inseriamo
        note.setCaption(strTmp);
        // importanza: impostiamo in noramle
        // importance: to be normal
        note.setImportance(NOTE.NoteImportance.IMPORTANT);
        // The default is 1 (normal). Very important gives 0 and less important gives 2, matching
        // the IMP_ suffixes.
        if (btnVimp.isSelected()) {
            note.setImportance(NOTE.NoteImportance.IMPORTANT_VERY);
        } else if (btnLimp.isSelected()) {
            note.setImportance(NOTE.NoteImportance.IMPORTANT_LESS);
        }
        return true;
    }

    /**
     * Costruzione della form di input.
     * build the input form.
     */
    private void buildForm() {
        // recuperiamo il content pane
        dialog.getContentPane().setLayout(new GridBagLayout());
        error = new JLabel();
        // il text field per la desrizione
        // - text field for the caption.
        txtCaption = new JTextField(20);
        txtCaption.setText(note.getCaption());
        txtCaption.setEditable(operation != 2);
        // NoteKeyListener shows the characters left and caps the length. The dialog itself clears
        // a pending error when the user types.
        txtCaption.addKeyListener(new NoteKeyListener(error, WarnLabelDen, txtCaption, MaxDen));
        txtCaption.addKeyListener(this);
        // importanza
        // importance.
        btnVimp = ButtonFactory.createRadioButton(NoteDlgMessages.NoteDlg_LabelImportanceVery);
        btnVimp.setHorizontalTextPosition(SwingConstants.RIGHT);
        // Preselect from the note's importance. A value outside 0..2 leaves no button selected,
        // and isGood then stores 1.
        btnVimp.setSelected((NOTE.NoteImportance.IMPORTANT_VERY == note.getImportance()));
        btnVimp.setActionCommand(PREFIX + "0");
        btnVimp.addActionListener(this);

        btnImp  = ButtonFactory.createRadioButton(NoteDlgMessages.NoteDlg_LabelImportanceNormal);
        btnImp .setHorizontalTextPosition(SwingConstants.RIGHT);
        btnImp .setSelected((NOTE.NoteImportance.IMPORTANT == note.getImportance()));
        btnImp.setActionCommand(PREFIX + "1");
        btnImp.addActionListener(this);

        btnLimp = ButtonFactory.createRadioButton(NoteDlgMessages.NoteDlg_LabelImportanceLess);
        btnLimp.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnLimp.setSelected((NOTE.NoteImportance.IMPORTANT_LESS == note.getImportance()));
        btnLimp.setActionCommand(PREFIX + "2");
        btnLimp.addActionListener(this);

        // The group keeps at most one importance selected.
        ButtonGroup bg = new ButtonGroup();
        bg.add(btnVimp); bg.add(btnImp); bg.add(btnLimp);

        // il testo del footer
        // - footer text
        txtFooter = new JTextField(20);
        txtFooter.setEditable(false);
        // The default footer is the current date text. It is replaced below when the note's footer
        // parses as an int.
        txtFooter.setText(DataHelper.getData());
        // parseInt throws NumberFormatException for a null or non-numeric footer, which keeps the
        // default.
        try {
            // imposto la data del footer se è un numero.
        	// set the footer date if it is a number.
            txtFooter.setText(DataHelper.getData(Integer.parseInt(note.getFooter())));
        } catch (NumberFormatException e) {
            // Void.
        }
        // il pannello per i componenti di input.
        // - the panel for the input field.
        pnlItems = new JPanel();
        pnlItems.setLayout(new GridBagLayout());
        pnlItems.setBorder(BorderFactory.createEtchedBorder());

        LayoutHelper.locator(pnlItems, new JLabel(NoteDlgMessages.NoteDlg_LabelCaption), 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 4, 4, 4, 0);
        LayoutHelper.locator(pnlItems, txtCaption, 1, 0, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.1, 0.0, 4, 0, 4, 4);

        LayoutHelper.locator(pnlItems, new JLabel(NoteDlgMessages.NoteDlg_LabelImportance), 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 0.0, 0, 4, 4, 0);
        LayoutHelper.locator(pnlItems, btnVimp, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);
        LayoutHelper.locator(pnlItems, btnImp,  2, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);
        LayoutHelper.locator(pnlItems, btnLimp, 3, 1, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);

        LayoutHelper.locator(pnlItems, new JLabel(NoteDlgMessages.NoteDlg_LabelFooter), 0, 2, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.1, 0.0, 0, 4, 4, 0);
        LayoutHelper.locator(pnlItems, txtFooter, 1, 2, 3, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.1, 0.0, 0, 0, 4, 4);

        // Componenti per il pulsante.
        // - pnl for the button.
        btnOk = new JButton(JStickerMessages.App_ButtonAdd);
        btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
        btnOk.setActionCommand(AppProps.OK.toString());
        btnOk.addActionListener(this);

        btnCan = new JButton(JStickerMessages.App_ButtonCancel);
        btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
        btnCan.setActionCommand(AppProps.CANCEL.toString());
        btnCan.addActionListener(this);

        pnlControl = new JPanel();
        pnlControl.setLayout(new GridBagLayout());
        pnlControl.setBorder(BorderFactory.createEtchedBorder());
        // error pnl
        LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
        //pnl for buttons
        LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
        LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

        // il pannello con gli elementi.
        // pnl with the other pnl.
        LayoutHelper.locator(dialog.getContentPane(), pnlItems, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
        //pnl con il pnlControl
        // pnl with the control pnl
        LayoutHelper.locator(dialog.getContentPane(), pnlControl, 0, 1, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTH, 0.3, 0.0, 0, 0, 0, 0);
    }

    /**
     * build the del form.
     */
    private void buidDelForm() {
    	// recuperiamo il content pane
        // take the content pane
        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new GridBagLayout());

        //the panel with the list of the stickers cited.
        List<Note> delStickers = new Vector<Note>();
        for (int i=0;i<position.length;i++) {
        	// The list order follows the position array.
        	delStickers.add(NoteManager.manager.getNote(position[i]));
        }
        // This cast only works because delStickers is created as a Vector.
        lstNotes = new JList((Vector) delStickers);
        // Select every listed note, so OK removes all of them unless the user deselects some.
        lstNotes.setSelectionInterval(0, position.length-1);
        JScrollPane scrMsg = new JScrollPane(lstNotes);
        scrMsg.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        JPanel pnlStickers = new JPanel();
        pnlStickers.setLayout(new GridBagLayout());
        LayoutHelper.locator(pnlStickers, scrMsg, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.9, 0.9, 0, 0, 0, 0);
        // Componenti per il pulsante.
        // - pnl for the button.
        error	= new JLabel();
        btnOk = new JButton(JStickerMessages.App_ButtonAdd);
        btnOk.setIcon(ResourceRegister.getRegister().getIcon("ICON_POSITIVE"));
        btnOk.setActionCommand(AppProps.OK.toString());
        btnOk.addActionListener(this);
        btnCan = new JButton(JStickerMessages.App_ButtonCancel);
        btnCan.setIcon(ResourceRegister.getRegister().getIcon("ICON_NEGATIVE"));
        btnCan.setActionCommand(AppProps.CANCEL.toString());
        btnCan.addActionListener(this);

        JPanel pnlControl = new JPanel();
        pnlControl.setLayout(new GridBagLayout());
        pnlControl.setBorder(BorderFactory.createEtchedBorder());
        // error pnl
        LayoutHelper.locator(pnlControl, error, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 0.9, 0.1, 0, 4, 0, 0);
        //pnl for buttons
        LayoutHelper.locator(pnlControl, btnOk, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);
        LayoutHelper.locator(pnlControl, btnCan, 2, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0.0, 0.0, 4, 0, 4, 4);

        // il pannello con gli elementi.
        // pnl with the other pnl.
        LayoutHelper.locator(contentPane, pnlStickers, 0, 0, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.CENTER, 0.3, 0.3, 0, 0, 0, 0);
        // pnl con il pnlControl
        // pnl with the control pnl
        LayoutHelper.locator(contentPane, pnlControl, 0, 1, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.CENTER, 0.3, 0.0, 0, 0, 0, 0);
	}

	/**
     * @see java.awt.event.FocusListener#focusGained(FocusEvent)
     */
    public void focusGained(FocusEvent e) {
        Object source = e.getSource();
        // label per i dati per la caption
        // - label data to caption
        if (source.equals(txtCaption)) {
            // Show the characters left when the field gains focus. A 12-character caption gives 30
            // - 12 = 18.
            error.setText(NLS.bind(WarnLabelDen, String.valueOf(MaxDen - txtCaption.getText().length())));
        }
    }

    /**
     * @see java.awt.event.FocusListener#focusLost(FocusEvent)
     */
    public void focusLost(FocusEvent e) {
        // Clears the label on any focus loss, including a validation error.
        error.setText("");
    }
}
