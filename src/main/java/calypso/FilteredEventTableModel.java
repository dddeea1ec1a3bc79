package calypso;

import java.util.Vector;

import calypso.LogEvents.EventLoader;
import calypso.LogEvents.Events.EventRecord;
import calypso.Utilities.Utils;

/**
 * A BaseList managing a table of {@link EventRecord} items, optionally
 * filtered by a time range.
 */
public class FilteredEventTableModel extends BaseList {
    /** The loader used to query event logs. */
    EventLoader eventLog;

    // Decodes the obfuscated error messages.
    static  {
        String[] decoded = new String[3];
        String[] encoded = { "", "", "" };
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int mask;
                switch (pos % 5) {
                case 0:
                    mask = 42;
                    break;
                case 1:
                    mask = 60;
                    break;
                case 2:
                    mask = 115;
                    break;
                case 3:
                    mask = 50;
                    break;
                default:
                    mask = 27;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ mask);
            }
            decoded[n] = (new String(chars)).intern();
        }
        messages = decoded;
    }

    /**
     * Constructs the list on the given data source.
     *
     * @param source The data source.
     */
    public FilteredEventTableModel(Lifecycle source){
        super(source);
    }

    /**
     * Populates the column headers from the names returned by the event loader.
     */
    protected void loadNames(){
        boolean flag = DebugFlags.verbose;
        try{
            EventLoader eventLogonce = new EventLoader();
            rows = eventLogonce.queryNames();
            if (rows.size() != 0) {
                columnNames = new String[rows.size()];
                for(int j = 0; j < rows.size(); j++){
                    columnNames[j] = (String)rows.get(j);
                    if (flag) return;
                }
            } else {
                columnNames = new String[0];
                if (flag) return;
            }
        } catch (Exception exception){
            System.err.println((new StringBuffer(String.valueOf(messages[1]))).append(exception).toString());
        }
    }

    @Override
    public int indexOf(Object obj){ return 0;}

    /**
     * Returns the event record at the given index.
     *
     * @param idx The row index.
     * @return {@link EventRecord} object or null.
     */
    public Object getRow(int idx){
        if (idx < rows.size()) return (EventRecord)rows.get(idx);
        else return null;
    }

    /**
     * Returns the value of a table cell. Column 4 is passed through {@code Utils.format}.
     *
     * @param rowIndex    Row index.
     * @param columnIndex Column index.
     * @return The cell value, or an empty string if the row is out of range.
     */
    public Object getValueAt(int rowIndex, int columnIndex){
        if (rowIndex < rows.size()){
            Vector fields = ((EventRecord)rows.get(rowIndex)).getFields();
            if (columnIndex == 4) {
                return Utils.format((String)((String)fields.get(columnIndex)));
            }
            else {
                return fields.get(columnIndex);
            }
        }
        else return "";
    }

    /**
     * Queries the full event log from the data source.
     */
    public void load(){
        try{
            eventLog = new EventLoader((ServerConnection)dataSource);
            rows = eventLog.queryEventRows();
            refresh();
        } catch (Exception exception) {
            System.err.println(messages[2]);
            return;
        }
    }

    /**
     * Queries the events between two time limits.
     *
     * @param s  Unused.
     * @param s1 Start timestamp constraint.
     * @param s2 End timestamp constraint.
     */
    public void loadFiltered(String s, String s1, String s2){
        try{
            eventLog = new EventLoader((ServerConnection)dataSource, s1, s2);
            rows = eventLog.queryEventRows();
            refresh();
        } catch (Exception exception){
            System.err.println(messages[0]);
            return;
        }
    }

    // Decoded error messages
    private static String messages[];
}
