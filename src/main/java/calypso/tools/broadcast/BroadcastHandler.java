package calypso.tools.broadcast;

import calypso.Database;

import java.util.Vector;

/**
 * The stored targets of a broadcast: the entries that one message for many goes to.
 */
public class BroadcastHandler {
    private final Database database;

    public BroadcastHandler(Database database) {
        this.database = database;
    }

    /** The names of the targets, in order. */
    public Vector targets() {
        Vector cols = new Vector();
        cols.add("target_name");
        Vector names = new Vector();
        try {
            Vector rows = database.queryRowsWithParams(
                    "SELECT target_name FROM broadcast_target ORDER BY target_name", new Object[0], cols);
            for (int i = 0; i < rows.size(); i++) {
                names.add(((Vector) rows.get(i)).get(0));
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        return names;
    }

    public boolean add(String name) throws Exception {
        return database.execute("MERGE INTO broadcast_target (target_name) KEY (target_name) VALUES (?)", new Object[] {name});
    }

    public boolean remove(String name) throws Exception {
        return database.execute("DELETE FROM broadcast_target WHERE target_name = ?", new Object[] {name});
    }
}
