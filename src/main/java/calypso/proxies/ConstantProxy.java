package calypso.proxies;

import java.util.Vector;

import calypso.AccountRecord;
import calypso.DataException;
import calypso.DbSession;

/** The account records of kind 27 (the main folder's sub-folder of node type 27). */
public class ConstantProxy extends AccountRecord {
    public ConstantProxy(DbSession db) throws DataException {
        super(db);
    }

    /** Rows [name, id] of the records of this kind. */
    public Vector listNames() throws DataException {
        return ProxyUtil.list(connection, KindList.FAMILY, 27);
    }

    /** Rows [name, id] of the same records, for the detail folder. */
    public Vector listRoles() throws DataException {
        return listNames();
    }
}
