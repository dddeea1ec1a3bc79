package calypso.proxies;

import calypso.DbSession;

/** The records of kind 35 (the main folder's sub-folder of node type 35). */
public class ExceptionProxy extends KindList {
    public ExceptionProxy(DbSession db) {
        super(db, 35);
    }
}
