package calypso;

/**
 * Debug output of the network tasks.
 */
public class Debug {
    public static boolean isEnabled() {
        return Settings.isDebug();
    }

    public static void log(boolean error, String text) {
        if (!isEnabled()) {
            return;
        }
        if (error) {
            System.err.println(text);
        } else {
            System.out.println(text);
        }
    }
}
