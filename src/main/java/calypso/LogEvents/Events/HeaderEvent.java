/*
 * Wraps one header entry of a log as a seven-column table row. A header is built either from raw
 * bytes, kept in data, or from an already-split Vector of strings, kept in fields. getColumns
 * supplies the seven column titles and getRecord the seven matching values. Every accessor reads
 * fields, so the object must come from the Vector constructor; the byte and no-arg constructors
 * leave fields null, and then every accessor except getKind throws.
 */
package calypso.LogEvents.Events;

import calypso.LogEvents.EventFormatter;
import calypso.LogEvents.EventSink;
import calypso.Settings;

import java.util.Vector;

/**
 * Title: HeaderEvent <BR>
 * Description: A Header
 */
public class HeaderEvent extends LogEvent implements EventRecord, Printable, EventSink, EventFormatter {

    // instance variables

    private String name; // name of log

    private byte kind;

    protected byte[] data;

    @SuppressWarnings("rawtypes")
	private Vector fields;

    private String label;

    public HeaderEvent(String logName, byte kind, byte[] data) {
                super(null, data);

                this.data = data;
                this.name = logName;
                this.kind = kind;
    }

    @SuppressWarnings("rawtypes")
	public HeaderEvent(String logName, Vector fields, String kind) {
                super(null, kind);

                this.fields = fields;
                this.name = logName;
    }

    public HeaderEvent() {
                super(null, "");
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getColumns() {

                Vector result = new Vector(0);

                // Seven titles from the shared labels table, in the same order as the values
                // getRecord returns.
                result.add(labels[120]);
                result.add(labels[121]);
                result.add(labels[122]);
                result.add(labels[123]);
                result.add(labels[124]);
                result.add(labels[125]);
                result.add(labels[126]);

                return result;
    }

    
    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getRecord() {

                Vector vector = new Vector(0);

                // Copies entries 0 to 6 as they stand; fields must hold at least seven entries, or
                // Vector.get throws ArrayIndexOutOfBoundsException.
                vector.add(fields.get(0));
                vector.add(fields.get(1));
                vector.add(fields.get(2));
                vector.add(fields.get(3));
                vector.add(fields.get(4));
                vector.add(fields.get(5));
                vector.add(fields.get(6));

                return vector;
    }

    public byte getKind() {

                byte[] bytes = new byte[1];
                try {
                        bytes[0] = typeCode((String) fields.get(0));

                } catch (Exception e) {
                        // Any failure (null fields, a non-String entry, a typeCode error) is
                        // swallowed and printed only when flag O is set; the method then returns
                        // 0, the initial value of the one-byte array.
                        if (Settings.isFlagO())
                                System.out.println(errorPrefix + e);
                }

                return bytes[0];
    }

    public String getTitle() {
                return ((String) fields.get(3)).trim();
    }

    public String getOwner() {
                return ((String) fields.get(5)).trim();
    }

    public String getHost() {
                return ((String) fields.get(1)).trim();
    }

    public String getAddress() {
                return (String) fields.get(2);
    }

    public String getLabel() {
                return ((String) fields.get(5)).trim();
    }

    public String toString() {
        return "";

    }

    private static String errorPrefix = "".intern();

}
