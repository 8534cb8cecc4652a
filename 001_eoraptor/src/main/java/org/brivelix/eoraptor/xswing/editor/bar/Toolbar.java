/*
 * Builds a one-row editor toolbar by walking a table of rows that describe buttons, spacers and
 * combo boxes, placing each row with the next column index. Editing actions come from Swing's
 * editor kits, local action classes and the supplied UndoableManager. The colour button, both
 * combo boxes and the final showdoc button report to the ActionListener passed to the constructor.
 * Groups of buttons can later be hidden by the prefix of their action command.
 */
package org.brivelix.eoraptor.xswing.editor.bar;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

import org.brivelix.eoraptor.xswing.commons.LayoutHelper;
import org.brivelix.eoraptor.xswing.editor.actions.InsertHrAction;
import org.brivelix.eoraptor.xswing.editor.actions.PlainAction;
import org.brivelix.eoraptor.xswing.editor.actions.StrikeThroughAction;
import org.brivelix.eoraptor.xswing.editor.actions.SubscriptAction;
import org.brivelix.eoraptor.xswing.editor.actions.SuperscriptAction;
import org.brivelix.eoraptor.xswing.editor.actions.UndoableManager;
import org.brivelix.eoraptor.xui.WidgetFactory;

public class Toolbar extends JPanel
{
    private static final long serialVersionUID = 1L;

    private ActionListener listener;
    private UndoableManager undoable;
    
    private static final String BUTTON = "button";
    private static final String TOGGLE = "toggle";
    private static final String SEPARATOR = "separator";
    private static final String COMBOBOX = "combobox";
    private static final String ENABLED = "enabled";
    
    public Toolbar(ActionListener listener, UndoableManager undoable)
    {
        this.listener = listener;
        this.undoable = undoable;
        
        super.setBorder(BorderFactory.createEtchedBorder());
        super.setLayout(new GridBagLayout());
        
        // Called last because building reads both fields and relies on the layout set just above.
        createMenubar();
    }
    
