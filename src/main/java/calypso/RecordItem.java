package calypso;

import java.util.Vector;

import calypso.proxies.ProxyRecord;

/** A stored record item of the tree (node type 20). */
public class RecordItem extends ProxyRecord {
    public static final int FAMILY = 20;

    public RecordItem(DbSession db) {
        super(db, null);
    }

    public RecordItem(RemoteService db, String id) {
        super(db, id);
    }

    /** Rows [name, id] of all record items. */
    public Vector listNames() throws DataException {
        return list(FAMILY, 0);
    }
}
