package calypso;

import java.util.Vector;

/** A page of a list as it is asked for at the host: its key, its stored name and its owner. */
public class PageInfo {
    private final String key;
    private String name;
    private String owner = "";

    public PageInfo(RemoteService session, String key) {
        this.key = key;
        this.name = key;
        Vector cols = new Vector(1);
        cols.add("name");
        try {
            Vector rows = session.queryRowsWithParams("SELECT name FROM rec_library_entry WHERE entry_value = ?",
                    new Object[] {key}, cols);
            if (rows.size() > 0) {
                name = String.valueOf(((Vector) rows.get(0)).get(0));
            }
        } catch (CalypsoException e) {
            // the page goes by its key
        }
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }
}
