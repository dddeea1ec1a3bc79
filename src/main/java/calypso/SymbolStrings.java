package calypso;

/**
 * Numbered texts of the record and picker windows.
 */
public class SymbolStrings {
    public static String get(int index) {
        return StringTable.lookup(index);
    }

    public static String getLabel(int index) {
        return StringTable.lookup(index);
    }

    public static Object getMessage(int index) throws SetupException {
        return StringTable.lookup(index);
    }

    public static Object message(int index) {
        return StringTable.lookup(index);
    }
}
