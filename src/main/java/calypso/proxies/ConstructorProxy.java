package calypso.proxies;

import calypso.DbSession;

/** The records of kind 31 (the main folder's sub-folder of node type 31). */
public class ConstructorProxy extends KindList {
    public ConstructorProxy(DbSession db) {
        super(db, 31);
    }
}
