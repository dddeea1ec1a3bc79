package calypso.Network.Dialogs;

import calypso.StringTable;

/**
 * Numbered texts of the upgrade window.
 */
public class DialogMessages {
    public static String get(int index) {
        return StringTable.lookup(index);
    }
}
