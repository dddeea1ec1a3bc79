/*
 * RecordTable that picks its table model from a numeric kind passed to loadData. With
 * DebugFlags.enabled false, each case from 1 to 15 builds one model from the connection, installs
 * it with setModel and returns; for example, i = 6 installs an EventTableModel and i = 9 a
 * QueueModel. Any other value leaves the current model unchanged.
 */
package calypso;

public class ReportTable extends RecordTable {

    public ReportTable(Lifecycle conn, int i)
    {
        super(conn, i);
    }

    /**
     * If a model's constructor throws, setModel is not reached, so the table keeps its previous
     * model.
     */
    public void loadData(Lifecycle conn, int i)
    {
        boolean w = DebugFlags.enabled;
        try {
            // The kind numbers are fixed here; a caller asking for a new model must use the number
            // of its case.
            switch (i){
            case 1:
                setModel(new ProcessModel(conn));
                if (!w)
                return;
            case 2:
                setModel(new LogEventsTableModel(conn));
                if (!w)
                return;
            case 3:
                setModel(new ServerModel(conn));
                if (!w)
                return;
            case 4:
                setModel(new GroupModel(conn));
                if (!w)
                return;
            case 5:
                setModel(new OrderModel(conn));
                if (!w)
                return;
            case 6:
                setModel(new EventTableModel(conn));
                if (!w)
                return;
            case 7:
                setModel(new LogEventList(conn));
                if (!w)
                return;
            case 8:
                setModel(new FilteredEventTableModel(conn));
                if (!w)
                return;
            case 9:
                setModel(new QueueModel(conn));
                if (!w)
                return;
            case 10:
                setModel(new EventTableModel2(conn));
                if (!w)
                return;
            case 11:
                setModel(new LogListPanel2(conn));
                if (!w)
                return;
            case 12:
                setModel(new PartModel(conn));
                if (!w)
                return;
            case 13:
                setModel(new LogTableModel(conn));
                if (!w)
                return;
            case 14:
                setModel(new LogEventList2(conn));
                if (!w)
                return;
            case 15:
                setModel(new LogEventList3(conn));
                break;
            // Values outside 1 to 15 install nothing.
            default:
                break;
            }
        }
        catch (Exception e) {
            // Construction failures are only printed to stderr, not passed to the caller.
            System.err.println(strings + e);
        }
    }

    // Decodes an obfuscated string literal
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
            case 0: key = 29; break;
            case 1: key = 47; break;
            case 2: key = 119; break;
            case 3: key = 29; break;
            default: key = 111; break;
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
