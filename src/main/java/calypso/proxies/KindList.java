package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;

/** The records of one kind below the tree's main folder. */
public abstract class KindList {
    public static final int FAMILY = 12;
    protected final DbSession db;
    private final int kind;

    protected KindList(DbSession db, int kind) {
        this.db = db;
        this.kind = kind;
    }

    /** Rows [name, id] of the records of this kind. */
    public Vector listNames() throws DataException {
        return ProxyUtil.list(db, FAMILY, kind);
    }
}
