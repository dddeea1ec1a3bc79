package calypso;

/**
 * Numbered texts.
 */
public class CommonMessages {
    public static String get(int index) {
        return StringTable.lookup(index);
    }
}
