package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;

/**
 * A class of the fourth folder, stored with its file path; the record kinds below the main
 * folder are classes of one kind.
 */
public class Flags extends ProxyRecord {
    public static final int FAMILY = 10;

    public Flags(DbSession db) {
        super(db, null);
    }

    public Flags(DbSession db, String id) {
        super(db, id);
    }

    /** The kind of class this list holds (0: every class). */
    protected int kind() {
        return 0;
    }

    public Object getPath() {
        return path;
    }

    /** Rows [name, id] of the classes of this list's kind. */
    public Vector listAll() throws DataException {
        return ProxyUtil.list(db, FAMILY, kind());
    }

    /** Rows [name, id] of the same classes, for the detail folder. */
    public Vector listDetails() throws DataException {
        return listAll();
    }

    /** Whether the class holds entries of its own. */
    public boolean hasEntries(String id) throws DataException {
        return !ProxyUtil.children(db, id).isEmpty();
    }
}
