package calypso.Configuration;

/**
 * The remembered folder of the downloads, kept across runs.
 */
public class Configuration {
    private static final java.util.prefs.Preferences store =
            java.util.prefs.Preferences.userNodeForPackage(Configuration.class);

    public String getDownloadDirectory() {
        return store.get("downloadDirectory", System.getProperty("user.home"));
    }

    public void setDownloadDirectory(String directory) {
        store.put("downloadDirectory", directory);
    }
}
