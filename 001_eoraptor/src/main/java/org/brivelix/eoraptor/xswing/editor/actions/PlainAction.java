/*
 * Clears bold, italic, underline, subscript, superscript and strike-through on the selected text
 * of a styled editor pane, and leaves other attributes such as font and colour alone.
 */
package org.brivelix.eoraptor.xswing.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;

public class PlainAction extends StyledEditorKit.StyledTextAction 
{
    private static final long serialVersionUID = 1L;
    
    public PlainAction() 
    {
        super("font-normal");
    }
    
    public void actionPerformed(ActionEvent e) 
    {
        JEditorPane editor = getEditor(e);
        if (editor != null) 
        {
            SimpleAttributeSet attr = new SimpleAttributeSet();
            StyleConstants.setBold(attr, false);
            StyleConstants.setItalic(attr, false);
            StyleConstants.setUnderline(attr, false);
            StyleConstants.setSubscript(attr, false);
            StyleConstants.setSuperscript(attr, false);
            StyleConstants.setStrikeThrough(attr, false);
            // With replace set to false, the six flags are merged into the existing attributes
            // instead of replacing them. They also go into the input attributes, so text typed
            // next is plain as well.
            setCharacterAttributes(editor, attr, false);
        }
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }    
}
