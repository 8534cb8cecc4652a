/*
 * Collects the undoable edits a document reports and offers two Swing actions that undo and redo
 * them from one UndoManager. After every change to that history both actions refresh their enabled
 * state and label, because an undo makes a redo possible and a new edit cancels pending redos.
 * Edits arrive only through undoableEditHappened, so an instance must be added as an undoable edit
 * listener on the edited document.
 */
package org.brivelix.eoraptor.xswing.editor.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoManager;

public class UndoableManager implements UndoableEditListener
{
    private static final long serialVersionUID = 1L;

    protected UndoAction undoAction = new UndoAction();
    protected RedoAction redoAction = new RedoAction();
    /**
     * Each instance keeps its own history, so the edits of one editor stay apart from another's.
     */
    protected UndoManager undo = new UndoManager();
    
    /**
     * Empties the history, so both actions become disabled and their labels fall back to Undo and
     * Redo.
     */
    public void resetUndoManager()
    {
        undo.discardAllEdits();
        undoAction.update();
        redoAction.update();
    }    
    
    public Action undoAction()
    {
        return undoAction;
    }
    public Action redoAction()
    {
        return redoAction;
    }    
    
    public void undoableEditHappened(UndoableEditEvent e)
    {
        // UndoManager.addEdit discards any edits that were undone and not yet redone, which is why
        // redo is refreshed here too.
        undo.addEdit(e.getEdit());
        undoAction.update();
        redoAction.update();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }    
    
    class UndoAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Set only when an undo fails, from the event source cast to JButton. After that, update
         * also enables or disables that button directly.
         */
        private JButton btnUndo;
        
        public UndoAction() 
        {
            super("Undo");
            // Starts disabled because nothing can be undone until the first edit arrives.
            super.setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent evt) 
        {
            try { 
                undo.undo(); 
            } 
            catch (CannotUndoException ex) 
            { 
                System.out.println("Unable to undo: " + ex); 
                if (btnUndo == null) 
                {
                    btnUndo = (JButton) evt.getSource();
                }
            }
            // Runs whether the undo succeeded or failed, so the labels match the manager. Redo is
            // refreshed because an undone edit becomes redoable.
            update();
            redoAction.update();
        }
        protected void update() 
        {
            if (undo.canUndo()) 
            {
                setEnabled(true);
                // The label becomes the manager's description of the edit that would be undone
                // next.
                putValue(Action.NAME, undo.getUndoPresentationName());
                if (btnUndo != null) 
                {
                    btnUndo.setEnabled(true); 
                }
            }
            else 
            {
                setEnabled(false);
                putValue(Action.NAME, "Undo");
                if (btnUndo != null) 
                {
                    btnUndo.setEnabled(false); 
                }
            }
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }    
    }
    class RedoAction extends AbstractAction 
    {
        private static final long serialVersionUID = 1L;
        
        /**
         * Same role as btnUndo: it is captured from the event source only after a failed redo.
         */
        private JButton btnRedo;

        public RedoAction() 
        {
            super("Redo");
            super.setEnabled(false);
        }
        
        public void actionPerformed(ActionEvent evt) 
        {
            try { 
                undo.redo(); 
            } 
            catch (CannotRedoException ex) 
            { 
                System.out.println("Unable to redo: " + ex); 
                if (btnRedo == null) 
                {
                    btnRedo = (JButton) evt.getSource();
                }
            }
            update();
            // A redo makes the same edit undoable again, so the undo action is refreshed too.
            undoAction.update();
        }
        protected void update() 
        {
            if (undo.canRedo()) 
            {
                setEnabled(true);
                putValue(Action.NAME, undo.getRedoPresentationName());
                if (btnRedo != null) 
                {
                    btnRedo.setEnabled(true); 
                }
            }
            else 
            {
                setEnabled(false);
                putValue(Action.NAME, "Redo");
                if (btnRedo != null) 
                {
                    btnRedo.setEnabled(false); 
                }
            }
        }
        
        @Override
        public Object clone() throws CloneNotSupportedException
        {
            return super.clone();
        }    
    }    
}
