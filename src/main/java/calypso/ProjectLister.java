package calypso;

import java.util.Vector;

import calypso.proxies.ItemProxy;

/** Lists the stored projects. */
class ProjectLister {
    private final DbSession db;

    ProjectLister(DbSession db) {
        this.db = db;
    }

    Vector listProjects() throws DataException {
        return new ItemProxy(db).listAll();
    }
}
