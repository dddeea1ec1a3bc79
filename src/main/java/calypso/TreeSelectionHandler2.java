/*
 * Callback invoked for a tree node selection with the node's info and the originating event.
 */
package calypso;

import javax.swing.event.TreeSelectionEvent;

public interface TreeSelectionHandler2 {
  void nodeSelected(NodeInfo nodeInfo, TreeSelectionEvent event);
}
