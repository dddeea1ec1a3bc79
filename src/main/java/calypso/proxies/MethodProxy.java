package calypso.proxies;

import calypso.DbSession;

/** The records of kind 30 (the main folder's sub-folder of node type 30). */
public class MethodProxy extends KindList {
    public MethodProxy(DbSession db) {
        super(db, 30);
    }
}
