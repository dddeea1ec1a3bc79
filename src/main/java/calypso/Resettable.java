package calypso;

import java.awt.event.MouseEvent;

/** Told when a node of the tree is double-clicked. */
public interface Resettable {
    void nodeActivated(NodeInfo nodeInfo, MouseEvent event);
}