    private void createMenubar()
    {
        // One margin object is shared by every button.
        Insets insBtn = new Insets(2, 2, 2, 2);

        // criar combo de fontes
        String[] fontes = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        JComboBox cbxFont = new JComboBox();
        for (int i = 0; i < fontes.length; i++) 
        {
            // Each installed font family becomes an item, and picking one fires the listener with
            // the command font-family.
            cbxFont.addItem(new String(fontes[i]));
        }
        cbxFont.setActionCommand("font-family");
        cbxFont.addActionListener(listener);
        // Clicking the combo then does not request focus, so keyboard focus stays in the editor.
        cbxFont.setRequestFocusEnabled(false);

        // criar combo de tamanhos
        JComboBox cbxSize = new JComboBox();
        // Seven named sizes in ascending order. The listener receives font-size events and has to
        // read and interpret the chosen name itself.
        cbxSize.addItem("smallest");
        cbxSize.addItem("smaller");
        cbxSize.addItem("small");
        cbxSize.addItem("normal");
        cbxSize.addItem("big");
        cbxSize.addItem("bigger");
        cbxSize.addItem("biggest");
        cbxSize.setActionCommand("font-size");
        cbxSize.addActionListener(listener);
        cbxSize.setRequestFocusEnabled(false);
        
        // obter acoes
        Action actUndo = undoable.undoAction();
        Action actRedo = undoable.redoAction();
        // The cut, copy and paste actions work on whichever text component the event or the last
        // focus points to.
        Action actCut = new DefaultEditorKit.CutAction();
        Action actCopy = new DefaultEditorKit.CopyAction();
        Action actPaste = new DefaultEditorKit.PasteAction();
        Action actHr = new InsertHrAction();
        Action actPlain = new PlainAction();
        Action actBold = new StyledEditorKit.BoldAction(); 
        Action actItalic = new StyledEditorKit.ItalicAction(); 
        Action actUnderline = new StyledEditorKit.UnderlineAction(); 
        Action actSubscript = new SubscriptAction();
        Action actSuperscript = new SuperscriptAction();
        Action actStrike = new StrikeThroughAction();
        Action actHtmlLeft = new StyledEditorKit.AlignmentAction("align_left", StyleConstants.ALIGN_LEFT);
        Action actHtmlCenter = new StyledEditorKit.AlignmentAction("align_center", StyleConstants.ALIGN_CENTER);
        Action actHtmlRight = new StyledEditorKit.AlignmentAction("align_right", StyleConstants.ALIGN_RIGHT);
        Action actLeft = new StyledEditorKit.AlignmentAction("align_left", StyleConstants.ALIGN_LEFT);
        Action actCenter = new StyledEditorKit.AlignmentAction("align_center", StyleConstants.ALIGN_CENTER);
        Action actRight = new StyledEditorKit.AlignmentAction("align_right", StyleConstants.ALIGN_RIGHT);
        
        // Prefix joined to every icon file name in the table.
        String imgPath = "/org/brivelix/eoraptor/xswing/editor/resources/";

        // create buttons
        Object[][] buttons = { 
                {BUTTON, "", "undo", "undo", actUndo, imgPath + "undo_undo16.gif", ENABLED},  
                {BUTTON, "", "redo", "redo", actRedo, imgPath + "undo_redo16.gif", ENABLED},  
                {SEPARATOR},  
                {BUTTON, "", "text_cut", "cut", actCut, imgPath + "text_cut16.gif", ENABLED},  
                {BUTTON, "", "text_copy", "copy", actCopy, imgPath + "text_copy16.gif", ENABLED},  
                {BUTTON, "", "text_paste", "paste", actPaste, imgPath + "text_paste16.gif", ENABLED},  
                {SEPARATOR},
                {BUTTON, "", "hr", "hr", actHr, imgPath + "hr.gif", ENABLED},
                {SEPARATOR},
                {BUTTON, "", "style-plain", "plain", actPlain, imgPath + "plain.gif", ENABLED},
                {BUTTON, "", "style-bold", "bold", actBold, imgPath + "style_bold16.gif", ENABLED},  
                {BUTTON, "", "style-italic", "italic", actItalic, imgPath + "style_italic16.gif", ENABLED},  
                {BUTTON, "", "style-underline", "underline", actUnderline, imgPath + "style_underline16.gif", ENABLED},  
                {BUTTON, "", "style-subscript", "subscript", actSubscript, imgPath + "style_subscript16.gif", ENABLED},
                {BUTTON, "", "style-superscript", "superscript", actSuperscript, imgPath + "style_superscript16.gif", ENABLED},
                {BUTTON, "", "style-strike", "strike", actStrike, imgPath + "style_strike16.gif", ENABLED},
                {SEPARATOR},  
                {BUTTON, "", "justify-left", "left", actLeft, imgPath + "justify_left16.gif", ENABLED},  
                {BUTTON, "", "justify-center", "center", actCenter, imgPath + "justify_center16.gif", ENABLED},  
                {BUTTON, "", "justify-right", "right", actRight, imgPath + "justify_right16.gif", ENABLED},  
                {SEPARATOR},  
                {BUTTON, "", "font-color", "color", listener, imgPath + "font_color16.gif", ENABLED},  
                {COMBOBOX, cbxFont},  
                {COMBOBOX, cbxSize},  
        };
        // Rows of kind BUTTON or TOGGLE hold kind, text, command, tooltip, listener, icon path and
        // enabled flag. SEPARATOR rows hold only the kind, and COMBOBOX rows hold the kind and the
        // prebuilt combo. idx grows by one for every row in the table, so each row gets its own
        // column index in table order.
        int idx = 0;
        for (int i = 0; i < buttons.length; i++) 
        {
            if (BUTTON.equals(buttons[i][0])) 
            {
                // Column 4 is cast to ActionListener, which every Action is. The colour row passes
                // the toolbar's listener itself instead of an action.
                JButton button = WidgetFactory.createButton( 
                        createToolbarButtonsAttribs(buttons[i][1].toString(), buttons[i][2].toString(),  buttons[i][3].toString(), buttons[i][5].toString()), 
                        (ActionListener)buttons[i][4]);
                // Any value other than ENABLED in column 6 leaves the button disabled, and every
                // button row in the table passes ENABLED.
                button.setEnabled(ENABLED.equals(buttons[i][6]));
                button.setRequestFocusEnabled(false);
                button.setMargin(insBtn);
                if (buttons[i][2].toString().startsWith("left")) button.addActionListener(actHtmlLeft);
                else if (buttons[i][2].toString().startsWith("center")) button.addActionListener(actHtmlCenter);
                else if (buttons[i][2].toString().startsWith("right")) button.addActionListener(actHtmlRight);
                LayoutHelper.locator(this, button, idx++, 0 , 1 , 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 2, 2, 2, 2);
            }
            else if (TOGGLE.equals(buttons[i][0])) 
            {
                // Toggle rows are built the same way, but they skip the enabled column and keep
                // whatever state the factory gives them.
                JToggleButton button = WidgetFactory.createTogglebutton( 
                        createToolbarButtonsAttribs(buttons[i][1].toString(), buttons[i][2].toString(),  buttons[i][3].toString(), buttons[i][5].toString()), 
                        (ActionListener)buttons[i][4]);
                button.setRequestFocusEnabled(false);
                button.setMargin(insBtn);
                LayoutHelper.locator(this, button, idx++, 0 , 1 , 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 2, 2, 2, 2);
            }
            else if (SEPARATOR.equals(buttons[i][0])) 
            {
                // A label holding one space takes a cell of its own and acts as the gap between
                // groups.
                LayoutHelper.locator(this, new javax.swing.JLabel(" "), idx++, 0 , 1 , 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 2, 2, 2, 2);
            }
            else if (COMBOBOX.equals(buttons[i][0])) 
            {
                // The combo was built above with its listener already attached, so here it is only
                // placed.
                LayoutHelper.locator(this, (JComboBox)buttons[i][1], idx++, 0 , 1 , 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 2, 2, 2, 2);
            }
        }
        // Placed after the filler label below, so it sits at the right end, and its clicks reach
        // the listener as showdoc.
        JButton btnShowdoc =  new JButton("u");
        btnShowdoc.setActionCommand("showdoc");
        btnShowdoc.addActionListener(listener);
        btnShowdoc.setRequestFocusEnabled(false);
        // This empty label is the only cell placed with a fill and a weight (HORIZONTAL and 0.6
        // where the others pass NONE and 0). That lets it, rather than a button, take the spare
        // width ahead of the showdoc button.
        LayoutHelper.locator(this, new javax.swing.JLabel(), idx++, 0 , 1 , 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.EAST, 0.6, 0, 2, 2, 2, 2);
        LayoutHelper.locator(this, btnShowdoc, idx++, 0 , 1 , 1, GridBagConstraints.NONE, GridBagConstraints.EAST, 0, 0, 2, 2, 2, 2);
    }
    
