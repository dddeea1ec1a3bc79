/*
 * Table-style list of event-log data built on BaseList. loadNames fills items from a fresh
 * EventLog's listNames and copies them into names. load and loadFiltered instead build an EventLog
 * on the connection, cast to RemoteService, and refill items from loadEvents before calling
 * refresh. Which loader ran last decides what items holds: getRow and getValueAt cast its elements
 * to EventRecord, while loadNames casts them to String. Any exception in a loader is printed to
 * standard error and not rethrown.
 */
package calypso;

import calypso.LogEvents.EventLog;
import calypso.LogEvents.Events.EventRecord;

public class LogEventList2 extends BaseList{

    /**
     * Keeps the EventLog built by the latest load or loadFiltered call.
     */
    EventLog logEvents;
    /**
     * Three strings set once in the static initializer: index 0 prefixes loadNames errors, index 1
     * is passed to each EventLog constructor, and index 2 prefixes load errors.
     */
    private static String[] strings;

    public LogEventList2(Lifecycle lifecycle) {
        super(lifecycle);
    }

    protected void loadNames() {
        boolean flag = DebugFlags.enabled;

        try {
            this.items = (new EventLog()).listNames();
            // With DebugFlags.enabled off, an empty result leaves names as an empty array and
            // returns at once.
            if(this.items.size() == 0) {
                this.names = new String[0];
                if(!flag) {
                    return;
                }
            }

            this.names = new String[this.items.size()];
            int index = 0;

            // With the flag off this loop copies every element and returns once index reaches the
            // size, so three items fill names[0] to names[2]. With the flag on it makes a single
            // pass.
            do {
                if(index >= this.items.size()) {
                    return;
                }

                this.names[index] = (String)this.items.get(index);
                ++index;
            } while(!flag);
        } catch (Exception error) {
            System.err.println(strings[0] + error);
        }

    }

    public Object getRow(int index) {
        // Indexes at or past the end give null; a negative index goes straight to items.get.
        return index < this.items.size()?(EventRecord)this.items.get(index):null;
    }

    public Object getValueAt(int row, int column) {
        // Rows past the end show as an empty string, and the column selects from that record's
        // getValues.
        return row < this.items.size()?((EventRecord)this.items.get(row)).getValues().get(column):"";
    }

    public int indexOf(Object value) {
        return 0;
    }

    public void load() {
        try {
            this.logEvents = new EventLog((RemoteService)this.connection, strings[1]);
            this.items = this.logEvents.loadEvents();
            this.refresh();
        } catch (Exception error) {
            System.err.println(strings[2] + error);
        }

    }

    public void loadFiltered(String name, String from, String to) {
        try {
            // The from and to bounds are handed to the EventLog constructor along with strings[1].
            this.logEvents = new EventLog((RemoteService)this.connection, strings[1], from, to);
            this.items = this.logEvents.loadEvents();
            this.refresh();
        } catch (Exception error) {
            System.err.println(strings[2] + error);
        }

    }

    static {
        // Runs once when the class is loaded, before any loader can print an error prefix.
        String[] decoded = new String[3];
        decoded[0] = decode("");
        decoded[1] = decode("");
        decoded[2] = decode("");
        strings = decoded;
    }

    // XOR-decodes an embedded string with a repeating five-value key
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        // The key repeats every five characters, so index 7 uses 7 % 5 = 2 and XORs with 10.
        for(int index = 0; index < chars.length; ++index) {
            int key;
            switch(index % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 10;
                    break;
                case 3:
                    key = 113;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[index] = (char)(chars[index] ^ key);
        }
        return (new String(chars)).intern();
    }
}
