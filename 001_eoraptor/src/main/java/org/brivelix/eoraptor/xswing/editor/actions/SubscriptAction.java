package org.brivelix.eoraptor.xswing.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Turns subscript on or off, the opposite of what the text at the caret has.
 */
public class SubscriptAction extends StyledEditorKit.StyledTextAction 
{
    private static final long serialVersionUID = 1L;
    
    public SubscriptAction() 
    {
        super("font-subscript");
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        JEditorPane editor = getEditor(e);
        if (editor != null) 
        {
            boolean on = !StyleConstants.isSubscript(getStyledEditorKit(editor).getInputAttributes());
            SimpleAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setSubscript(attr, on);
            setCharacterAttributes(editor, attr, false);
        }
    }
}
