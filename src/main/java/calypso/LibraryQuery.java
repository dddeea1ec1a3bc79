package calypso;

import java.util.Vector;

/**
 * A named library item with its description and five lists of entries: pages and headers
 * (entries of pool 1), list entries, options and fields (entries of pool 2). Each list is
 * kept as the entries' values; an item with nothing stored starts with every entry of a pool
 * in its first list.
 */
public class LibraryQuery extends DebugFlags {
    private static final int PAGES = 0, HEADERS = 1, LIST = 2, OPTIONS = 3, FIELDS = 4;
    public boolean failed = false;
    private int code;
    private String description = "";
    private final Vector[] lists = new Vector[5];
    private final Vector[] values = new Vector[5];

    public LibraryQuery(RemoteService conn) throws DataException {
        super(conn);
    }

    public LibraryQuery(RemoteService conn, int code) throws DataException {
        super(conn, "" + code);
        this.code = code;
        for (int i = 0; i < 5; i++) {
            lists[i] = new Vector();
        }
    }

    /** Rows [name, code] of every stored item. */
    public Vector listEntries() throws DataException {
        return rows("SELECT name, code FROM rec_library ORDER BY name", "name,code");
    }

    public Vector getExisting() throws DataException {
        return listEntries();
    }

    /** Rows [name, key] of the groups. */
    public Vector listGroups() throws DataException {
        return rows("SELECT name, group_key FROM rec_group ORDER BY name", "name,group_key");
    }

    /** Reads the item and its lists. */
    public void load() throws DataException {
        Vector item = rows("SELECT name, description FROM rec_library WHERE code = ?", "name,description", code);
        globalName = first(item);
        description = item.size() > 0 && ((Vector) item.get(0)).get(1) != null
                ? ((Vector) item.get(0)).get(1).toString() : "";
        for (int i = 0; i < 5; i++) {
            lists[i] = rows("SELECT e.name, e.entry_value FROM rec_library_list l JOIN rec_library_entry e"
                    + " ON e.entry_value = l.entry_value WHERE l.code = ? AND l.list_no = ? ORDER BY e.name",
                    "name,entry_value", code, i);
        }
        if (item.size() == 0) {
            lists[PAGES] = pool(1);
            lists[LIST] = pool(2);
        }
    }

    private Vector pool(int pool) throws DataException {
        return rows("SELECT name, entry_value FROM rec_library_entry WHERE pool = ? ORDER BY name",
                "name,entry_value", pool);
    }


    public String getDescription() {
        return description;
    }

    public Vector getPages() {
        return lists[PAGES];
    }

    public Vector getHeaders() {
        return lists[HEADERS];
    }

    public Vector getListEntries() {
        return lists[LIST];
    }

    public Vector getOptions() {
        return lists[OPTIONS];
    }

    public Vector getFields() {
        return lists[FIELDS];
    }


    public void setDescription(String text) throws DataException {
        description = text;
    }

    public void setPageValues(Vector v) throws DataException {
        values[PAGES] = v;
    }

    public void setHeaderValues(Vector v) throws DataException {
        values[HEADERS] = v;
    }

    public void setListValues(Vector v) throws DataException {
        values[LIST] = v;
    }

    public void setOptionValues(Vector v) throws DataException {
        values[OPTIONS] = v;
    }

    public void setFieldValues(Vector v) throws DataException {
        values[FIELDS] = v;
    }

    /** Stores the name, the description and the lists given, in one transaction. */
    public boolean store() throws DataException {
        failed = true;
        try {
            connection.setAutoCommit(false);
            boolean ok = run("MERGE INTO rec_library (code, name, description) KEY (code) VALUES (?, ?, ?)",
                    code, globalName, description);
            for (int i = 0; i < 5 && ok; i++) {
                if (values[i] == null) {
                    continue;
                }
                ok = run("DELETE FROM rec_library_list WHERE code = ? AND list_no = ?", code, i);
                for (int j = 0; j < values[i].size() && ok; j++) {
                    ok = run("INSERT INTO rec_library_list (code, list_no, entry_value) VALUES (?, ?, ?)",
                            code, i, values[i].get(j).toString());
                }
            }
            if (ok) {
                connection.commit();
            } else {
                connection.rollback();
            }
            connection.setAutoCommit(true);
            failed = !ok;
            return ok;
        } catch (CalypsoException e) {
            throw new DataException(Messages.get(56));
        } finally {
            if (failed) {
                try {
                    connection.rollback();
                    connection.setAutoCommit(true);
                } catch (CalypsoException e) {
                    // the connection could not be reset; the item stays unstored
                }
            }
        }
    }
}
