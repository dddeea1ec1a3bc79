package calypso;

/**
 * Where {@link Database} connects when its own connection strings are empty: the system
 * properties calypso.db.url, calypso.db.user, calypso.db.password and calypso.db.driver.
 * By default an embedded database in the user's home folder, created from schema.sql.
 */
public class DatabaseSetting {
    public static final String DEFAULT_URL =
            "jdbc:h2:file:~/.calypso/calypso;INIT=RUNSCRIPT FROM 'classpath:schema.sql'";

    public static String url() {
        return System.getProperty("calypso.db.url", DEFAULT_URL);
    }

    public static String user() {
        return System.getProperty("calypso.db.user", "");
    }

    public static String password() {
        return System.getProperty("calypso.db.password", "");
    }

    public static String driver() {
        return System.getProperty("calypso.db.driver", "");
    }
}
