package calypso.LogEvents.Events;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Base of the logged events: the column labels, the time of the event and the decoding of
 * the fields of a binary event record (zero-padded texts, 8-byte numbers, kind codes).
 */
public abstract class LogEvent {
    public static String[] labels = blank(148);
    public static String[] subjectLabels = blank(5);
    public static int counter;
    protected static String delimiter = "\t";
    protected static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    protected Date eventTime = new Date();

    protected LogEvent(Object source, Serializable content) {
    }

    private static String[] blank(int size) {
        String[] texts = new String[size];
        Arrays.fill(texts, "");
        return texts;
    }

    /** The kind written as text, and back. */
    public static String typeName(byte kind) {
        return String.valueOf(kind);
    }

    public static byte typeCode(String name) {
        return Byte.parseByte(name.trim());
    }

    /** A zero-padded text field. */
    public static String formatText(byte[] field) {
        int end = 0;
        while (end < field.length && field[end] != 0) {
            end++;
        }
        return new String(field, 0, end, StandardCharsets.UTF_8);
    }

    /** An 8-byte number field. */
    public static String formatBytes(byte[] field) {
        return String.valueOf(ByteBuffer.wrap(Arrays.copyOf(field, 8)).getLong());
    }
}
