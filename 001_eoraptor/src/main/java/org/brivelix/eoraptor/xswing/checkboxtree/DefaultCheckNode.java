/*
 * Tree node that carries a checked flag alongside its user object. In the default dig-in mode,
 * checking a node also checks every descendant, while unchecking changes only that node. A Boolean
 * passed as the user object sets the flag instead of replacing the object.
 */
package org.brivelix.eoraptor.xswing.checkboxtree;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A node in a JCheckboxTree.
 */
public class DefaultCheckNode extends DefaultMutableTreeNode {

    private static final long serialVersionUID = 1L;

    public static final int SINGLE_SELECTION = 0;

    public static final int DIG_IN_SELECTION = 4;

    protected int selectionMode;

    protected boolean isSelected;

    public DefaultCheckNode() {
	this(null);
    }

    public DefaultCheckNode(Object userObject) {
	this(userObject, true, false);
    }

    public DefaultCheckNode(Object userObject, boolean allowsChildren) {
	this(userObject, allowsChildren, false);
    }

    public DefaultCheckNode(Object userObject, boolean allowsChildren,
	    boolean isSelected) {
	super(userObject, allowsChildren);
	this.isSelected = isSelected;
	selectionMode = DIG_IN_SELECTION;
    }

    public void setSelectionMode(int mode) {
	selectionMode = mode;
    }

    public int getSelectionMode() {
	return selectionMode;
    }

    public void setSelected(boolean isSelected) {
	this.isSelected = isSelected;

	// Only a true value cascades, recursing depth-first; every child must be a DefaultCheckNode
	// for the cast to succeed.
	if ((selectionMode == DIG_IN_SELECTION) && (children != null)
		&& isSelected) {
	    synchronized (children) {
		Enumeration<?> enumm = children.elements();
		while (enumm.hasMoreElements()) {
		    DefaultCheckNode node = (DefaultCheckNode) enumm
			    .nextElement();
		    node.setSelected(isSelected);
		}
	    }
	}
    }

    public boolean isSelected() {
	return isSelected;
    }

    /**
     * A Boolean is read as a check state and the existing user object is kept; any other value
     * replaces it.
     */
    public void setUserObject(Object obj) {
	if (obj instanceof Boolean)
	    setSelected(((Boolean) obj).booleanValue());
	else
	    super.setUserObject(obj);
    }

    /**
     * The inherited clone leaves the copy without parent or children, so only this node's mode and
     * flag come along.
     */
    public Object clone() {
	DefaultCheckNode clone = (DefaultCheckNode) super.clone();
	clone.selectionMode = selectionMode;
	clone.isSelected = isSelected;
	return clone;
    }
}
