package calypso.proxies;

import calypso.DbSession;

/** The classes of kind 21 (the main folder's sub-folder of node type 21). */
public class ProxyRecordKindA extends Flags {
    public ProxyRecordKindA(DbSession db) {
        super(db);
    }

    protected int kind() {
        return 21;
    }
}
