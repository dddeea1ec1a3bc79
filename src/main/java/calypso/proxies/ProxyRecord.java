package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.RemoteService;

/**
 * A record of the tree (a project, a source, a package, a class ...): its id and the row it
 * was loaded from.
 */
public abstract class ProxyRecord {
    protected final RemoteService db;
    protected String id;
    protected String name = "";
    protected String path = "";

    protected ProxyRecord(RemoteService db, String id) {
        this.db = db;
        this.id = id;
    }

    /** Reads the record's row; false when no such record is stored. */
    public boolean loadData() throws DataException {
        Vector row = ProxyUtil.load(db, id);
        if (row.isEmpty()) {
            return false;
        }
        name = row.get(0) == null ? "" : row.get(0).toString();
        path = row.get(1) == null ? "" : row.get(1).toString();
        return true;
    }

    /** Rows [name, id] of one family of records, of one kind when kind is not 0. */
    protected Vector list(int family, int kind) throws DataException {
        return ProxyUtil.list(db, family, kind);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
