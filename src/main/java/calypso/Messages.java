package calypso;

/**
 * The program's numbered texts.
 */
public class Messages {
    public static String get(int index) {
        return StringTable.lookup(index);
    }

    public static String getError(int index) {
        return StringTable.lookup(index);
    }

    public static String getMessage(int index) {
        return StringTable.lookup(index);
    }

    public static String getString(int index) {
        return StringTable.lookup(index);
    }

    public static String getText(int index) {
        return StringTable.lookup(index);
    }
}
