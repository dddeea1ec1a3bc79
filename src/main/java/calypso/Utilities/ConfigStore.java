package calypso.Utilities;

/** Orders two values by their text (menu entries, names, combo items). */
public class ConfigStore {
    public int compare(Object first, Object second) {
        return String.valueOf(first).compareTo(String.valueOf(second));
    }
}
