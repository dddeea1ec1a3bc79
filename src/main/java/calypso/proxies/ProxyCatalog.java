package calypso.proxies;

import java.util.ArrayList;
import java.util.Vector;

import calypso.DataException;
import calypso.DbSession;
import calypso.RemoteService;

/**
 * The file catalogue: its versions, and the entries stored under each version's code. An
 * entry's key carries its version's code above its low 16 bits.
 */
public class ProxyCatalog {
    private final RemoteService db;

    public ProxyCatalog(RemoteService db) {
        this.db = db;
    }

    public ProxyCatalog(DbSession db, int category) {
        this(db);
    }

    /** The version code that an entry key belongs to. */
    public static int parseCode(long key) {
        return (int) (key >> 16);
    }

    /** Rows [name, key] of the entries of one version code. */
    public Vector buildVector(int code) throws DataException {
        long first = (long) code << 16;
        return ProxyUtil.rows(db, "SELECT name, item_key FROM version_entry WHERE item_key BETWEEN ? AND ? ORDER BY item_key",
                new Object[] {first, first + 0xFFFF}, new String[] {"name", "item_key"});
    }

    /** Every version, in code order. */
    public ArrayList collectAll() throws DataException {
        Vector rows = ProxyUtil.rows(db, "SELECT code, name FROM file_version ORDER BY code",
                new Object[0], new String[] {"code", "name"});
        ArrayList versions = new ArrayList(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            Vector row = (Vector) rows.get(i);
            versions.add(new FileVersion(Integer.parseInt(row.get(0).toString()), (String) row.get(1)));
        }
        return versions;
    }
}
