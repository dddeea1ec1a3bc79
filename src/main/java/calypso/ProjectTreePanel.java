package calypso;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

/**
 * A tree of NodeInfo nodes in which the nodes whose icon description holds the marker cannot
 * be picked (their labels stand under their icons).
 */
class ProjectTreePanel extends JPanel {
    final String nonSelectableMarker;
    final JTree tree;

    ProjectTreePanel(TreeNode root, String nonSelectableMarker) {
        super(new BorderLayout());
        this.nonSelectableMarker = nonSelectableMarker;
        tree = new JTree(root);
        tree.setCellRenderer(new ProjectTreeRenderer(this));
        tree.setSelectionModel(new FilteringTreeSelectionModel(this));
        add(new JScrollPane(tree), BorderLayout.CENTER);
    }
}
