package calypso.Network.Dialogs;

import calypso.StringTable;

/**
 * Numbered texts of the network windows and tasks.
 */
public class Messages {
    public static String get(int index) {
        return StringTable.lookup(index);
    }

    public static String getError(int index) {
        return StringTable.lookup(index);
    }

    public static String getLabel(int index) {
        return StringTable.lookup(index);
    }

    public static String getMessage(int index) {
        return StringTable.lookup(index);
    }

    public static String getStatus(int index) {
        return StringTable.lookup(index);
    }

    public static String getText(int index) {
        return StringTable.lookup(index);
    }
}
