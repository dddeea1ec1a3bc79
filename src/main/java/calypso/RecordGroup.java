package calypso;

import java.util.Vector;

/**
 * A local group of records and its members, as a synchronisation sends it to the host.
 */
public class RecordGroup implements SyncRecord {
    static final String LIST = "SELECT name, id FROM record_group ORDER BY name";
    static final String LOAD = "SELECT name, description, kind FROM record_group WHERE id = ?";
    static final String MEMBERS = "SELECT member, member_kind FROM record_group_member WHERE group_id = ? ORDER BY member";
    static final String FIND = "SELECT id FROM record_group WHERE UPPER(name) = UPPER(?)";

    private final Database database;
    private int id;
    private String name = "";
    private String description = "";
    private int kind;
    private Vector members = new Vector();

    public RecordGroup(Database database) {
        this.database = database;
    }

    public RecordGroup(Database database, int id) {
        this.database = database;
        this.id = id;
    }

    private Vector rows(String sql, Object[] params, String[] columns) throws DataException {
        Vector names = new Vector();
        for (int i = 0; i < columns.length; i++) {
            names.add(columns[i]);
        }
        try {
            return database.queryRowsWithParams(sql, params, names);
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    /** Rows [name, id] of all groups. */
    public Vector listAll() throws DataException {
        return rows(LIST, new Object[0], new String[] {"name", "id"});
    }

    public boolean load() throws DataException {
        Vector found = rows(LOAD, new Object[] {Integer.valueOf(id)}, new String[] {"name", "description", "kind"});
        if (found.isEmpty()) {
            return false;
        }
        Vector row = (Vector) found.get(0);
        name = (String) row.get(0);
        description = row.get(1) == null ? "" : (String) row.get(1);
        kind = Integer.parseInt((String) row.get(2));
        members = new Vector();
        Vector list = rows(MEMBERS, new Object[] {Integer.valueOf(id)}, new String[] {"member", "member_kind"});
        for (int i = 0; i < list.size(); i++) {
            Vector member = (Vector) list.get(i);
            Vector pair = new Vector(2);
            pair.add(member.get(0));
            pair.add(Integer.valueOf((String) member.get(1)));
            members.add(pair);
        }
        return true;
    }

    /** The id of the group of that name, 0 when there is none. */
    public int findId(String groupName) throws DataException {
        Vector found = rows(FIND, new Object[] {groupName}, new String[] {"id"});
        return found.isEmpty() ? 0 : Integer.parseInt((String) ((Vector) found.get(0)).get(0));
    }

    public void reset() {
        id = 0;
        name = "";
        description = "";
        kind = 0;
        members = new Vector();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getKind() {
        return kind;
    }

    public int getType() {
        return kind;
    }

    public Object getValue() {
        return description;
    }

    public Vector getMembers() {
        return members;
    }
}
