package calypso.proxies;

import calypso.DbSession;

/** The records of kind 29 (the main folder's sub-folder of node type 29). */
public class FieldProxy extends KindList {
    public FieldProxy(DbSession db) {
        super(db, 29);
    }
}
