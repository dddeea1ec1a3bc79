package calypso;

import java.util.Vector;

import calypso.Utilities.Utils;

/**
 * A host linked to a profile's host, as the host described it.
 */
public class LinkedHost {
    static final String SAVE = "MERGE INTO sync_host (id, role, name, kind, addresses, services, groups_list, aliases,"
            + " proxy) KEY (id, role) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";

    final Database database;
    final String id;
    String role = "linked";
    String name = "";
    int type;
    Vector services = new Vector();
    Vector groups = new Vector();
    Vector addresses = new Vector();
    Vector aliases = new Vector();
    Object proxy = "";

    public LinkedHost(Database database, String id) {
        this.database = database;
        this.id = id;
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

    public void setType(int type) {
        this.type = type;
    }

    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }

    public void save() throws DataException {
        run(SAVE, new Object[] {id, role, name, Integer.valueOf(type), Utils.join(addresses, true),
                Utils.join(services, true), Utils.join(groups, true), Utils.join(aliases, true), String.valueOf(proxy)});
    }

    void run(String sql, Object[] params) throws DataException {
        try {
            if (!database.execute(sql, params)) {
                throw new DataException(id);
            }
        } catch (CalypsoException e) {
            throw new DataException(e.getMessage());
        }
    }
}
