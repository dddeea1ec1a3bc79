package calypso;

import java.util.Vector;

/**
 * A synchronisation profile: the host its records are kept in step with, the profile's id on
 * that host, its protocol version and options (bit 5 properties, bit 6 extended attributes).
 */
public class Profile {
    static final String LOAD = "SELECT id, name, host, description, kind, version, options, flags, session_state"
            + " FROM sync_profile WHERE id = ?";
    static final String SAVE = "UPDATE sync_profile SET name = ?, host = ?, kind = ?, flags = ? WHERE id = ?";
    static final String SAVE_SESSION = "UPDATE sync_profile SET session_id = ?, session_state = ?, session_time = ?"
            + " WHERE id = ?";
    static final String PENDING = "SELECT name, profile_id, id, kind FROM sync_host WHERE profile_id = ? AND role = ?"
            + " AND state = 0";
    static final String LIST = "SELECT id, name FROM sync_profile ORDER BY name, id";

    private final Database database;
    private final String key;
    private String id = "0";
    private String name = "";
    private String host = "";
    private String description = "";
    private String version = "";
    private int type;
    private int options;
    private int flags;
    private int sessionId;
    private int sessionState;
    private long sessionTime;
    private Vector services = new Vector();
    private Vector groups = new Vector();
    private Vector addresses = new Vector();
    private Vector aliases = new Vector();
    private Object timestamp;
    private Object proxy;

    public Profile(Database database, String key) throws DataException {
        if (database == null || key == null) {
            throw new DataException(String.valueOf(key));
        }
        this.database = database;
        this.key = key.trim();
    }

    static Vector rows(Database database, String sql, Object[] params, String[] columns) throws DataException {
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

    private void update(String sql, Object[] params) throws DataException {
        try {
            if (!database.execute(sql, params)) {
                throw new DataException(key);
            }
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }

    /** Rows [id, name] of all stored profiles. */
    public static Vector listAll(Database database) throws DataException {
        return rows(database, LIST, new Object[0], new String[] {"id", "name"});
    }

    public void load() throws DataException {
        Vector found;
        try {
            found = rows(database, LOAD, new Object[] {Long.valueOf(key)},
                    new String[] {"id", "name", "host", "description", "kind", "version", "options", "flags",
                            "session_state"});
        } catch (NumberFormatException e) {
            throw new DataException(key);
        }
        if (found.isEmpty()) {
            throw new DataException(key);
        }
        Vector row = (Vector) found.get(0);
        id = (String) row.get(0);
        name = text(row.get(1));
        host = text(row.get(2));
        description = text(row.get(3));
        type = Integer.parseInt((String) row.get(4));
        version = text(row.get(5));
        options = Integer.parseInt((String) row.get(6));
        flags = Integer.parseInt((String) row.get(7));
        sessionState = Integer.parseInt((String) row.get(8));
    }

    private static String text(Object value) {
        return value == null ? "" : value.toString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public int getOptions() {
        return options;
    }

    /** Rows [name, profile id, host id, type] of the profile's hosts not yet brought up to date. */
    public Vector getPendingRows() {
        try {
            return rows(database, PENDING, new Object[] {Long.valueOf(id), "peer"},
                    new String[] {"name", "profile_id", "id", "kind"});
        } catch (DataException e) {
            return new Vector();
        }
    }

    public boolean isSynchronized() throws DataException {
        load();
        return sessionState != 0;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServices(Vector services) {
        this.services = services;
    }

    public void setGroups(Vector groups) {
        this.groups = groups;
    }

    public void setAddresses(Vector addresses) {
        this.addresses = addresses;
    }

    public void setAliases(Vector aliases) {
        this.aliases = aliases;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setTimestamp(Object timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }

    public void save() throws DataException {
        update(SAVE, new Object[] {name, host, Integer.valueOf(type), Integer.valueOf(flags), Long.valueOf(id)});
    }

    public void setSessionTime(long time) {
        sessionTime = time;
    }

    public void setSessionState(int state) {
        sessionState = state;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void saveSession() throws DataException {
        update(SAVE_SESSION, new Object[] {Integer.valueOf(sessionId), Integer.valueOf(sessionState),
                Long.valueOf(sessionTime), Long.valueOf(id)});
    }
}
