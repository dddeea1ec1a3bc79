package calypso;

import java.util.Vector;

import calypso.Network.Account;

/**
 * A profile: its name, its three types, two groups and five statuses, and its rows.
 */
public class EntryCommitter extends DebugFlags {
    private String storedName;
    private Vector types = new Vector(), groups = new Vector(), statuses = new Vector(), rows = new Vector();

    public EntryCommitter(RemoteService conn, String name) {
        super(conn, name);
        storedName = name;
    }

    /** Reads the profile and its rows. */
    public void load() throws DataException {
        String key = storedName;
        types = rows("SELECT type1, type2, type3 FROM rec_profile WHERE name = ?", "type1,type2,type3", key);
        groups = rows("SELECT group1, group2 FROM rec_profile WHERE name = ?", "group1,group2", key);
        statuses = rows("SELECT status1, status2, status3, status4, status5 FROM rec_profile WHERE name = ?",
                "status1,status2,status3,status4,status5", key);
        rows = rows("SELECT c1, c2, c3, c4 FROM rec_profile_row WHERE profile = ? ORDER BY c1", "c1,c2,c3,c4", key);
        globalName = types.size() > 0 ? key : "";
    }


    public String getResult() throws DataException {
        return getName();
    }


    public Vector getTypes() {
        return types;
    }

    public Vector getGroups() {
        return groups;
    }

    public Vector getStatuses() {
        return statuses;
    }

    public String getCount() {
        return "" + rows.size();
    }

    public Vector getRows() {
        return rows;
    }

    /** Rows [name] of every profile. */
    public Vector getAllEntries() throws DataException {
        return rows("SELECT name FROM rec_profile ORDER BY name", "name");
    }

    /** Stores the new name with the profile's rows; an account must stand behind it. */
    public boolean commit(Account account) throws DataException {
        if (account == null || types.size() == 0) {
            return false;
        }
        boolean done = run("UPDATE rec_profile SET name = ? WHERE name = ?", globalName, storedName)
                && run("UPDATE rec_profile_row SET profile = ? WHERE profile = ?", globalName, storedName);
        storedName = done ? globalName : storedName;
        return done;
    }
}
