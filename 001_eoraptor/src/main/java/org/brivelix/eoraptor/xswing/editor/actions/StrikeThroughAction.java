package org.brivelix.eoraptor.xswing.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

/**
 * Turns strike-through on or off, the opposite of what the text at the caret has.
 */
public class StrikeThroughAction extends StyledEditorKit.StyledTextAction 
{
    private static final long serialVersionUID = 1L;
    
    public StrikeThroughAction() 
    {
        super("font-strike");
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        JEditorPane editor = getEditor(e);
        if (editor != null) 
        {
            boolean on = !StyleConstants.isStrikeThrough(getStyledEditorKit(editor).getInputAttributes());
            SimpleAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setStrikeThrough(attr, on);
            setCharacterAttributes(editor, attr, false);
        }
    }
}
