/*
 * Tree that draws check boxes through a custom renderer and flips a node's check state on each
 * mouse click, expanding the node when it becomes checked. The root and every clicked node must be
 * DefaultCheckNode instances.
 */
package org.brivelix.eoraptor.xswing.checkboxtree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * A <code>JTree</code> with check-boxes.
 */
public class JCheckboxTree extends JTree {

    private static final long serialVersionUID = 1L;

    public JCheckboxTree() {
	this(null);
    }

    public JCheckboxTree(DefaultCheckNode root) {
	super(root);
	super.setShowsRootHandles(true);
	super.setCellRenderer(new DefaultCellCheckboxTreeRenderer());

	super.addMouseListener(new NodeSelectionListener(this));
    }

    class NodeSelectionListener extends MouseAdapter {

	JTree tree;

	NodeSelectionListener(JTree tree) {
	    this.tree = tree;
	}

	public void mouseClicked(MouseEvent e) {

	    int x = e.getX();
	    int y = e.getY();

	    // A click outside any row gives -1, for which getPathForRow returns null, so the click is
	    // ignored.
	    int row = tree.getRowForLocation(x, y);
	    TreePath path = tree.getPathForRow(row);
	    if (path != null) {

		DefaultCheckNode node = (DefaultCheckNode) path
			.getLastPathComponent();
		boolean isSelectred = (!node.isSelected());
		node.setSelected(isSelectred);

		if (node.isSelected()) {
		    tree.expandPath(path);
		}

		tree.revalidate();
		tree.repaint();
	    }
	}
    }
}