    /**
     * Builds the string map WidgetFactory reads to make a widget. Text, icon, command, tooltip and
     * font vary, while rollover is always on and border and fill are always off. Each call returns
     * a new HashMap, so callers can change it.
     */
    public static Map<String, String> createAttribs(String text, String command, String tooltip, String font, String icon)
    {
        Map<String, String> attr = new HashMap<String, String>();

        attr.put("text", text);
        attr.put("icon", icon);
        attr.put("command", command);
        attr.put("tooltip", tooltip);
        attr.put("rollover", "true");
        attr.put("border", "false");
        attr.put("filled", "false");
        attr.put("font", font);
    
        return attr;
    }
    /**
     * Every toolbar button gets the same font specification string, and the table passes an empty
     * text for each button.
     */
    public static Map<String, String> createToolbarButtonsAttribs(String text, String command, String tooltip, String icon)
    {
        return Toolbar.createAttribs(text, command, tooltip, "Verdana BOLD 10", icon);
    }
    
    /**
     * Each setter hides the buttons whose action command starts with its prefix. Going by the
     * table's commands, text covers cut, copy and paste, justify the three alignments, style the
     * seven style buttons, and font the colour button.
     */
    public void setShowTextButtons(boolean showTextButtons)
    {
        setButtonsVisible("text", showTextButtons);
    }
    public void setShowFontButtons(boolean showFontButtons)
    {
        setButtonsVisible("font", showFontButtons);
    }
    public void setShowJustifyButtons(boolean showJustifyButtons)
    {
        setButtonsVisible("justify", showJustifyButtons);
    }
    public void setShowStyleButtons(boolean showStyleButtons)
    {
        setButtonsVisible("style", showStyleButtons);
    }
    /**
     * Passing true changes nothing, because this method only ever hides buttons and never shows
     * them again.
     */
    private void setButtonsVisible(String id, boolean visible)
    {
        for (int i = 0; i < super.getComponentCount(); i++)
        {
            Component comp = super.getComponent(i);
            // Only JButtons are tested, so combo boxes and spacer labels stay visible for any id,
            // and hiding font leaves both font combos in place.
            if (comp instanceof JButton)
            {
                JButton btn = (JButton) comp;
                if (btn.getActionCommand().startsWith(id) && !visible)
                {
                    btn.setVisible(false);
                }
            }
        }
    }
}
