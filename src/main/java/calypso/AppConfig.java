package calypso;

/**
 * The debug switch, as the windows ask for it.
 */
public class AppConfig {
    public static boolean isDebug() {
        return Settings.isDebug();
    }
}
