package calypso.proxies;

import calypso.DbSession;

/** The records of kind 34 (the main folder's sub-folder of node type 34). */
public class LookupProxy extends KindList {
    public LookupProxy(DbSession db) {
        super(db, 34);
    }
}
