package calypso.proxies;

import calypso.DbSession;

/** The records of kind 32 (the main folder's sub-folder of node type 32). */
public class VersionProxy extends KindList {
    public VersionProxy(DbSession db) {
        super(db, 32);
    }
}
