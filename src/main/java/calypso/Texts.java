package calypso;

/**
 * Numbered texts.
 */
public class Texts {
    public static String get(int index) {
        return StringTable.lookup(index);
    }
}
