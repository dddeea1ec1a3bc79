package calypso;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks a numbered text up in the program's bundle; a text the bundle lacks reads "".
 */
public class StringTable {
    private static ResourceBundle bundle;

    public static synchronized String lookup(int index) {
        try {
            if (bundle == null) {
                bundle = ResourceBundle.getBundle("");
            }
            return bundle.getString(String.valueOf(index));
        } catch (MissingResourceException e) {
            return "";
        }
    }
}
