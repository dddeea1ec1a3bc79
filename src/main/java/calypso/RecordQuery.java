package calypso;

import java.util.Vector;

import calypso.Network.Account;

/**
 * Stored entries by category: the categories, the items of one category, one item's details,
 * and their deletion for an account.
 */
public class RecordQuery extends DebugFlags {
    private final String category;
    private final String key;
    private Vector details = new Vector();

    public RecordQuery(ServerConnection conn) throws SetupException {
        this(conn, "", "");
    }

    public RecordQuery(ServerConnection conn, String category) throws SetupException {
        this(conn, category, "");
    }

    public RecordQuery(ServerConnection conn, String category, String key) throws SetupException {
        super(conn, key);
        if (conn == null) {
            throw new SetupException(Messages.get(45));
        }
        this.category = category;
        this.key = key;
    }

    /** Rows [name, key] of every category. */
    public Vector getCategories() throws SetupException {
        return rows("SELECT name, cat_key FROM rec_category ORDER BY name", "name,cat_key");
    }

    /** Rows [name, key] of the items of this category. */
    public Vector getItems() throws SetupException {
        return rows("SELECT name, entry_key FROM rec_entry WHERE cat_key = ? ORDER BY name", "name,entry_key",
                category);
    }

    public Vector getRows() throws SetupException {
        return getItems();
    }

    /** Reads the item's details; false when it is not stored. */
    public boolean load() throws SetupException {
        Vector found = rows("SELECT name, detail, info, entry_value, rate, owner FROM rec_entry"
                + " WHERE cat_key = ? AND entry_key = ?", "name,detail,info,entry_value,rate,owner", category, key);
        details = found.size() > 0 ? (Vector) found.get(0) : new Vector();
        if (details.size() > 0) {
            globalName = text(0);
            owner = text(5);
        }
        return details.size() > 0;
    }

    private String text(int column) {
        return details.size() > column && details.get(column) != null ? details.get(column).toString() : "";
    }

    public String getEntryName() throws SetupException {
        return text(0);
    }

    public String getEntryDetail() throws SetupException {
        return text(1);
    }

    public String getName() {
        return text(0);
    }

    public String getInfo() {
        return text(2);
    }

    public String getValue() {
        return text(3);
    }

    public String getRate() {
        return text(4);
    }

    /** Deletes this item; an account must stand behind it. */
    public boolean deleteEntry(Account account) throws SetupException {
        return account != null && load()
                && run("DELETE FROM rec_entry WHERE cat_key = ? AND entry_key = ?", category, key);
    }

    /** Deletes this category with its items. */
    public boolean deleteCategory(Account account) throws SetupException {
        return account != null && run("DELETE FROM rec_entry WHERE cat_key = ?", category)
                && run("DELETE FROM rec_category WHERE cat_key = ?", category);
    }

    /** Deletes every category and item. */
    public boolean deleteAll(Account account) throws SetupException {
        return account != null && run("DELETE FROM rec_entry") && run("DELETE FROM rec_category");
    }
}
