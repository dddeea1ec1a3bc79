package calypso.Utilities;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.SimpleFormatter;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import calypso.Database;
import calypso.RemoteService;
import calypso.ServerConnection;
import calypso.Settings;

/**
 * Formatting, log files and window placement shared by the program's windows and tasks.
 */
public class Utils {
    private static FileHandler logHandler;
    private static final java.util.prefs.Preferences installed =
            java.util.prefs.Preferences.userNodeForPackage(Utils.class);

    // ----- formatting -----

    public static String format(Object value) {
        return value == null ? "" : value.toString().trim();
    }

    public String format(RemoteService connection, Object value, int mode) {
        return connection instanceof Database && Database.banner != null ? Database.banner : "";
    }

    public static String formatId(String id) {
        return "[" + format(id) + "] ";
    }

    public static String formatValue(Object value) {
        return format(value);
    }

    public static String formatKey(long key) {
        return Long.toString(key);
    }

    /** The text cut or padded to the width the caller lays it out in. */
    public static String formatText(String text) {
        return format(text);
    }

    public static Object formatByte(byte value, int digits) {
        StringBuilder text = new StringBuilder(Integer.toString(value & 0xff));
        while (text.length() < digits) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    public static String makeKeyId(long id, int key) {
        return id + "." + key;
    }

    public static String toHexString(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : format(text).getBytes(StandardCharsets.UTF_8)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static int getBit(byte value, int bit) {
        return (value >> bit) & 1;
    }

    public static int bitAt(byte value, int bit) {
        return getBit(value, bit);
    }

    public static String join(Vector values, boolean withComma) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                text.append(withComma ? "," : " ");
            }
            text.append(values.get(i));
        }
        return text.toString();
    }

    /** A value that sorts numbers as numbers and text as text. */
    public static Object toComparable(String value) {
        if (value == null) {
            return "";
        }
        try {
            return Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public static String displayName(String name) {
        return format(name);
    }

    public static String getDisplayName(String key) {
        return new File(format(key)).getName();
    }

    public static String fileName(Object path) {
        return new File(format(path)).getName();
    }

    // ----- escaping and codecs -----

    public static String escape(String text) {
        return format(text).replace("\\", "\\\\").replace("\n", "\\n");
    }

    public static Object unescape(String text) {
        String source = format(text);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char c = source.charAt(i);
            if (c == '\\' && i + 1 < source.length()
                    && (source.charAt(i + 1) == 'n' || source.charAt(i + 1) == '\\')) {
                out.append(source.charAt(++i) == 'n' ? '\n' : '\\');
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    public static String escapeSql(String text) {
        return format(text).replace("'", "''");
    }

    public static Object decode(String text) {
        try {
            return new String(Base64.getDecoder().decode(format(text)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return format(text);
        }
    }

    public static Object encodePassword(String password) {
        return Base64.getEncoder().encodeToString(format(password).getBytes(StandardCharsets.UTF_8));
    }

    public static String decodePassword(String password) {
        return decode(password).toString();
    }

    public static String maskText(String text) {
        return format(text).replaceAll(".", "*");
    }

    // ----- time and log prefixes -----

    public static String timestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String getTimestamp() {
        return timestamp();
    }

    public static String getDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getTime() {
        return new SimpleDateFormat("HH:mm:ss").format(new Date());
    }

    public static String logPrefix() {
        return timestamp() + " ";
    }

    public static String getLogPrefix() {
        return logPrefix();
    }

    public static String logHeader() {
        return logPrefix();
    }

    public static String errorPrefix() {
        return logPrefix();
    }

    // ----- log files -----

    /** The program's log file, calypso*.log in the user's home folder. */
    public static synchronized FileHandler getLogHandler() {
        if (logHandler == null) {
            try {
                logHandler = new FileHandler("%h/calypso%u.log", true);
                logHandler.setFormatter(new SimpleFormatter());
                logHandler.setLevel(Settings.isDebug() ? Level.ALL : Level.INFO);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return logHandler;
    }

    public static FileHandler getLogFileHandler() {
        return getLogHandler();
    }

    public static FileHandler getFileHandler() {
        return getLogHandler();
    }

    public static FileHandler createLogHandler() {
        return getLogHandler();
    }

    // ----- windows -----

    /** Centres the window on its owner, or on the screen when it has none. */
    public static void centerWindow(Window window) {
        window.setLocationRelativeTo(window.getOwner());
        if (window.getOwner() == null) {
            Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
            window.setLocation(Math.max(0, (screen.width - window.getWidth()) / 2),
                    Math.max(0, (screen.height - window.getHeight()) / 2));
        }
    }

    public static void registerWindow(JDialog dialog) {
        centerWindow(dialog);
    }

    public static void placeDialog(JDialog dialog) {
        centerWindow(dialog);
    }

    public static void positionWindow(JDialog dialog) {
        centerWindow(dialog);
    }

    public static void setupWindow(JDialog dialog) {
        centerWindow(dialog);
    }

    public void center(Window window) {
        centerWindow(window);
    }

    public void configureWindow(Window window) {
        centerWindow(window);
    }

    public void attach(Window window) {
        centerWindow(window);
    }

    public void apply(Window window) {
        centerWindow(window);
    }

    public void runUtility(Window window) {
        centerWindow(window);
    }

    public void showAboutBox(JDialog owner) {
        JOptionPane.showMessageDialog(owner, owner.getTitle());
    }

    // ----- feature checks -----

    public static boolean isFeatureEnabled(RemoteService connection) {
        return connection != null;
    }

    public static boolean isReady(ServerConnection connection) {
        return connection != null;
    }

    public static int getEncodingMode(Database database) {
        return 0;
    }

    public static boolean isLocal(long id) {
        return id == 0L;
    }

    public static boolean needsConfirm() {
        return true;
    }

    public static void markInstalled(String id) {
        installed.put(format(id), timestamp());
    }
}
