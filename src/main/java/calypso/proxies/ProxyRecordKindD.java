package calypso.proxies;

import calypso.DbSession;

/** The classes of kind 23 (the main folder's sub-folder of node type 23). */
public class ProxyRecordKindD extends Flags {
    public ProxyRecordKindD(DbSession db) {
        super(db);
    }

    protected int kind() {
        return 23;
    }
}
