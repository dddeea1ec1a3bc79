/*
 * Turns one binary report entry into a delimiter-separated text line and into a Vector of eight
 * strings that the other methods read. toString does both in one pass: it checks the length,
 * writes the type name, log name and formatted time, then decodes five fixed byte ranges with
 * formatBytes and formatText, storing each piece in fields as it goes. For an object built from
 * bytes, toString must therefore run before getKind, getRecord or any getter. An object built from
 * a Vector uses that Vector directly and has no data for toString.
 */
package calypso.LogEvents.Events;

import calypso.LogEvents.EventFormatter;
import calypso.LogEvents.EventSink;

import java.util.Vector;

/**
 * Title: ReportEvent <BR>
 * Description: A Report.
 */
public class ReportEvent extends LogEvent implements EventRecord, Exportable, EventSink, EventFormatter {

    private String name; // name of log

    private byte kind;

    @SuppressWarnings("rawtypes")
	private Vector fields;

    private String label;

    private byte[] data; // save the raw bytes of this event

    public ReportEvent(String logName, byte kind, byte[] data) {
                super(null, data);
                this.data = data;
                name = logName;
                this.kind = kind;
    }

    public ReportEvent(String logName, Vector fields, String kind) {
                super(null, kind);
                this.fields = fields;
                name = logName;
    }

    public ReportEvent() {
                super(null, "");
    }

    /**
     * return the logged event formatted into a string
     */
    public String toString() {

                // The last field ends at byte 126, so anything shorter than 127 bytes is reported
                // on standard error and yields an empty line with fields left untouched; data is
                // null unless the byte constructor was used.
                if (data.length < 127) {
                        System.err.println(errorPrefix + data.length);
                        return ""; // bad length
                }

                int i = 0; // index into the field buffer
                int j = 0;

                // fields is rebuilt from scratch on each call, replacing any Vector given to the
                // constructor.
                fields = new Vector(0);

                String eventName = typeName(kind); // the type of the Event

                StringBuffer line = new StringBuffer();

                line.append(eventName);
                fields.add(eventName);
                line.append(delimiter);
                // noFocus and hasFocus mark where the log name starts and ends in line; for
                // example, a 6-character type name and a 1-character delimiter give 7, and a
                // 3-character name then gives 10.
                int noFocus = line.length();

                line.append(name);

                int hasFocus = line.length();
                fields.add(name);

                // Time stamp

                line.append(delimiter);
                line.append(dateFormat.format(eventTime)); // TimeStamp
                fields.add(dateFormat.format(eventTime));

                line.append(delimiter);
                i = 0;
                byte[] b = new byte[8];

                // Bytes 21 to 28 become entry 3 via formatBytes.
                for (int k = 21; k < 29; k++) {

                        b[i++] = data[k];

                }

                String tmp = formatBytes(b);
                fields.add(tmp);
                line.append(tmp);

                line.append(delimiter);

                i = 0;
                b = new byte[30];
                for (int k = 29; k < 59; k++) {

                        b[i++] = data[k];

                }

                line.append(tmp = formatText(b));
                String host = tmp;
                fields.add(tmp);

                line.append(delimiter);

                // b still holds the previous 30 bytes; the loop below overwrites all 30, so
                // nothing carries over.
                i = 0;

                for (int k = 59; k < 89; k++) {

                        b[i++] = data[k];

                }

                line.append(tmp = formatText(b));
                fields.add(tmp);

                line.append(delimiter);

                // the name is replaced when both text fields are equal
                if (tmp.trim().equals(host.trim())) {

                        // Only the text in line changes; entry 1 of fields keeps the real log
                        // name.
                        line.replace(noFocus, hasFocus, labels[34]);

                }

                i = 0;

                b = new byte[8];
                for (int k = 89; k < 97; k++) {

                        b[i++] = data[k];

                }

                tmp = formatBytes(b);
                line.append(tmp);
                fields.add(tmp);

                line.append(delimiter);

                i = 0;

                b = new byte[30];
                for (int k = 97; k < 127; k++) {

                        b[i++] = data[k];

                }

                line.append(tmp = formatText(b));
                fields.add(tmp);

                line.append(delimiter);

                return line.toString();
    }

    /**
     * Reads entry 0 with no exception handling, so a null or empty fields throws to the caller,
     * unlike the header event's getKind.
     */
    public byte getKind() {

                byte[] bytes = new byte[1];
                bytes[0] = typeCode((String) fields.get(0));

                return bytes[0];

    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getColumns() {

                Vector result = new Vector(0);

                result.add(labels[117]);
                result.add(labels[116]);
                result.add(labels[118]);
                result.add(labels[129]);
                result.add(labels[130]);
                result.add(labels[131]);
                result.add(labels[132]);

                return result;
    }

    public String getVersion() {
                return ((String) fields.get(7)).trim();
    }

    public String getTitle() {
                return ((String) fields.get(4)).trim();
    }

    public String getOwner() {
                return ((String) fields.get(5)).trim();
    }

    public String getHost() {
                return (String) fields.get(1);
    }

    public String getAddress() {
                return (String) fields.get(2);
    }

    public String getStamp() {
                return (String) fields.get(3);
    }

    public String getDetail() {
                return (String) fields.get(6);
    }

    /**
     * Returns seven of the eight entries in column order: entries 2 and 1 swapped first, then
     * entries 3 to 7, with 4, 5 and 7 trimmed; entry 0 is left out.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getRecord() {
                Vector result = new Vector(0);

                result.add(fields.get(2));
                result.add(fields.get(1));
                result.add(fields.get(3));
                result.add(((String) fields.get(4)).trim());
                result.add(((String) fields.get(5)).trim());
                result.add(fields.get(6));
                result.add(((String) fields.get(7)).trim());

                return result;
    }

    private static String errorPrefix = "".intern();
}
