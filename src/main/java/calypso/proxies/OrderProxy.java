package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;

/** A source of the second folder: a source file or a source group. */
public class OrderProxy extends ProxyRecord {
    public static final int FILES = 6;
    public static final int GROUPS = 4;

    public OrderProxy(DbSession db) {
        super(db, null);
    }

    public OrderProxy(DbSession db, int id) {
        super(db, String.valueOf(id));
    }

    /** Rows [name, id] of the source files. */
    public Vector listFiles() throws DataException {
        return ProxyUtil.list(db, FILES, 0);
    }

    /** Rows [name, id] of the source groups. */
    public Vector listGroups() throws DataException {
        return ProxyUtil.list(db, GROUPS, 0);
    }
}
