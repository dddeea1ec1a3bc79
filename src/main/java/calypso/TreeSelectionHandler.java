/*
 * Tree selection listener that passes the NodeInfo of the last selected node, together with the
 * event, to nodeSelected on the view's data source.
 */
package calypso;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;

class TreeSelectionHandler
    implements TreeSelectionListener {

  private final TreeView target;

  TreeSelectionHandler(TreeView owner) {
    target = owner;
  }

  public void valueChanged(TreeSelectionEvent event) {
    DefaultMutableTreeNode node = (DefaultMutableTreeNode) target.
        getLastSelectedPathComponent();

    // When the selection is cleared there is no last path component, and nothing is forwarded.
    if (node == null)
      return;

    // Nodes whose user object is not a NodeInfo are ignored.
    if (node.getUserObject() instanceof NodeInfo) {
      NodeInfo nodeInfo = (NodeInfo) node.getUserObject();
      target.dataSource.nodeSelected(nodeInfo, event);
    }
  }
}
