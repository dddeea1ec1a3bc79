package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;

/** A project of the tree's first folder. */
public class ItemProxy extends ProxyRecord {
    public static final int FAMILY = 1;

    public ItemProxy(DbSession db) {
        super(db, null);
    }

    public ItemProxy(DbSession db, int id) {
        super(db, String.valueOf(id));
    }

    /** Rows [name, id] of all projects. */
    public Vector listAll() throws DataException {
        return ProxyUtil.list(db, FAMILY, 0);
    }
}
