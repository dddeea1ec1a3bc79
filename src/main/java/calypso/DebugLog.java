package calypso;

/**
 * The debug switch, as the windows ask for it.
 */
public class DebugLog {
    public static boolean isEnabled() {
        return Settings.isDebug();
    }
}
