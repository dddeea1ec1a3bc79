package calypso.Network.Dialogs;

import calypso.Database;

import java.util.Vector;

/**
 * Runs a query on the database and gives its rows (the columns named), or no rows on failure.
 */
public class QueryHelper {
    public static Vector query(String sql, Vector columns) {
        try {
            return new Database().query(sql, columns);
        } catch (Exception e) {
            return new Vector();
        }
    }
}
