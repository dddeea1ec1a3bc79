package calypso;

import java.util.Vector;

/**
 * A peer host a profile's host told of, with its state (0 pending, 1 up to date).
 */
public class PeerHost extends LinkedHost {
    static final String LOAD = "SELECT name, kind, state FROM sync_host WHERE id = ? AND role = ?";
    static final String STATE = "UPDATE sync_host SET state = ? WHERE id = ? AND role = ?";

    private int state;
    private boolean stored;

    public PeerHost(Database database, String id) {
        super(database, id);
        role = "peer";
    }

    public void load() throws DataException {
        Vector found = Profile.rows(database, LOAD, new Object[] {id, role}, new String[] {"name", "kind", "state"});
        stored = !found.isEmpty();
        if (stored) {
            Vector row = (Vector) found.get(0);
            name = row.get(0) == null ? "" : (String) row.get(0);
            type = Integer.parseInt((String) row.get(1));
            state = Integer.parseInt((String) row.get(2));
        }
    }

    public boolean exists() throws DataException {
        load();
        return stored;
    }

    public String getName() {
        return name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void update() throws DataException {
        save();
    }

    public void insert() throws DataException {
        save();
    }

    public void saveState() throws DataException {
        run(STATE, new Object[] {Integer.valueOf(state), id, role});
    }
}
