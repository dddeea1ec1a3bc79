package calypso.Configuration;

import java.net.InetAddress;
import java.util.Vector;

/**
 * The user's preferences, kept across runs: the host entries (this machine first, the host
 * the program works with second; each [id, address, code, name]) and the run switches.
 */
public class Preferences {
    public static String accountName = "";

    private static final java.util.prefs.Preferences store =
            java.util.prefs.Preferences.userNodeForPackage(Preferences.class);

    public Vector getEntries() {
        Vector entries = new Vector();
        entries.add(entry(0));
        entries.add(entry(1));
        return entries;
    }

    private Vector entry(int index) {
        Vector row = new Vector(4);
        row.add(store.get("host" + index + ".id", "0"));
        row.add(store.get("host" + index + ".address", InetAddress.getLoopbackAddress().getHostAddress()));
        row.add(store.get("host" + index + ".code", ""));
        row.add(store.get("host" + index + ".name", ""));
        return row;
    }

    /** Keeps a host entry's address, code and name (the id stays). */
    public void setEntry(int index, String address, String code, String name) {
        store.put("host" + index + ".address", address);
        store.put("host" + index + ".code", code);
        store.put("host" + index + ".name", name);
    }

    public String getSubtitleText() {
        return store.get("subtitle", "");
    }

    public boolean isCompact() {
        return store.getBoolean("compact", false);
    }

    public boolean isDebugMode() {
        return store.getBoolean("debug", false);
    }

    public void setDebugMode(boolean value) {
        store.putBoolean("debug", value);
    }

    public boolean isDryRun() {
        return store.getBoolean("dryRun", false);
    }

    public void setStrictMode(boolean value) {
        store.putBoolean("strict", value);
    }
}
