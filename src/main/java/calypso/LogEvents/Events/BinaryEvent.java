package calypso.LogEvents.Events;

import java.util.Date;
import java.util.Vector;

/**
 * An event of the binary event log: its text, its kind and its raw data.
 */
public class BinaryEvent extends LogEvent implements EventRecord {
    private final String text;
    private final byte kind;
    private final byte[] data;
    private final long time;

    public BinaryEvent(String text, byte kind, byte[] data) {
        this(text, kind, data, System.currentTimeMillis());
    }

    public BinaryEvent(String text, byte kind, byte[] data, long time) {
        super(null, data);
        this.text = text == null ? "" : text;
        this.kind = kind;
        this.data = data == null ? new byte[0] : data;
        this.time = time;
        this.eventTime = new Date(time);
    }

    public Vector getColumns() {
        return new ReportEvent().getColumns();
    }

    /** Time, text, kind and data, in the places of the database events' columns. */
    public Vector getRecord() {
        Vector record = new Vector();
        record.add(dateFormat.format(eventTime));
        record.add(text);
        record.add(typeName(kind));
        record.add(formatText(data));
        record.add("");
        record.add("");
        record.add("");
        return record;
    }

    public String getText() {
        return text;
    }

    public byte getKind() {
        return kind;
    }

    public byte[] getData() {
        return data;
    }

    public long getTime() {
        return time;
    }
}
