package calypso.proxies;

import java.util.Vector;

import calypso.AccountRecord;
import calypso.DataException;
import calypso.DbSession;

/** The account records of kind 28 (the main folder's sub-folder of node type 28). */
public class BindingProxy extends AccountRecord {
    public BindingProxy(DbSession db) throws DataException {
        super(db);
    }

    /** Rows [name, id] of the records of this kind. */
    public Vector listNames() throws DataException {
        return ProxyUtil.list(connection, KindList.FAMILY, 28);
    }

    /** Rows [name, id] of the same records, for the detail folder. */
    public Vector listRoles() throws DataException {
        return listNames();
    }
}
