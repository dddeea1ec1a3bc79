package calypso.proxies;

import calypso.DbSession;

/** The records of kind 36 (the main folder's sub-folder of node type 36). */
public class TypesListProxy extends KindList {
    public TypesListProxy(DbSession db) {
        super(db, 36);
    }
}
