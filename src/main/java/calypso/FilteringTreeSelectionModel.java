/*
 * Tree selection model for a ProjectTreePanel that checks each selection request against the
 * panel's nonSelectableMarker before passing it to the default model.
 */
package calypso;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class FilteringTreeSelectionModel extends DefaultTreeSelectionModel {
   private final ProjectTreePanel panel;

   FilteringTreeSelectionModel(ProjectTreePanel panel) {
      this.panel = panel;
   }

   // Only nodes whose icon is not marked as non-selectable can be selected
   public void setSelectionPaths(TreePath[] paths) {
      // Null or empty requests pass straight through, so clearing the selection still works.
      if (paths == null || paths.length == 0) {
         super.setSelectionPaths(paths);
         return;
      }
      // Only the first path is tested, so a multi-path request is accepted or dropped as a whole
      // based on paths[0]. A first node that is not a DefaultMutableTreeNode holding NodeInfo also
      // drops the request.
      Object lastComponent = paths[0].getLastPathComponent();
      if (lastComponent instanceof DefaultMutableTreeNode) {
         Object userObject = ((DefaultMutableTreeNode)lastComponent).getUserObject();
         if (userObject instanceof NodeInfo && ((NodeInfo)userObject).getIcon().getDescription().toString().indexOf(this.panel.nonSelectableMarker) == -1) {
            super.setSelectionPaths(paths);
         }
      }

   }
}
