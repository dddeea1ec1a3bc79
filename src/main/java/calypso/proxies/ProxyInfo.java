package calypso.proxies;

import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;

/** A package of the third folder. */
public class ProxyInfo extends ProxyRecord {
    public static final int FAMILY = 8;

    public ProxyInfo(DbSession db) {
        super(db, null);
    }

    public ProxyInfo(DbSession db, int id) {
        super(db, String.valueOf(id));
    }

    /** Rows [name, id] of all packages. */
    public Vector listAll() throws DataException {
        return ProxyUtil.list(db, FAMILY, 0);
    }
}
