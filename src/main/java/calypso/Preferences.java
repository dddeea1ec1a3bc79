package calypso;

import javax.swing.JPopupMenu;

/**
 * Builds the popup menu of a kind of node or row.
 */
public interface Preferences {
    JPopupMenu createMenu(int menuType);
}
