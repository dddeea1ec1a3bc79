package calypso.LogEvents.Events;

/**
 * An event of the binary event log: its text, its kind and its raw data.
 */
public class BinaryEvent {
    private final String text;
    private final byte kind;
    private final byte[] data;
    private final long time;

    public BinaryEvent(String text, byte kind, byte[] data) {
        this(text, kind, data, System.currentTimeMillis());
    }

    BinaryEvent(String text, byte kind, byte[] data, long time) {
        this.text = text == null ? "" : text;
        this.kind = kind;
        this.data = data == null ? new byte[0] : data;
        this.time = time;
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
