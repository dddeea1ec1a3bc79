package calypso;

/**
 * The debug switch, as the windows ask for it.
 */
public class DebugSettings {
    public static boolean isDebugEnabled() {
        return Settings.isDebug();
    }
}
