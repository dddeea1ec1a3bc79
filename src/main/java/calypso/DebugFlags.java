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
    public Object db;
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
}
