package calypso.proxies;

import calypso.DbSession;

/** The classes of kind 22 (the main folder's sub-folder of node type 22). */
public class ProxyRecordKindC extends Flags {
    public ProxyRecordKindC(DbSession db) {
        super(db);
    }

    protected int kind() {
        return 22;
    }
}
