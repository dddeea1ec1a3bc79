/*
 * Formats one status log entry as a delimiter-separated text line and as a seven-column table row.
 * toString reads the raw payload from the byte constructor at fixed offsets and does not touch
 * fields; getColumns and getRecord work only from the Vector given to the other constructor.
 * Neither path has any error handling, so a missing payload or Vector, or one that is too short,
 * throws to the caller.
 */
package calypso.LogEvents.Events;

import calypso.LogEvents.EventSink;

import java.util.Vector;

/**
 * Title: StatusEvent <BR>
 * Description: StatusInfo.
 */
public class StatusEvent extends LogEvent implements EventRecord, EventSink {

    private String name; // name of log

    private byte kind;

    /**
     * Set only by the Vector constructor and read only by getRecord.
     */
    private Vector fields;

    private byte[] payload; // binary data of original Event

    private String stamp;

    public StatusEvent(String name, byte kind, byte[] data) {
                super(null, data);
                this.payload = data;
                this.name = name;
                this.kind = kind;
    }

    public StatusEvent() {
                super(null, "");
    }

    public StatusEvent(String logName, Vector fields, String kind) {
                super(null, kind);
                this.fields = fields;
                name = logName;
    }

    private static final int typeId = 1;

    private static final int headerLength = 30;

    private static final int tailLength = 30;

    private static final int bodyLength = 30;

    private static final int padLength = 8;

    private static final String separator = "".intern();

    private static final int blockLength = 30;

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getColumns() {

                Vector result = new Vector(0);

                // Seven headings in the same order as the values getRecord returns.
                result.add(labels[117]);
                result.add(labels[116]);
                result.add(labels[122]);
                result.add(labels[133]);
                result.add(labels[134]);
                result.add(labels[131]);
                result.add(labels[132]);

                return result;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getRecord() {
                Vector vector = new Vector(0);

                // Entries 2 and 1 come first in swapped order, then entries 3 to 7, with 3, 4, 5
                // and 7 trimmed; fields needs at least eight entries, and entry 0 is not used.
                vector.add(fields.get(2));
                vector.add(fields.get(1));
                vector.add(((String) fields.get(3)).trim());
                vector.add(((String) fields.get(4)).trim());
                vector.add(((String) fields.get(5)).trim());
                vector.add(fields.get(6));
                vector.add(((String) fields.get(7)).trim());

                return vector;

    }

    public String toString() {

                // typeName turns the kind given to the byte constructor into the leading text;
                // with the other constructors kind stays 0.
                String eventName = typeName(kind); // the type of the Event
                StringBuffer line = new StringBuffer();

                line.append(eventName);

                line.append(delimiter);
                line.append(name);

                line.append(delimiter);
                line.append(dateFormat.format(eventTime)); // stamp of Event

                line.append(delimiter);
                int i = 0;
                byte[] b = new byte[30];
                // Offsets run up to byte 148 with no length check, so payload needs at least 149
                // bytes; the first text field is bytes 21 to 50.
                for (int j = 21; j < 51; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatText(b));
                line.append(delimiter);

                // the next two fields are read but written as the placeholder
                i = 0;
                for (int j = 51; j < 81; j++) {

                        b[i++] = payload[j];

                }

                line.append(separator);

                line.append(delimiter);

                i = 0;

                for (int j = 81; j < 111; j++) {

                        b[i++] = payload[j];

                }

                line.append(separator);
                line.append(delimiter);

                i = 0;
                // Bytes 111 to 118 are shown through formatBytes, and bytes 119 to 148 through
                // formatText.
                b = new byte[8];
                for (int j = 111; j < 119; j++) {

                        b[i++] = payload[j];

                }

                String tmp = formatBytes(b);
                line.append(tmp);
                line.append(delimiter);

                i = 0;
                b = new byte[30];
                for (int j = 119; j < 149; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatText(b));
                line.append(delimiter);

                return line.toString();

    }

}
