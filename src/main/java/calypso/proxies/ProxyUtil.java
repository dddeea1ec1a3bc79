package calypso.proxies;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.DataException;
import calypso.RemoteService;

/**
 * The proxies' own queries: the records of the tree, one row per record, read and written
 * through the program's data source with parameters.
 */
public class ProxyUtil {
    static final String LIST = "SELECT name, id FROM tree_record WHERE family = ? ORDER BY name, id";
    static final String LIST_KIND = "SELECT name, id FROM tree_record WHERE family = ? AND kind = ? ORDER BY name, id";
    static final String LOAD = "SELECT name, path FROM tree_record WHERE id = ?";
    static final String CHILDREN = "SELECT name, id FROM tree_record WHERE parent_id = ? ORDER BY name, id";

    /**
     * Stores a new record in the folder of the given node type (the projects, sources,
     * packages and classes folders and the main folder's kind sub-folders).
     */
    public static boolean add(RemoteService db, int folderType, String name) throws DataException {
        int family = folderType;
        int kind = 0;
        if (folderType >= 21 && folderType <= 24) {
            family = Flags.FAMILY;
            kind = folderType;
        } else if (folderType >= 25 && folderType <= 36) {
            family = KindList.FAMILY;
            kind = folderType;
        }
        return update(db, "INSERT INTO tree_record (family, kind, name) VALUES (?, ?, ?)",
                new Object[] {family, kind, name});
    }

    /** Deletes a stored record of the tree and the entries it holds. */
    public static boolean remove(RemoteService db, ProxyRecord record) throws DataException {
        Integer id = Integer.valueOf(record.getId().trim());
        update(db, "DELETE FROM tree_record WHERE parent_id = ?", new Object[] {id});
        return update(db, "DELETE FROM tree_record WHERE id = ?", new Object[] {id});
    }

    static boolean update(RemoteService db, String sql, Object[] params) throws DataException {
        try {
            return db.execute(sql, params);
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    /** The key a proxy record is opened with, for a record id. */
    public static Object forId(long id) {
        return String.valueOf(id);
    }

    static Vector rows(RemoteService db, String sql, Object[] params, String[] columns) throws DataException {
        Vector names = new Vector(columns.length);
        for (int i = 0; i < columns.length; i++) {
            names.add(columns[i]);
        }
        try {
            return db.queryRowsWithParams(sql, params, names);
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    /** Rows [name, id] of one family of records, of one kind when kind is not 0. */
    static Vector list(RemoteService db, int family, int kind) throws DataException {
        if (kind == 0) {
            return rows(db, LIST, new Object[] {family}, new String[] {"name", "id"});
        }
        return rows(db, LIST_KIND, new Object[] {family, kind}, new String[] {"name", "id"});
    }

    /** The row [name, path] of one record; empty when it is gone. */
    static Vector load(RemoteService db, Object id) throws DataException {
        Vector rows = rows(db, LOAD, new Object[] {Integer.valueOf(id.toString().trim())},
                new String[] {"name", "path"});
        return rows.isEmpty() ? new Vector() : (Vector) rows.get(0);
    }

    static Vector children(RemoteService db, Object id) throws DataException {
        return rows(db, CHILDREN, new Object[] {Integer.valueOf(id.toString().trim())}, new String[] {"name", "id"});
    }
}
