/*
 * Holds one service log entry and presents it either as a delimiter-separated text line or as a
 * seven-column table row. toString decodes the raw payload from the byte constructor at fixed
 * offsets and bumps a shared counter; unlike the report event, it does not fill fields. The
 * getters and getRecord read only fields, which comes from the Vector constructor. Several of them
 * catch failures, print one of four messages when flag O is set, and fall back to a default value.
 */
package calypso.LogEvents.Events;

import calypso.BaseDialog;
import calypso.LogEvents.EventFormatter;
import calypso.LogEvents.EventSink;
import calypso.Settings;

import java.util.Vector;

/**
 * Title: ServiceEvent <BR>
 * Description: A ServiceEvent.
 */
public class ServiceEvent extends LogEvent implements EventRecord, EventSink, Retryable, EventFormatter {

    private static final int typeId = 1;

    private static final int headerLength = 20;

    private static final int tailLength = 30;

    private static final int bodyLength = 30;

    private static final int padLength = 8;

    /**
     * Subtracted from the flag byte to get a type code, so the accepted flags -32 to -29 map to
     * codes 0 to 3.
     */
    private static final byte marker = -32; // lowest valid value of the flag byte

    private static final int version = 1;

    private static final int blockLength = 8;

    private String name; // name of log

    private byte kind;

    @SuppressWarnings("rawtypes")
	private Vector fields;

    private byte[] payload; // binary data of original Event

    private String stamp;

    @SuppressWarnings("rawtypes")
	public ServiceEvent(String logName, Vector fields, String kind) {
                super(null, kind);
                this.fields = fields;
                name = logName;
    }

    public ServiceEvent(String name, byte kind, byte[] data) {
                super(null, data);

                this.payload = data;
                this.name = name;
                this.kind = kind;

    }

    public ServiceEvent() {
                super(null, "");

    }

    public byte getSubject() {
                byte[] bytes = new byte[1];

                try {
                        // Entry 7 is turned into a byte code; on any failure the method returns 4
                        // instead, which getRecord then uses as an index into subjectLabels.
                        bytes[0] = typeCode((String) fields.get(7));

                } catch (Exception e) {
                        if (Settings.isFlagO())
                                System.out.println(messages[3] + e);

                        return 4;

                }
                return bytes[0];

    }

    public String getStamp() {
                try {

                        // Returns entry 7 untrimmed, or a single space when fields is null, too
                        // short, or entry 7 is not a String.
                        return (String) fields.get(7);

                } catch (Exception e) {

                        if (Settings.isFlagO())
                                System.out.println(messages[0]);

                        return " ";

                }

    }

    public String getMessage() {

                return (String) fields.get(3);
    }

    public String getDetail() {
                return ((String) fields.get(4)).trim();
    }

    public byte getLevel() {

                byte[] bytes = new byte[1];
                try {

                        // On failure the zero-initialised array gives 0 as the level.
                        bytes[0] = typeCode((String) fields.get(0));

                } catch (Exception e) {
                        if (Settings.isFlagO())
                                System.out.println(messages[2] + e);

                }

                return bytes[0];

    }

    public String getTitle() {
                return ((String) fields.get(6)).trim();
    }

    public String getHost() {
                return ((String) fields.get(1)).trim();
    }

    public String getAddress() {
                return (String) fields.get(2);
    }

    public String getOwner() {
                return (String) fields.get(5);
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getColumns() {

                Vector result = new Vector(0);

                // Seven headings, matching in order the seven values getRecord adds.
                result.add(labels[117]);
                result.add(labels[116]);
                result.add(labels[135]);
                result.add(labels[136]);
                result.add(labels[146]);
                result.add(labels[147]);
                result.add(labels[137]);

                return result;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public Vector getRecord() {
                Vector vector = new Vector(0);

                // If any step throws, the rows added so far are returned, so the Vector can hold
                // fewer than seven entries; the last value goes through getSubject, so fields
                // needs eight entries for a full row.
                try {

                        vector.add(fields.get(2));
                        vector.add(fields.get(1));
                        vector.add(fields.get(3));
                        vector.add(((String) fields.get(4)).trim());
                        vector.add(fields.get(5));
                        vector.add(((String) fields.get(6)).trim());
                        vector.add(subjectLabels[getSubject()]);
                } catch (Exception e) {
                        if (Settings.isFlagO())
                                System.out.println(messages[1]);
                }

                return vector;
    }

    public String toString() {

                String eventName = typeName(kind); // the type of the Event
                StringBuffer line = new StringBuffer();

                line.append(eventName);

                line.append(delimiter);

                line.append(name); // Log name

                line.append(delimiter);
                line.append(dateFormat.format(eventTime)); // stamp of Event

                line.append(delimiter);
                int i = 0;
                byte[] b = new byte[8];
                // The payload is read up to byte 117 with no length check, so a shorter array
                // throws ArrayIndexOutOfBoundsException; payload is null unless the byte
                // constructor was used.
                for (int j = 21; j < 29; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatBytes(b));
                line.append(delimiter);

                i = 0;

                b = new byte[30];
                for (int j = 29; j < 59; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatText(b));
                line.append(delimiter);

                i = 0;
                b = new byte[8];

                for (int j = 59; j < 67; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatBytes(b));
                line.append(delimiter);

                i = 0;

                b = new byte[30];
                for (int j = 67; j < 97; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatText(b));
                line.append(delimiter);

                // one byte flag
                b = new byte[1];
                b[0] = payload[97];
                // Worked case: a flag of -30 is kept and gives code -30 - (-32) = 2; a flag of 5
                // is replaced by -28 and gives 4, the same code getSubject returns on failure.
                if (b[0] < -32 || b[0] > -29) { // out of range values fall back to -28

                        b[0] = (byte) -28;

                }

                line.append(typeName((byte) (b[0] - marker)));
                line.append(delimiter);

                i = 0;
                // The last field is 20 bytes, 98 to 117, shorter than the other text fields.
                b = new byte[20];
                for (int j = 98; j < 118; j++) {

                        b[i++] = payload[j];

                }

                line.append(formatText(b));
                line.append(delimiter);

                String result = line.toString();

                // Each call counts once while BaseDialog.state is non-zero, so calling toString
                // twice on the same event counts it twice.
                if (BaseDialog.state != 0)
                        LogEvent.counter++;

                return result;
    }

    @SuppressWarnings("rawtypes")
	private static String[] messages;

    static {

                // Four messages, used by getStamp, getRecord, getLevel and getSubject at indexes 0
                // to 3, in that order.
                messages = new String[4];

                messages[0] = "".intern();

                messages[1] = "".intern();

                messages[2] = "".intern();

                messages[3] = "".intern();
    }
}
