package calypso.proxies;

import calypso.DbSession;

/** The records of kind 33 (the main folder's sub-folder of node type 33). */
public class TypeProxy extends KindList {
    public TypeProxy(DbSession db) {
        super(db, 33);
    }
}
