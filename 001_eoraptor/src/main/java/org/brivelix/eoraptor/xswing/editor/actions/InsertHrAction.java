/*
 * Inserts a horizontal rule at the caret of an HTML editor pane. Before each run it replaces the
 * parent tag given to the base insert action with the tag of the element that encloses the caret's
 * paragraph. The rule then goes in at that level, instead of always under a paragraph.
 */
package org.brivelix.eoraptor.xswing.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.JEditorPane;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class InsertHrAction extends HTMLEditorKit.InsertHTMLTextAction 
{
    private static final long serialVersionUID = 1L;

    private static final String TAG_NAME = "HR";
    private static final String TAG = "<hr />";
    
    public InsertHrAction()
    {
        super(TAG_NAME, TAG, HTML.Tag.P, HTML.Tag.HR);
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        JEditorPane comp = getEditor(e);
        if (comp != null)
        {
            HTMLDocument doc = getHTMLDocument(comp);
            int offset = comp.getSelectionStart();
            
            Element elem = doc.getParagraphElement(offset);
            // A paragraph without a parent is the document root, and in that case nothing is
            // inserted.
            if (elem.getParentElement() != null)
            {
                parentTag = (HTML.Tag) elem.getParentElement().getAttributes().getAttribute(StyleConstants.NameAttribute);
                super.actionPerformed(e); 
            }
        }
    }    
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }    
}
