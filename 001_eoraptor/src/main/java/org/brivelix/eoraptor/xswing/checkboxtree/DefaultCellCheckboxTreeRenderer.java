package org.brivelix.eoraptor.xswing.checkboxtree;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeCellRenderer;

/**
 * Paints each node of a JCheckboxTree as a check box, ticked when its DefaultCheckNode is
 * selected, with the node's text beside it.
 */
public class DefaultCellCheckboxTreeRenderer extends JCheckBox implements TreeCellRenderer {

    private static final long serialVersionUID = 1L;

    public DefaultCellCheckboxTreeRenderer() {
	setOpaque(false);
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
	    boolean expanded, boolean leaf, int row, boolean hasFocus) {
	setText(tree.convertValueToText(value, selected, expanded, leaf, row, hasFocus));
	setSelected(value instanceof DefaultCheckNode && ((DefaultCheckNode) value).isSelected());
	setFont(tree.getFont());
	setForeground(selected ? UIManager.getColor("Tree.selectionForeground") : tree.getForeground());
	return this;
    }
}
