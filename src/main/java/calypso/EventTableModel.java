/*
 * Table model over an event log, holding the column names in names and the rows in the inherited
 * data vector. loadNames briefly fills data with the column names from a fresh EventLog. load and
 * loadFiltered then replace data with EventRecord rows fetched through the connection and call
 * refresh. getRow and getValueAt cast data's elements to EventRecord, so they expect load or
 * loadFiltered to have run first.
 */
package calypso;

import java.util.Vector;

import calypso.LogEvents.EventLog;
import calypso.LogEvents.Events.EventRecord;

public class EventTableModel extends BaseList {

    EventLog eventLog;

    public EventTableModel(Lifecycle conn)
    {
        super(conn);
    }

    /**
     * Copies each name from data into a String array of the same length; with no names, names is
     * left as an empty array.
     */
    protected void loadNames()
    {
        boolean w = DebugFlags.enabled;
        try {
            this.data = new EventLog().getColumnNames();
            if (this.data.size() == 0) {
                this.names = new String[0];
                if (!w) return;
            }
            this.names = new String[this.data.size()];
            for (int i = 0; i < this.data.size(); i++) {
                this.names[i] = ((String) this.data.get(i));
                if (w) return;
            }
        }
        catch (Exception e) {
            // Any failure is printed to stderr and names keeps its previous value.
            System.err.println(strings + e);
        }
    }

    /**
     * Returns null for a row at or past the end of data.
     */
    public Object getRow(int row)
    {
        if (row < this.data.size()) {
            return (EventRecord) this.data.get(row);
        }
        return null;
    }

    public int indexOf(Object element) { return 0;}

    /**
     * Returns the record's field at col; any exception, such as a bad cast or a col past the
     * fields, gives null.
     */
    public Object getValueAt(int row, int col)
    {
        Vector fields;
        try {
            if (row >= this.data.size()) {
                return null;
            }
            EventRecord record = (EventRecord) this.data.get(row);
            fields = record.getFields();
            // Column 3 is passed through Utils.format as a String; every other column is returned
            // as stored.
            if (col == 3) {
                return calypso.Utilities.Utils.format((String) fields.get(col));
            }
            return fields.get(col);
        }
        catch (Exception e) {}
        return null;
    }

    public void load() throws DataException
    {
        try {
            this.eventLog = new EventLog((ServerConnection) this.connection, true);
            this.data = this.eventLog.getEvents();
            this.refresh();
        }
        catch (Exception e) {
            throw new DataException(e.getMessage());
        }
    }

    /**
     * The from and to bounds go to the EventLog constructor, which fetches the matching events;
     * refresh then updates the table.
     */
    public void loadFiltered(String orderBy, String from, String to) throws DataException
    {
        try {
            this.eventLog = new EventLog((ServerConnection) this.connection, true, from, to);
            this.data = this.eventLog.getEvents();
            this.refresh();
        }
        catch (Exception e) {
            throw new DataException(e.getMessage());
        }
    }

    // Decodes an obfuscated string literal
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0: key = 107; break;
            case 1: key = 102; break;
            case 2: key = 127; break;
            case 3: key = 4; break;
            default: key = 13; break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private static String strings;
    static
    {
        char[] c1 = "".toCharArray();
        String s1 = decode(c1);strings = s1;
    }
}
