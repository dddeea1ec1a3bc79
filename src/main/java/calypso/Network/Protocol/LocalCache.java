package calypso.Network.Protocol;

import java.util.Vector;

import calypso.CalypsoException;
import calypso.Database;
import calypso.Debug;
import calypso.LocalDatabase;
import calypso.Network.EntryState;

/**
 * The entries a profile's host sent in its last synchronisation, kept in the local database.
 */
public class LocalCache {
    static final String CLEAR = "DELETE FROM sync_entry WHERE profile_id = ?";
    static final String STORE = "INSERT INTO sync_entry (profile_id, name, kind, content, members) VALUES (?, ?, ?, ?, ?)";

    private final String profileId;

    public LocalCache(String profileId) {
        this.profileId = profileId;
    }

    public void clear() {
        try {
            LocalDatabase database = new LocalDatabase();
            database.execute(CLEAR, new Object[] {profileId});
            database.close();
        } catch (CalypsoException e) {
            Debug.log(true, e.getMessage());
        }
    }

    /** Replaces the profile's stored entries by these EntryStates. */
    public boolean store(Database database, Vector entries) {
        try {
            boolean done = database.execute(CLEAR, new Object[] {profileId});
            for (int i = 0; done && i < entries.size(); i++) {
                EntryState entry = (EntryState) entries.get(i);
                Vector names = new Vector();
                for (int m = 0; m < entry.getMembers().size(); m++) {
                    names.add(((Vector) entry.getMembers().get(m)).get(0));
                }
                done = database.execute(STORE, new Object[] {profileId, entry.getName(), entry.getType(),
                        entry.getValue(), calypso.Utilities.Utils.join(names, true)});
            }
            return done;
        } catch (CalypsoException e) {
            Debug.log(true, e.getMessage());
            return false;
        }
    }
}
