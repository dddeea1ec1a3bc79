package calypso;

/**
 * A group of hosts that a profile's host told of.
 */
public class HostGroup extends LinkedHost {
    static final String SAVE_GROUP = "MERGE INTO host_group (id, name) KEY (id) VALUES (?, ?)";

    public HostGroup(Database database, String id) {
        super(database, id);
    }

    public void save() throws DataException {
        run(SAVE_GROUP, new Object[] {id, name});
    }
}
