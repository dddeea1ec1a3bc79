package calypso;

import java.util.Vector;

/**
 * Switches that the generated branches test (all off in a normal run), and the base of the
 * records that are read from and written to the database.
 */
public class DebugFlags {
    public static boolean enabled = false;
    public static boolean debug = false;
    public static boolean active = false;
    public static boolean ON = false;
    public static boolean ENABLED = false;
    public static boolean verbose = false;
    public static boolean breakLoops = false;

    /** The data source of the record. */
    public RemoteService connection;
    public RemoteService db;
    /** The key the record was opened with. */
    public String code;
    public String globalName;
    public String owner;
    public long id;
    public long recordId;
    public Vector attrs = new Vector();
    public Vector meta = new Vector();
    public Vector owners = new Vector();
    public Vector tags = new Vector();
    public Vector flagValues = new Vector();
    public Vector ownerValues = new Vector();
    public Vector logValues = new Vector();
    public Vector optionValues = new Vector();
    public Vector nameInfo = new Vector();
    public Vector codeInfo = new Vector();
    public Vector typeInfo = new Vector();
    public Vector detailInfo = new Vector();
    /** The account that asks for the record's changes. */
    public calypso.Network.Account notifier;

    public DebugFlags(RemoteService connection) {
        this.connection = connection;
        this.db = connection;
    }

    public DebugFlags(RemoteService connection, String key) {
        this(connection);
        this.code = key;
        this.globalName = key;
        try {
            this.id = Long.parseLong(key.trim());
        } catch (RuntimeException e) {
            this.id = 0L;
        }
        this.recordId = this.id;
    }

    /** Rows of a parameterised query, each a Vector of the named columns' texts. */
    protected Vector rows(String sql, String columns, Object... params) throws SetupException {
        Vector cols = new Vector(java.util.Arrays.asList(columns.split(",")));
        try {
            if (connection == null) {
                throw new CalypsoException();
            }
            return connection.queryRowsWithParams(sql, params, cols);
        } catch (CalypsoException e) {
            throw new SetupException(Messages.get(45));
        }
    }

    /** Runs a parameterised update. */
    protected boolean run(String sql, Object... params) throws SetupException {
        try {
            if (connection == null) {
                throw new CalypsoException();
            }
            return connection.execute(sql, params);
        } catch (CalypsoException e) {
            throw new SetupException(Messages.get(56));
        }
    }

    /** The first column of the first row, or "" when there is none. */
    protected static String first(Vector rows) {
        return rows.size() > 0 && ((Vector) rows.get(0)).get(0) != null ? ((Vector) rows.get(0)).get(0).toString() : "";
    }

    /** The key the record was opened with. */
    public String getHashName() {
        return code == null ? "" : code;
    }

    /** The record's name. */
    public String getLabel() {
        return globalName == null ? "" : globalName;
    }

    public String getName() {
        return globalName == null ? "" : globalName;
    }

    public void setName(String name) {
        globalName = name;
    }

    /** A stored text as it is shown: the text itself, "" for none. */
    public String localize(String text) {
        return text == null ? "" : text;
    }

    /** [captions, values] of what every record shows first: its name. */
    public Vector buildColumns() {
        Vector captions = new Vector(), values = new Vector(), table = new Vector(2);
        captions.add(Messages.get(201));
        values.add(getName());
        table.add(captions);
        table.add(values);
        return table;
    }

    /** The kind of the stored record with this id: 1 an account, 2 an entry to delete, 3 a library item, 0 none. */
    public int recordTypeOf(long id) {
        String[] tables = {"rec_account WHERE id = ?", "rec_message WHERE id = ?", "rec_library WHERE code = ?"};
        for (int kind = 0; kind < tables.length; kind++) {
            try {
                if (!"0".equals(first(rows("SELECT COUNT(*) N FROM " + tables[kind], "N", id)))) {
                    return kind + 1;
                }
            } catch (SetupException e) {
                return 0;
            }
        }
        return 0;
    }

    /** The number of list items the account with this id holds. */
    public int weightOf(long id) {
        try {
            return Integer.parseInt(first(rows("SELECT COUNT(*) N FROM rec_account_list WHERE account_id = ?", "N", id)));
        } catch (SetupException | NumberFormatException e) {
            return 0;
        }
    }

    /** The place of the account with this id among the accounts (1 the first), 0 when it is not stored. */
    public int rankOf(long id) {
        try {
            Vector ids = rows("SELECT id FROM rec_account ORDER BY id", "id");
            for (int i = 0; i < ids.size(); i++) {
                if (String.valueOf(id).equals(((Vector) ids.get(i)).get(0))) {
                    return i + 1;
                }
            }
        } catch (SetupException e) {
            // not stored
        }
        return 0;
    }
}
