package calypso.proxies;

import calypso.DbSession;

/** The classes of kind 24 (the main folder's sub-folder of node type 24). */
public class ProxyRecordKindB extends Flags {
    public ProxyRecordKindB(DbSession db) {
        super(db);
    }

    protected int kind() {
        return 24;
    }
}
